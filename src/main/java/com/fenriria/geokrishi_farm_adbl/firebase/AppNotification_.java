/*
 * Describes the AppNotification entity to ObjectBox. It declares one Property per stored field,
 * the id property, the entity name and id, and the id getter and cursor factory the store uses.
 * Queries use the Property constants, and AppNotificationCursor reads their ids when it writes.
 * Static fields initialize in textual order, which is why the Property constants come after the
 * instance they reference.
 */
package com.fenriria.geokrishi_farm_adbl.firebase;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "AppNotification". Can be used for QueryBuilder and for referencing DB names.
 */
public final class AppNotification_ implements EntityInfo<AppNotification> {

    // Leave INSTANCE first to prevent illegal forward reference issues
    // (both properties and indexes have a reference-cycle to their entity)
    public static final AppNotification_ __INSTANCE = new AppNotification_();

    /**
     * Arguments are the entity, the position in __ALL_PROPERTIES, the property id, the Java type
     * and the name; this one is also flagged as the id property and given its database name.
     * Ordinals run from 0 to 12 in array order, while ids do not; for example, largeIconUrl has
     * ordinal 3 but id 11, so neither can be derived from the other.
     */
    public static final Property<AppNotification> obId = new Property<>(__INSTANCE, 0, 1, Long.class, "obId", true, "obId");

    public static final Property<AppNotification> serverId = new Property<>(__INSTANCE, 1, 2, String.class, "serverId");

    public static final Property<AppNotification> smallIconUrl = new Property<>(__INSTANCE, 2, 3, String.class, "smallIconUrl");

    public static final Property<AppNotification> largeIconUrl = new Property<>(__INSTANCE, 3, 11, String.class, "largeIconUrl");

    public static final Property<AppNotification> date = new Property<>(__INSTANCE, 4, 4, String.class, "date");

    public static final Property<AppNotification> seenDateTime = new Property<>(__INSTANCE, 5, 12, String.class, "seenDateTime");

    public static final Property<AppNotification> title = new Property<>(__INSTANCE, 6, 5, String.class, "title");

    public static final Property<AppNotification> body = new Property<>(__INSTANCE, 7, 6, String.class, "body");

    public static final Property<AppNotification> type = new Property<>(__INSTANCE, 8, 7, String.class, "type");

    public static final Property<AppNotification> data = new Property<>(__INSTANCE, 9, 8, String.class, "data");

    public static final Property<AppNotification> clickAction = new Property<>(__INSTANCE, 10, 9, String.class, "clickAction");

    public static final Property<AppNotification> seen = new Property<>(__INSTANCE, 11, 10, Boolean.class, "seen");

    public static final Property<AppNotification> likeOrDislike = new Property<>(__INSTANCE, 12, 13, Integer.class, "likeOrDislike");

    /**
     * Each property must sit at the index equal to its ordinal, which holds for all thirteen
     * entries here.
     */
    @SuppressWarnings("unchecked")
    public static final Property<AppNotification>[] __ALL_PROPERTIES = new Property[]{
            obId,
            serverId,
            smallIconUrl,
            largeIconUrl,
            date,
            seenDateTime,
            title,
            body,
            type,
            data,
            clickAction,
            seen,
            likeOrDislike
    };

    public static final Property<AppNotification> __ID_PROPERTY = obId;

    /**
     * Returns a literal rather than __ENTITY_NAME, so the two must change together; the same holds
     * for getDbName against __DB_NAME and getEntityId against __ENTITY_ID.
     */
    @Override
    public String getEntityName() {
        return "AppNotification";
    }

    @Override
    public String getDbName() {
        return "AppNotification";
    }

    @Override
    @SuppressWarnings("unchecked")
    public Property<AppNotification>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<AppNotification> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<AppNotification> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<AppNotification> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return 1;
    }

    @Override
    public Class<AppNotification> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * Treats a null obId as 0, the id of an object not yet stored.
     */
    static final class AppNotificationIdGetter implements IdGetter<AppNotification> {

        @Override
        public long getId(AppNotification entity) {
            Long obId = entity.getObId();
            return obId != null ? obId : 0;
        }
    }

    public static final String __DB_NAME = "AppNotification";

    public static final int __ENTITY_ID = 1;

    public static final String __ENTITY_NAME = "AppNotification";

    public static final Class<AppNotification> __ENTITY_CLASS = AppNotification.class;

    /**
     * One shared instance, which the store asks for a new AppNotificationCursor whenever it needs
     * one.
     */
    public static final CursorFactory<AppNotification> __CURSOR_FACTORY = new AppNotificationCursor.Factory();

    static final AppNotificationIdGetter __ID_GETTER = new AppNotificationIdGetter();
}
