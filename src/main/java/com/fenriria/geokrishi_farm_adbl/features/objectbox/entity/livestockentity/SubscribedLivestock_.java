/*
 * Describes the SubscribedLivestock entity to ObjectBox: entity id 15, ten properties, a cursor
 * factory and an id getter. The runtime obtains these through the EntityInfo getters, and queries
 * use the static Property constants as field handles. Because each Property takes __INSTANCE, that
 * field is initialized first; __ALL_PROPERTIES and __ID_PROPERTY come last and reference the
 * finished Property objects.
 */
package com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.livestockentity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class SubscribedLivestock_ implements EntityInfo<SubscribedLivestock> {

    public static final String __DB_NAME = "SubscribedLivestock";

    public static final int __ENTITY_ID = 15;

    public static final String __ENTITY_NAME = "SubscribedLivestock";

    public static final Class<SubscribedLivestock> __ENTITY_CLASS = SubscribedLivestock.class;

    public static final CursorFactory<SubscribedLivestock> __CURSOR_FACTORY = new SubscribedLivestockCursor.Factory();

    @Internal
    static final SubscribedLivestockIdGetter __ID_GETTER = new SubscribedLivestockIdGetter();

    public final static SubscribedLivestock_ __INSTANCE = new SubscribedLivestock_();

    public static final Property<SubscribedLivestock> mId = new Property<SubscribedLivestock>(__INSTANCE, 0, 1, long.class, "mId", true, "mId");

    /**
     * livestockId is primitive int, so it is never null and defaults to 0. subscribedLivestockId
     * just below is Integer and can be null, so queries on the two treat a missing value
     * differently.
     */
    public static final Property<SubscribedLivestock> livestockId = new Property<SubscribedLivestock>(__INSTANCE, 1, 2, int.class, "livestockId");

    public static final Property<SubscribedLivestock> subscribedLivestockId = new Property<SubscribedLivestock>(__INSTANCE, 2, 8, Integer.class, "subscribedLivestockId");

    public static final Property<SubscribedLivestock> name = new Property<SubscribedLivestock>(__INSTANCE, 3, 3, String.class, "name");

    public static final Property<SubscribedLivestock> name_nepali = new Property<SubscribedLivestock>(__INSTANCE, 4, 4, String.class, "name_nepali");

    /**
     * source is ordinal 5 but property id 11, the highest id in this entity. Its place in the
     * array and its model id are separate numbers.
     */
    public static final Property<SubscribedLivestock> source = new Property<SubscribedLivestock>(__INSTANCE, 5, 11, String.class, "source");

    public static final Property<SubscribedLivestock> photo = new Property<SubscribedLivestock>(__INSTANCE, 6, 5, String.class, "photo");

    /**
     * isSync, isSubscribed and isSelected are primitive booleans, so each is stored as true or
     * false and an unset field reads false.
     */
    public static final Property<SubscribedLivestock> isSync = new Property<SubscribedLivestock>(__INSTANCE, 7, 6, boolean.class, "isSync");

    public static final Property<SubscribedLivestock> isSubscribed = new Property<SubscribedLivestock>(__INSTANCE, 8, 9, boolean.class, "isSubscribed");

    public static final Property<SubscribedLivestock> isSelected = new Property<SubscribedLivestock>(__INSTANCE, 9, 7, boolean.class, "isSelected");

    /**
     * Ten entries, indexed to match ordinals 0 through 9. mId at index 0 is also __ID_PROPERTY.
     */
    @SuppressWarnings("unchecked")
    public static final Property<SubscribedLivestock>[] __ALL_PROPERTIES = new Property[]{
            mId,
            livestockId,
            subscribedLivestockId,
            name,
            name_nepali,
            source,
            photo,
            isSync,
            isSubscribed,
            isSelected
    };

    public static final Property<SubscribedLivestock> __ID_PROPERTY = mId;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<SubscribedLivestock> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<SubscribedLivestock>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<SubscribedLivestock> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<SubscribedLivestock> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<SubscribedLivestock> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * The literal 15 must equal __ENTITY_ID.
     */
    @Override
    public int getEntityId() {
        return 15;
    }

    /**
     * Feeds getMId to the runtime: 0 marks a new object for insert, and a nonzero value updates
     * that row.
     */
    @Internal
    static final class SubscribedLivestockIdGetter implements IdGetter<SubscribedLivestock> {
        @Override
        public long getId(SubscribedLivestock o) {
            return o.getMId();
        }
    }

}
