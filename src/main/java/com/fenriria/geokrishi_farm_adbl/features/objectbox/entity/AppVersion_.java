/*
 * Describes the AppVersion entity to ObjectBox: four properties with the long obId as id, entity
 * id 12, and the cursor factory and id reader. The store fetches each of these through the
 * EntityInfo getters.
 */
package com.fenriria.geokrishi_farm_adbl.features.objectbox.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class AppVersion_ implements EntityInfo<AppVersion> {

    public static final String __DB_NAME = "AppVersion";

    public static final int __ENTITY_ID = 12;

    public static final String __ENTITY_NAME = "AppVersion";

    public static final Class<AppVersion> __ENTITY_CLASS = AppVersion.class;

    public static final CursorFactory<AppVersion> __CURSOR_FACTORY = new AppVersionCursor.Factory();
    static final AppVersionIdGetter __ID_GETTER = new AppVersionIdGetter();
    /**
     * This is declared before the properties because each Property constructor receives it and
     * static fields initialise in order. Placed lower, it would still be null.
     */
    public static final AppVersion_ __INSTANCE = new AppVersion_();

    /**
     * Every ordinal here is one less than its model id; for example, version is ordinal 2 and id
     * 3.
     */
    public static final io.objectbox.Property<AppVersion> obId = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "obId", true, "obId");

    public static final io.objectbox.Property<AppVersion> description = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "description");

    public static final io.objectbox.Property<AppVersion> version = new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "version");

    /**
     * timeCheck uses primitive long, so unlike description and version it cannot be null.
     */
    public static final io.objectbox.Property<AppVersion> timeCheck = new io.objectbox.Property<>(__INSTANCE, 3, 4, long.class, "timeCheck");

    /**
     * The order must match ordinals 0 to 3, because each entry's index is its ordinal.
     */
    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<AppVersion>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            obId,
            description,
            version,
            timeCheck
    };

    public static final io.objectbox.Property<AppVersion> __ID_PROPERTY = obId;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<AppVersion> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public io.objectbox.Property<AppVersion>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<AppVersion> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<AppVersion> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<AppVersion> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Returns the object's obId as its store id. A null object throws NullPointerException at the
     * getter call.
     */
    static final class AppVersionIdGetter implements IdGetter<AppVersion> {
        @Override
        public long getId(AppVersion object) {
            return object.getObId();
        }
    }
}
