/*
 * Describes the LiveStockActivity entity to the ObjectBox runtime. It supplies the stored name,
 * the numeric entity id, the cursor factory, the id accessor and one Property per persisted field.
 * The runtime reads this metadata through the EntityInfo getters, and query code uses the static
 * Property fields to build conditions. The static fields depend on each other in order: __INSTANCE
 * is created first, then each Property built from it, then __ALL_PROPERTIES and __ID_PROPERTY,
 * which point back at those Property objects.
 */
package com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.livestockentity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class LiveStockActivity_ implements EntityInfo<LiveStockActivity> {

    public static final String __DB_NAME = "LiveStockActivity";

    /**
     * Numeric entity id in the model. getEntityId returns the literal 16 rather than reading this
     * field, so a change here must be repeated there.
     */
    public static final int __ENTITY_ID = 16;

    public static final String __ENTITY_NAME = "LiveStockActivity";

    public static final Class<LiveStockActivity> __ENTITY_CLASS = LiveStockActivity.class;

    public static final CursorFactory<LiveStockActivity> __CURSOR_FACTORY = new LiveStockActivityCursor.Factory();

    @Internal
    static final LiveStockActivityIdGetter __ID_GETTER = new LiveStockActivityIdGetter();

    /**
     * Must stay above the Property fields because each one passes __INSTANCE to its constructor.
     * Java runs static initializers in text order, so moving this line lower would hand them null.
     */
    public final static LiveStockActivity_ __INSTANCE = new LiveStockActivity_();

    /**
     * The arguments are the owning entity, the ordinal (its index in __ALL_PROPERTIES), the model
     * property id, the Java type, the field name, the id flag and the stored name. Here the
     * ordinal is 0, the property id is 1, and true marks mId as the primary key.
     */
    public static final Property<LiveStockActivity> mId = new Property<LiveStockActivity>(__INSTANCE, 0, 1, long.class, "mId", true, "mId");

    /**
     * uuid has ordinal 1 but property id 15. The ordinal follows array position, while the id
     * links the field to stored data, so neither may be renumbered on its own.
     */
    public static final Property<LiveStockActivity> uuid = new Property<LiveStockActivity>(__INSTANCE, 1, 15, String.class, "uuid");

    public static final Property<LiveStockActivity> serverId = new Property<LiveStockActivity>(__INSTANCE, 2, 16, Integer.class, "serverId");

    public static final Property<LiveStockActivity> phase_id = new Property<LiveStockActivity>(__INSTANCE, 3, 11, Integer.class, "phase_id");

    public static final Property<LiveStockActivity> description = new Property<LiveStockActivity>(__INSTANCE, 4, 3, String.class, "description");

    public static final Property<LiveStockActivity> liveStockId = new Property<LiveStockActivity>(__INSTANCE, 5, 12, Integer.class, "liveStockId");

    public static final Property<LiveStockActivity> name = new Property<LiveStockActivity>(__INSTANCE, 6, 7, String.class, "name");

    public static final Property<LiveStockActivity> image = new Property<LiveStockActivity>(__INSTANCE, 7, 17, String.class, "image");

    public static final Property<LiveStockActivity> voice = new Property<LiveStockActivity>(__INSTANCE, 8, 18, String.class, "voice");

    public static final Property<LiveStockActivity> order = new Property<LiveStockActivity>(__INSTANCE, 9, 9, Integer.class, "order");

    public static final Property<LiveStockActivity> marked = new Property<LiveStockActivity>(__INSTANCE, 10, 13, boolean.class, "marked");

    public static final Property<LiveStockActivity> date = new Property<LiveStockActivity>(__INSTANCE, 11, 14, String.class, "date");

    /**
     * The order must match each Property's ordinal, 0 through 11. The unchecked suppression is
     * needed because Java cannot create a generic array directly.
     */
    @SuppressWarnings("unchecked")
    public static final Property<LiveStockActivity>[] __ALL_PROPERTIES = new Property[]{
            mId,
            uuid,
            serverId,
            phase_id,
            description,
            liveStockId,
            name,
            image,
            voice,
            order,
            marked,
            date
    };

    public static final Property<LiveStockActivity> __ID_PROPERTY = mId;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<LiveStockActivity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<LiveStockActivity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<LiveStockActivity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<LiveStockActivity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<LiveStockActivity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return 16;
    }

    /**
     * Returns getMId as the object's key. In ObjectBox an id of 0 marks an object not yet stored,
     * so put inserts it; a nonzero id updates that row.
     */
    @Internal
    static final class LiveStockActivityIdGetter implements IdGetter<LiveStockActivity> {
        @Override
        public long getId(LiveStockActivity o) {
            return o.getMId();
        }
    }

}
