/*
 * Describes the LiveStockImages entity to ObjectBox: its name, entity id 22, cursor factory, id
 * accessor and five Property objects. The runtime reads these through the EntityInfo getters, and
 * queries use the static Property fields. __INSTANCE must be initialized before the Property
 * fields that reference it.
 */
package com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.livestockentity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class LiveStockImages_ implements EntityInfo<LiveStockImages> {

    public static final String __DB_NAME = "LiveStockImages";

    /**
     * getEntityId repeats this value as the literal 22, so the two must be kept equal.
     */
    public static final int __ENTITY_ID = 22;

    public static final String __ENTITY_NAME = "LiveStockImages";

    public static final Class<LiveStockImages> __ENTITY_CLASS = LiveStockImages.class;

    public static final CursorFactory<LiveStockImages> __CURSOR_FACTORY = new LiveStockImagesCursor.Factory();

    @Internal
    static final LiveStockImagesIdGetter __ID_GETTER = new LiveStockImagesIdGetter();

    public final static LiveStockImages_ __INSTANCE = new LiveStockImages_();

    public static final Property<LiveStockImages> mId = new Property<LiveStockImages>(__INSTANCE, 0, 1, long.class, "mId", true, "mId");

    /**
     * int.class makes serverId primitive, so it can never be null and an unset value is stored as
     * 0. By contrast, imageInfoId and liveStockId below are Integer and may be null.
     */
    public static final Property<LiveStockImages> serverId = new Property<LiveStockImages>(__INSTANCE, 1, 2, int.class, "serverId");

    public static final Property<LiveStockImages> image = new Property<LiveStockImages>(__INSTANCE, 2, 3, String.class, "image");

    public static final Property<LiveStockImages> imageInfoId = new Property<LiveStockImages>(__INSTANCE, 3, 4, Integer.class, "imageInfoId");

    public static final Property<LiveStockImages> liveStockId = new Property<LiveStockImages>(__INSTANCE, 4, 5, Integer.class, "liveStockId");

    /**
     * Entries follow the ordinals 0 to 4 given in each constructor. Here the property ids happen
     * to run 1 to 5, the same order.
     */
    @SuppressWarnings("unchecked")
    public static final Property<LiveStockImages>[] __ALL_PROPERTIES = new Property[]{
            mId,
            serverId,
            image,
            imageInfoId,
            liveStockId
    };

    public static final Property<LiveStockImages> __ID_PROPERTY = mId;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<LiveStockImages> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<LiveStockImages>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<LiveStockImages> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<LiveStockImages> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<LiveStockImages> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return 22;
    }

    /**
     * Reads getMId so the runtime can tell a new object (id 0) from a stored one.
     */
    @Internal
    static final class LiveStockImagesIdGetter implements IdGetter<LiveStockImages> {
        @Override
        public long getId(LiveStockImages o) {
            return o.getMId();
        }
    }

}
