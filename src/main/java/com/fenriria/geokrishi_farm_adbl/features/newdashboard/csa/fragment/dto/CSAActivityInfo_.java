/*
 * Describes the CSAActivityInfo entity to ObjectBox: its names, entity id 26 and thirteen
 * properties, each with an ordinal and a property id. It also names mid as the key, supplies a
 * getter that reads mid, and provides the factory for CSAActivityInfoCursor. Every EntityInfo
 * method returns one of these static fields. The cursor reads each Property's id from here, so
 * renumbering a property changes where put sends that field.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.fragment.dto;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class CSAActivityInfo_ implements EntityInfo<CSAActivityInfo> {
    public static final String __DB_NAME = "CSAActivityInfo";
    /**
     * Returned by getEntityId. CSACategory_ and CSAActivity_ use 24 and 25, so each entity class
     * has its own value.
     */
    public static final int __ENTITY_ID = 26;
    public static final String __ENTITY_NAME = "CSAActivityInfo";
    public static final Class<CSAActivityInfo> __ENTITY_CLASS = CSAActivityInfo.class;
    public static final CursorFactory<CSAActivityInfo> __CURSOR_FACTORY = new CSAActivityInfoCursor.Factory();
    static final CSAActivityInfoIdGetter __ID_GETTER = new CSAActivityInfoIdGetter();
    /**
     * __INSTANCE must come before the Property fields. Static initializers run top to bottom and
     * every Property receives __INSTANCE, so declaring it later would leave them holding null.
     */
    public static final CSAActivityInfo_ __INSTANCE = new CSAActivityInfo_();

    /**
     * The arguments are owner, ordinal, property id, type, name, an id flag and the db name. mid
     * is the only property flagged as the key; the Integer id at ordinal 5 is plain data.
     */
    public static final Property<CSAActivityInfo> mid = new Property<>(__INSTANCE, 0, 1, long.class, "mid", true, "mid");
    /**
     * Here the property id is always the ordinal plus one. For example, isAudioPlaying has ordinal
     * 11 and id 12, and CSAActivityInfoCursor passes 12 with its 1 or 0 value.
     */
    public static final Property<CSAActivityInfo> activity = new Property<>(__INSTANCE, 1, 2, Integer.class, "activity");
    public static final Property<CSAActivityInfo> activityName = new Property<>(__INSTANCE, 2, 3, String.class, "activityName");
    public static final Property<CSAActivityInfo> categoryName = new Property<>(__INSTANCE, 3, 4, String.class, "categoryName");
    public static final Property<CSAActivityInfo> description = new Property<>(__INSTANCE, 4, 5, String.class, "description");
    public static final Property<CSAActivityInfo> id = new Property<>(__INSTANCE, 5, 6, Integer.class, "id");
    public static final Property<CSAActivityInfo> image = new Property<>(__INSTANCE, 6, 7, String.class, "image");
    public static final Property<CSAActivityInfo> name = new Property<>(__INSTANCE, 7, 8, String.class, "name");
    public static final Property<CSAActivityInfo> order = new Property<>(__INSTANCE, 8, 9, Integer.class, "order");
    public static final Property<CSAActivityInfo> previous = new Property<>(__INSTANCE, 9, 10, Integer.class, "previous");
    public static final Property<CSAActivityInfo> audio = new Property<>(__INSTANCE, 10, 11, String.class, "audio");
    /**
     * The two booleans are primitive types, unlike the Integer properties, which matches the
     * cursor always writing them and never skipping them.
     */
    public static final Property<CSAActivityInfo> isAudioPlaying = new Property<>(__INSTANCE, 11, 12, boolean.class, "isAudioPlaying");
    public static final Property<CSAActivityInfo> isAudioPlayedCompleted = new Property<>(__INSTANCE, 12, 13, boolean.class, "isAudioPlayedCompleted");
    /**
     * The array lists the properties in ordinal order 0 to 12, matching the second constructor
     * argument of each.
     */
    public static final Property<CSAActivityInfo>[] __ALL_PROPERTIES = new Property[]{
            mid,
            activity,
            activityName,
            categoryName,
            description,
            id,
            image,
            name,
            order,
            previous,
            audio,
            isAudioPlaying,
            isAudioPlayedCompleted
    };
    public static final Property<CSAActivityInfo> __ID_PROPERTY = mid;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<CSAActivityInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<CSAActivityInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<CSAActivityInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<CSAActivityInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<CSAActivityInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Returns mid, the same field that CSAActivityInfoCursor.put fills with the assigned key.
     */
    static final class CSAActivityInfoIdGetter implements IdGetter<CSAActivityInfo> {
        @Override
        public long getId(CSAActivityInfo object) {
            return object.getMid();
        }
    }
}
