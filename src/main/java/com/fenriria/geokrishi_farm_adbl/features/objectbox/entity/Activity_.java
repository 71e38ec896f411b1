/*
 * Describes the Activity entity to the ObjectBox store through its names, numeric entity id,
 * cursor factory, id reader and one Property descriptor for each stored field. The static fields
 * are built once, in textual order, and each getter below returns one of those same objects. As a
 * result, every caller shares one metadata instance. Each Property carries two numbers: its
 * ordinal, which is its index in the all-properties array, and its model id, which the store uses
 * to match the field.
 */
package com.fenriria.geokrishi_farm_adbl.features.objectbox.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class Activity_ implements EntityInfo<Activity> {

    public static final String __DB_NAME = "Activity";

    /**
     * This is the entity's id in the store model, returned by getEntityId. It is separate from the
     * property model ids below.
     */
    public static final int __ENTITY_ID = 4;

    public static final String __ENTITY_NAME = "Activity";

    public static final Class<Activity> __ENTITY_CLASS = Activity.class;

    /**
     * getCursorFactory returns this factory, which the store uses to create the cursors that read
     * and write Activity objects.
     */
    public static final CursorFactory<Activity> __CURSOR_FACTORY = new ActivityCursor.Factory();
    static final ActivityIdGetter __ID_GETTER = new ActivityIdGetter();
    /**
     * This line must stay above the Property fields. Static fields initialise top to bottom and
     * each Property constructor receives __INSTANCE, so placed lower it would still be null when
     * they are built.
     */
    public static final Activity_ __INSTANCE = new Activity_();

    /**
     * This is ordinal 0 and model id 1. The true flag marks this long as the id property, and the
     * last argument is its database name.
     */
    public static final io.objectbox.Property<Activity> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final io.objectbox.Property<Activity> mId = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "mId");

    public static final io.objectbox.Property<Activity> activity = new io.objectbox.Property<>(__INSTANCE, 2, 3, Integer.class, "activity");

    public static final io.objectbox.Property<Activity> farmer_cropId = new io.objectbox.Property<>(__INSTANCE, 3, 4, Integer.class, "farmer_cropId");

    public static final io.objectbox.Property<Activity> name = new io.objectbox.Property<>(__INSTANCE, 4, 5, String.class, "name");

    public static final io.objectbox.Property<Activity> phase_id = new io.objectbox.Property<>(__INSTANCE, 5, 6, Integer.class, "phase_id");

    public static final io.objectbox.Property<Activity> phase_name = new io.objectbox.Property<>(__INSTANCE, 6, 7, String.class, "phase_name");

    /**
     * Here the two numbers split: crop_name sits at index 7 of the array but is property 23 in the
     * model. The ordinal follows array order while the model id does not, so neither can be worked
     * out from the other.
     */
    public static final io.objectbox.Property<Activity> crop_name = new io.objectbox.Property<>(__INSTANCE, 7, 23, String.class, "crop_name");

    public static final io.objectbox.Property<Activity> order = new io.objectbox.Property<>(__INSTANCE, 8, 8, Integer.class, "order");

    public static final io.objectbox.Property<Activity> description = new io.objectbox.Property<>(__INSTANCE, 9, 9, String.class, "description");

    public static final io.objectbox.Property<Activity> notifyMessage = new io.objectbox.Property<>(__INSTANCE, 10, 10, String.class, "notifyMessage");

    public static final io.objectbox.Property<Activity> fromT = new io.objectbox.Property<>(__INSTANCE, 11, 11, Integer.class, "fromT");

    public static final io.objectbox.Property<Activity> toT = new io.objectbox.Property<>(__INSTANCE, 12, 12, Integer.class, "toT");

    public static final io.objectbox.Property<Activity> tUnit = new io.objectbox.Property<>(__INSTANCE, 13, 13, String.class, "tUnit");

    public static final io.objectbox.Property<Activity> repeatInterval = new io.objectbox.Property<>(__INSTANCE, 14, 14, Integer.class, "repeatInterval");

    public static final io.objectbox.Property<Activity> notifyBefore = new io.objectbox.Property<>(__INSTANCE, 15, 15, Integer.class, "notifyBefore");

    public static final io.objectbox.Property<Activity> agPhaseCrop = new io.objectbox.Property<>(__INSTANCE, 16, 16, Integer.class, "agPhaseCrop");

    public static final io.objectbox.Property<Activity> cropInfo = new io.objectbox.Property<>(__INSTANCE, 17, 17, Integer.class, "cropInfo");

    public static final io.objectbox.Property<Activity> image = new io.objectbox.Property<>(__INSTANCE, 18, 18, String.class, "image");

    public static final io.objectbox.Property<Activity> voice = new io.objectbox.Property<>(__INSTANCE, 19, 24, String.class, "voice");

    /**
     * associated_tables is ordinal 20 with model id 19, while voice just above has id 24. Model
     * ids in this class are not sorted by position.
     */
    public static final io.objectbox.Property<Activity> associated_tables = new io.objectbox.Property<>(__INSTANCE, 20, 19, String.class, "associated_tables");

    /**
     * This property is declared as primitive boolean, so unlike the boxed Integer and String
     * properties it has no null value.
     */
    public static final io.objectbox.Property<Activity> showBefore = new io.objectbox.Property<>(__INSTANCE, 21, 20, boolean.class, "showBefore");

    public static final io.objectbox.Property<Activity> marked = new io.objectbox.Property<>(__INSTANCE, 22, 21, boolean.class, "marked");

    public static final io.objectbox.Property<Activity> isAudioPlaying = new io.objectbox.Property<>(__INSTANCE, 23, 25, boolean.class, "isAudioPlaying");

    public static final io.objectbox.Property<Activity> isAudioPlayedCompleted = new io.objectbox.Property<>(__INSTANCE, 24, 26, boolean.class, "isAudioPlayedCompleted");

    public static final io.objectbox.Property<Activity> date = new io.objectbox.Property<>(__INSTANCE, 25, 22, String.class, "date");

    /**
     * Index i must hold the Property whose ordinal is i, which gives 26 entries from id at 0 to
     * date at 25. The array must be declared after every field it lists, or static initialisation
     * would put nulls into it.
     */
    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<Activity>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            mId,
            activity,
            farmer_cropId,
            name,
            phase_id,
            phase_name,
            crop_name,
            order,
            description,
            notifyMessage,
            fromT,
            toT,
            tUnit,
            repeatInterval,
            notifyBefore,
            agPhaseCrop,
            cropInfo,
            image,
            voice,
            associated_tables,
            showBefore,
            marked,
            isAudioPlaying,
            isAudioPlayedCompleted,
            date
    };

    public static final io.objectbox.Property<Activity> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<Activity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * This returns the shared static array itself, so writing into it would change the metadata
     * every caller sees.
     */
    @Override
    public io.objectbox.Property<Activity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<Activity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Activity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Activity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * The store reaches this through getIdGetter to read an object's id. Passing a null object
     * makes the getId call throw NullPointerException.
     */
    static final class ActivityIdGetter implements IdGetter<Activity> {
        @Override
        public long getId(Activity object) {
            return object.getId();
        }
    }
}
