// Stand-in for io.objectbox.BoxStore (ObjectBox on Arm, where no JNI library is served). The data of a
// store lives in memory for the life of the process, keyed by the store's directory as if it were its
// files: a store opened again on the same directory sees it, deleteAllFiles drops it. As in ObjectBox,
// one directory has at most one open store, and its files can only be deleted once it is closed.
package io.objectbox;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class BoxStore {
    /** The rows of one entity: id → (property id → value), and the last id handed out. */
    static final class Table {
        long lastId;
        final TreeMap<Long, Map<Integer, Object>> rows = new TreeMap<>();
    }

    private static final Map<String, Map<String, Table>> FILES = new HashMap<>();
    private static final Set<String> OPEN = new HashSet<>();

    private final String path;
    private final Map<String, Table> tables;
    private final Map<Class<?>, EntityInfo<?>> infos = new HashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();
    final Map<Class<?>, Boolean> noArgConstructor = new HashMap<>();
    private volatile boolean closed;

    BoxStore(BoxStoreBuilder builder) {
        for (EntityInfo<?> info : builder.infos) {
            int[] entity = builder.entities.get(info.getDbName());
            if (entity == null || entity[0] != info.getEntityId())
                throw new IllegalStateException("Entity " + info.getDbName() + " does not match the model");
            Map<String, Integer> ids = builder.propertyIds.get(info.getDbName());
            for (Property<?> property : info.getAllProperties()) {
                Integer id = ids.get(property.dbName);
                if (id == null || id != property.id)
                    throw new IllegalStateException("Property " + info.getDbName() + "." + property.dbName
                            + " does not match the model");
            }
            infos.put(info.getEntityClass(), info);
            noArgConstructor.put(info.getEntityClass(), (entity[1] & 1) != 0);
        }
        path = canonical(builder.directory);
        synchronized (FILES) {
            if (!OPEN.add(path)) throw new IllegalStateException("Another BoxStore is still open for this directory: " + path);
            Map<String, Table> files = FILES.get(path);
            if (files == null) FILES.put(path, files = new HashMap<>());
            tables = files;
        }
    }

    private static String canonical(File directory) {
        try {
            return directory.getCanonicalPath();
        } catch (IOException e) {
            return directory.getAbsolutePath();
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Box<T> boxFor(Class<T> entityClass) {
        Box<T> box = (Box<T>) boxes.get(entityClass);
        if (box == null) {
            EntityInfo<T> info = (EntityInfo<T>) infos.get(entityClass);
            if (info == null) throw new IllegalArgumentException(entityClass + " is not a known entity");
            boxes.put(entityClass, box = new Box<>(this, info));
        }
        return box;
    }

    Table table(EntityInfo<?> info) {
        if (closed) throw new IllegalStateException("Store is closed");
        synchronized (tables) {
            Table table = tables.get(info.getDbName());
            if (table == null) tables.put(info.getDbName(), table = new Table());
            return table;
        }
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        synchronized (FILES) {
            if (!closed) OPEN.remove(path);
            closed = true;
        }
    }

    /** Deletes the store's files; the store must be closed first. */
    public boolean deleteAllFiles() {
        if (!closed) throw new IllegalStateException("Store must be closed");
        synchronized (FILES) {
            if (OPEN.contains(path)) throw new IllegalStateException("Cannot delete files: store is still open");
            return FILES.remove(path) != null;
        }
    }
}
