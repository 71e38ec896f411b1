/*
 * Describes the LiveStockSteps entity to ObjectBox: entity id 17, eight properties, a cursor
 * factory and an id getter. The EntityInfo getters hand these statics to the runtime, and the
 * Property constants serve as typed field references in queries. __INSTANCE must be initialized
 * before the Property fields that pass it to their constructors.
 */
package com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.livestockentity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class LiveStockSteps_ implements EntityInfo<LiveStockSteps> {

    public static final String __DB_NAME = "LiveStockSteps";

    public static final int __ENTITY_ID = 17;

    public static final String __ENTITY_NAME = "LiveStockSteps";

    public static final Class<LiveStockSteps> __ENTITY_CLASS = LiveStockSteps.class;

    public static final CursorFactory<LiveStockSteps> __CURSOR_FACTORY = new LiveStockStepsCursor.Factory();

    @Internal
    static final LiveStockStepsIdGetter __ID_GETTER = new LiveStockStepsIdGetter();

    public final static LiveStockSteps_ __INSTANCE = new LiveStockSteps_();

    public static final Property<LiveStockSteps> mId = new Property<LiveStockSteps>(__INSTANCE, 0, 1, long.class, "mId", true, "mId");

    /**
     * serverId is ordinal 1 with property id 9, and activityId is ordinal 2 with id 7. The ordinal
     * tracks array position, while the id is the stable link to stored data.
     */
    public static final Property<LiveStockSteps> serverId = new Property<LiveStockSteps>(__INSTANCE, 1, 9, Integer.class, "serverId");

    public static final Property<LiveStockSteps> activityId = new Property<LiveStockSteps>(__INSTANCE, 2, 7, Integer.class, "activityId");

    public static final Property<LiveStockSteps> description = new Property<LiveStockSteps>(__INSTANCE, 3, 4, String.class, "description");

    public static final Property<LiveStockSteps> name = new Property<LiveStockSteps>(__INSTANCE, 4, 5, String.class, "name");

    public static final Property<LiveStockSteps> image = new Property<LiveStockSteps>(__INSTANCE, 5, 10, String.class, "image");

    /**
     * order is boxed Integer, so a step may have no value here at all, not just 0.
     */
    public static final Property<LiveStockSteps> order = new Property<LiveStockSteps>(__INSTANCE, 6, 6, Integer.class, "order");

    public static final Property<LiveStockSteps> liveStockId = new Property<LiveStockSteps>(__INSTANCE, 7, 8, Integer.class, "liveStockId");

    /**
     * The order matches the ordinals 0 through 7 declared in the constructors above.
     */
    @SuppressWarnings("unchecked")
    public static final Property<LiveStockSteps>[] __ALL_PROPERTIES = new Property[]{
            mId,
            serverId,
            activityId,
            description,
            name,
            image,
            order,
            liveStockId
    };

    public static final Property<LiveStockSteps> __ID_PROPERTY = mId;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<LiveStockSteps> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<LiveStockSteps>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<LiveStockSteps> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<LiveStockSteps> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<LiveStockSteps> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Duplicates __ENTITY_ID as the literal 17, so both must be kept in step.
     */
    @Override
    public int getEntityId() {
        return 17;
    }

    /**
     * Returns getMId. An id of 0 means the object has not been stored, so put inserts it and
     * assigns an id.
     */
    @Internal
    static final class LiveStockStepsIdGetter implements IdGetter<LiveStockSteps> {
        @Override
        public long getId(LiveStockSteps o) {
            return o.getMId();
        }
    }

}
