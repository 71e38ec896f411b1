/*
 * Describes the ActivityCalender entity to ObjectBox: its names, its entity id, a Property object
 * for each of its fourteen stored fields, the id property, the cursor factory and an id getter.
 * The static fields are built in declaration order when the class loads. The EntityInfo methods
 * return either these fields or the same literals. Query code refers to the Property constants,
 * while getAllProperties, getCursorFactory and getIdGetter let ObjectBox map objects to rows.
 */
package com.fenriria.geokrishi_farm_adbl.features.objectbox.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "ActivityCalender". Can be used for QueryBuilder and for referencing DB
 * names.
 */
@SuppressWarnings("unused")
public final class ActivityCalender_ implements EntityInfo<ActivityCalender> {

    public static final String __DB_NAME = "ActivityCalender";

    public static final int __ENTITY_ID = 9;

    public static final String __ENTITY_NAME = "ActivityCalender";

    public static final Class<ActivityCalender> __ENTITY_CLASS = ActivityCalender.class;

    public static final CursorFactory<ActivityCalender> __CURSOR_FACTORY = new ActivityCalenderCursor.Factory();

    /**
     * getIdGetter returns this shared getter. It reads the id through ActivityCalender.getId, so
     * the entity needs that accessor.
     */
    static final ActivityCalenderIdGetter __ID_GETTER = new ActivityCalenderIdGetter();

    // Must be created before the properties, which reference it
    public static final ActivityCalender_ __INSTANCE = new ActivityCalender_();

    /**
     * The arguments are this entity info, the position in __ALL_PROPERTIES, the property id, the
     * Java type, the name, an is-id flag and the database name. Only this property is flagged as
     * the id, and it is a primitive long.
     */
    public static final Property<ActivityCalender> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Position and property id need not match: this one sits at position 1 but has id 14, while
     * every other property has equal numbers. The id is the value exposed as Property.id.
     */
    public static final Property<ActivityCalender> serverId = new Property<>(__INSTANCE, 1, 14, Integer.class, "serverId");

    public static final Property<ActivityCalender> activityId = new Property<>(__INSTANCE, 2, 2, Integer.class, "activityId");

    public static final Property<ActivityCalender> fromT = new Property<>(__INSTANCE, 3, 3, Integer.class, "fromT");

    public static final Property<ActivityCalender> toT = new Property<>(__INSTANCE, 4, 4, Integer.class, "toT");

    public static final Property<ActivityCalender> tUnit = new Property<>(__INSTANCE, 5, 5, String.class, "tUnit");

    public static final Property<ActivityCalender> repeatInterval = new Property<>(__INSTANCE, 6, 6, Integer.class, "repeatInterval");

    public static final Property<ActivityCalender> notifyBefore = new Property<>(__INSTANCE, 7, 7, Integer.class, "notifyBefore");

    public static final Property<ActivityCalender> agPhaseCrop = new Property<>(__INSTANCE, 8, 8, Integer.class, "agPhaseCrop");

    public static final Property<ActivityCalender> cropInfo = new Property<>(__INSTANCE, 9, 9, Integer.class, "cropInfo");

    public static final Property<ActivityCalender> notifyMessage = new Property<>(__INSTANCE, 10, 10, String.class, "notifyMessage");

    /**
     * This is a primitive boolean, so unlike the Integer and String properties it can never be
     * null.
     */
    public static final Property<ActivityCalender> showBefore = new Property<>(__INSTANCE, 11, 11, boolean.class, "showBefore");

    public static final Property<ActivityCalender> notificationIcon = new Property<>(__INSTANCE, 12, 12, String.class, "notificationIcon");

    public static final Property<ActivityCalender> showedNotificationDay = new Property<>(__INSTANCE, 13, 13, String.class, "showedNotificationDay");


    /**
     * The array order must follow the position numbers given to each Property, running from
     * position 0 for id to position 13 for showedNotificationDay.
     */
    @SuppressWarnings("unchecked")
    public static final Property<ActivityCalender>[] __ALL_PROPERTIES = new Property[]{
        id,
        serverId,
        activityId,
        fromT,
        toT,
        tUnit,
        repeatInterval,
        notifyBefore,
        agPhaseCrop,
        cropInfo,
        notifyMessage,
        showBefore,
        notificationIcon,
        showedNotificationDay
    };

    public static final Property<ActivityCalender> __ID_PROPERTY = id;

    @Override
    public Property<ActivityCalender>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public String getEntityName() {
        return "ActivityCalender";
    }

    /**
     * This returns the literal 9 rather than __ENTITY_ID, so the two must be changed together.
     * getEntityName and getDbName likewise repeat their string constants.
     */
    @Override
    public int getEntityId() {
        return 9;
    }

    @Override
    public IdGetter<ActivityCalender> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<ActivityCalender> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<ActivityCalender> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "ActivityCalender";
    }

    @Override
    public Class<ActivityCalender> getEntityClass() {
        return __ENTITY_CLASS;
    }

    static final class ActivityCalenderIdGetter implements IdGetter<ActivityCalender> {
        @Override
        public long getId(ActivityCalender object) {
            return object.getId();
        }
    }
}
