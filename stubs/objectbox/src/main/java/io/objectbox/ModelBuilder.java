// Stand-in for io.objectbox.ModelBuilder (ObjectBox on Arm, where no JNI library is served): records the
// entities, ids and flags of the model as text instead of the real FlatBuffers model.
package io.objectbox;

public class ModelBuilder {
    private final StringBuilder model = new StringBuilder();

    public ModelBuilder lastEntityId(int id, long uid) { return this; }

    public ModelBuilder lastIndexId(int id, long uid) { return this; }

    public ModelBuilder lastRelationId(int id, long uid) { return this; }

    public EntityBuilder entity(String name) {
        model.append("E ").append(name);
        return new EntityBuilder();
    }

    public byte[] build() {
        return model.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    public class EntityBuilder {
        public EntityBuilder id(int id, long uid) {
            model.append(' ').append(id);
            return this;
        }

        public EntityBuilder lastPropertyId(int id, long uid) { return this; }

        /** Entity flag 1 (USE_NO_ARG_CONSTRUCTOR): objects are read through the no-arg constructor. */
        public EntityBuilder flags(int flags) {
            model.append(" flags ").append(flags);
            return this;
        }

        public PropertyBuilder property(String name, int type) {
            model.append("\nP ").append(name).append(' ').append(type);
            return new PropertyBuilder();
        }

        public ModelBuilder entityDone() {
            model.append('\n');
            return ModelBuilder.this;
        }
    }

    public class PropertyBuilder {
        public PropertyBuilder id(int id, long uid) {
            model.append(' ').append(id);
            return this;
        }

        public PropertyBuilder flags(int flags) { return this; }
    }
}
