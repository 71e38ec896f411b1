// Stand-in for io.objectbox.BoxStoreBuilder (ObjectBox on Arm): reads the model that ModelBuilder made and
// places the store where ObjectBox does (files dir/objectbox/objectbox of the Android context).
package io.objectbox;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BoxStoreBuilder {
    /** Entity name → {entity id, entity flags}; entity name → (property name → property id). */
    final Map<String, int[]> entities = new HashMap<>();
    final Map<String, Map<String, Integer>> propertyIds = new HashMap<>();
    final List<EntityInfo<?>> infos = new ArrayList<>();
    File directory;

    public BoxStoreBuilder(byte[] model) {
        String entity = null;
        for (String line : new String(model, java.nio.charset.StandardCharsets.UTF_8).split("\n")) {
            String[] t = line.split(" ");
            if (t[0].equals("E")) {
                entity = t[1];
                entities.put(entity, new int[]{Integer.parseInt(t[2]), t.length > 4 ? Integer.parseInt(t[4]) : 0});
                propertyIds.put(entity, new HashMap<>());
            } else if (t[0].equals("P")) {
                propertyIds.get(entity).put(t[1], Integer.parseInt(t[3]));
            }
        }
    }

    public BoxStoreBuilder androidContext(Object context) {
        try {
            File filesDir = (File) context.getClass().getMethod("getFilesDir").invoke(context);
            directory = new File(new File(filesDir, "objectbox"), "objectbox");
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Not an Android context: " + context, e);
        }
        return this;
    }

    public void entity(EntityInfo<?> entityInfo) {
        infos.add(entityInfo);
    }

    public BoxStore build() {
        if (directory == null) directory = new File("objectbox");
        return new BoxStore(this);
    }
}
