/*
 * Describes the LiveStockPhases entity to ObjectBox: its stored name, entity id 19, cursor
 * factory, id getter and nine Property objects. Together these let the runtime map objects to rows
 * and let queries name fields through the static Property constants. The Property constants rely
 * on __INSTANCE already existing, so the declaration order of the statics is significant.
 */
package com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.livestockentity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class LiveStockPhases_ implements EntityInfo<LiveStockPhases> {

    public static final String __DB_NAME = "LiveStockPhases";

    public static final int __ENTITY_ID = 19;

    public static final String __ENTITY_NAME = "LiveStockPhases";

    public static final Class<LiveStockPhases> __ENTITY_CLASS = LiveStockPhases.class;

    public static final CursorFactory<LiveStockPhases> __CURSOR_FACTORY = new LiveStockPhasesCursor.Factory();

    @Internal
    static final LiveStockPhasesIdGetter __ID_GETTER = new LiveStockPhasesIdGetter();

    public final static LiveStockPhases_ __INSTANCE = new LiveStockPhases_();

    public static final Property<LiveStockPhases> mId = new Property<LiveStockPhases>(__INSTANCE, 0, 1, long.class, "mId", true, "mId");

    /**
     * serverId sits at ordinal 1 but carries property id 12, the highest in this entity. Its
     * position in __ALL_PROPERTIES and its model id are independent numbers.
     */
    public static final Property<LiveStockPhases> serverId = new Property<LiveStockPhases>(__INSTANCE, 1, 12, Integer.class, "serverId");

    public static final Property<LiveStockPhases> description = new Property<LiveStockPhases>(__INSTANCE, 2, 5, String.class, "description");

    public static final Property<LiveStockPhases> image = new Property<LiveStockPhases>(__INSTANCE, 3, 6, String.class, "image");

    /**
     * Integer.class lets this field be null. The two names livestock and livestock_name are
     * separate properties with ids 7 and 8, and queries refer to them exactly as spelled.
     */
    public static final Property<LiveStockPhases> livestock = new Property<LiveStockPhases>(__INSTANCE, 4, 7, Integer.class, "livestock");

    public static final Property<LiveStockPhases> livestock_name = new Property<LiveStockPhases>(__INSTANCE, 5, 8, String.class, "livestock_name");

    public static final Property<LiveStockPhases> name = new Property<LiveStockPhases>(__INSTANCE, 6, 9, String.class, "name");

    public static final Property<LiveStockPhases> notification_icon = new Property<LiveStockPhases>(__INSTANCE, 7, 10, String.class, "notification_icon");

    public static final Property<LiveStockPhases> order = new Property<LiveStockPhases>(__INSTANCE, 8, 11, Integer.class, "order");

    /**
     * Must list the properties in ordinal order, 0 for mId through 8 for order. A mismatch between
     * array index and ordinal would break the mapping between the two.
     */
    @SuppressWarnings("unchecked")
    public static final Property<LiveStockPhases>[] __ALL_PROPERTIES = new Property[]{
            mId,
            serverId,
            description,
            image,
            livestock,
            livestock_name,
            name,
            notification_icon,
            order
    };

    public static final Property<LiveStockPhases> __ID_PROPERTY = mId;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<LiveStockPhases> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<LiveStockPhases>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<LiveStockPhases> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<LiveStockPhases> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<LiveStockPhases> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * The literal 19 duplicates __ENTITY_ID, so both must change together.
     */
    @Override
    public int getEntityId() {
        return 19;
    }

    /**
     * Supplies getMId as the key. A zero value marks an object not yet stored, so put inserts it
     * rather than updating.
     */
    @Internal
    static final class LiveStockPhasesIdGetter implements IdGetter<LiveStockPhases> {
        @Override
        public long getId(LiveStockPhases o) {
            return o.getMId();
        }
    }

}
