/*
 * Describes the LiveStockStages entity to ObjectBox: entity id 21, four properties, a cursor
 * factory and an id getter. The runtime pulls these through the EntityInfo methods, and query code
 * uses the static Property fields. __INSTANCE is declared before the Property fields so they
 * receive a non-null owner.
 */
package com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.livestockentity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class LiveStockStages_ implements EntityInfo<LiveStockStages> {

    public static final String __DB_NAME = "LiveStockStages";

    public static final int __ENTITY_ID = 21;

    public static final String __ENTITY_NAME = "LiveStockStages";

    public static final Class<LiveStockStages> __ENTITY_CLASS = LiveStockStages.class;

    public static final CursorFactory<LiveStockStages> __CURSOR_FACTORY = new LiveStockStagesCursor.Factory();

    @Internal
    static final LiveStockStagesIdGetter __ID_GETTER = new LiveStockStagesIdGetter();

    public final static LiveStockStages_ __INSTANCE = new LiveStockStages_();

    public static final Property<LiveStockStages> mId = new Property<LiveStockStages>(__INSTANCE, 0, 1, long.class, "mId", true, "mId");

    /**
     * Ordinals and model ids need not rise together. activityId has ordinal 1 but property id 5,
     * while name at ordinal 2 has id 4.
     */
    public static final Property<LiveStockStages> activityId = new Property<LiveStockStages>(__INSTANCE, 1, 5, Integer.class, "activityId");

    public static final Property<LiveStockStages> name = new Property<LiveStockStages>(__INSTANCE, 2, 4, String.class, "name");

    public static final Property<LiveStockStages> liveStockId = new Property<LiveStockStages>(__INSTANCE, 3, 6, Integer.class, "liveStockId");

    /**
     * Index in this array equals each Property's ordinal, 0 to 3.
     */
    @SuppressWarnings("unchecked")
    public static final Property<LiveStockStages>[] __ALL_PROPERTIES = new Property[]{
            mId,
            activityId,
            name,
            liveStockId
    };

    public static final Property<LiveStockStages> __ID_PROPERTY = mId;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<LiveStockStages> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<LiveStockStages>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<LiveStockStages> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<LiveStockStages> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<LiveStockStages> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Returns 21 as a literal that must stay equal to __ENTITY_ID.
     */
    @Override
    public int getEntityId() {
        return 21;
    }

    /**
     * Exposes getMId so put can decide between insert (id 0) and update (nonzero id).
     */
    @Internal
    static final class LiveStockStagesIdGetter implements IdGetter<LiveStockStages> {
        @Override
        public long getId(LiveStockStages o) {
            return o.getMId();
        }
    }

}
