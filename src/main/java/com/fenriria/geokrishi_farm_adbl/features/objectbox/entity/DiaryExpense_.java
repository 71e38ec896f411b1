/*
 * Describes the DiaryExpense entity to ObjectBox: sixteen properties with the long obId as id,
 * entity id 2, a cursor factory and an id reader, all returned as they are by the EntityInfo
 * getters. Besides obId, a row has a String mId and a long sId. It also holds an amount, crop,
 * phase and heading references, two date strings, two photo strings and a sync flag. Every ordinal
 * here is one below its model id, so syncStatus is ordinal 15 and id 16.
 */
package com.fenriria.geokrishi_farm_adbl.features.objectbox.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class DiaryExpense_ implements EntityInfo<DiaryExpense> {
    public static final String __DB_NAME = "DiaryExpense";

    public static final int __ENTITY_ID = 2;

    public static final String __ENTITY_NAME = "DiaryExpense";

    public static final Class<DiaryExpense> __ENTITY_CLASS = DiaryExpense.class;

    public static final CursorFactory<DiaryExpense> __CURSOR_FACTORY = new DiaryExpenseCursor.Factory();
    static final DiaryExpenseIdGetter __ID_GETTER = new DiaryExpenseIdGetter();
    /**
     * Each Property below is built with this instance, so it has to be initialised first; static
     * fields run top to bottom.
     */
    public static final DiaryExpense_ __INSTANCE = new DiaryExpense_();

    /**
     * The true flag makes obId the id property. mId below is only a String and sId only a plain
     * long, and neither is the key.
     */
    public static final io.objectbox.Property<DiaryExpense> obId = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "obId", true, "obId");

    public static final io.objectbox.Property<DiaryExpense> mId = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "mId");

    /**
     * sId is primitive long and cannot be null. By contrast, farmercropid, expheadingid and
     * phaseid are boxed Integer and can be.
     */
    public static final io.objectbox.Property<DiaryExpense> sId = new io.objectbox.Property<>(__INSTANCE, 2, 3, long.class, "sId");

    /**
     * amount is a boxed Double, so a row may store no amount at all rather than zero.
     */
    public static final io.objectbox.Property<DiaryExpense> amount = new io.objectbox.Property<>(__INSTANCE, 3, 4, Double.class, "amount");

    public static final io.objectbox.Property<DiaryExpense> farmercropid = new io.objectbox.Property<>(__INSTANCE, 4, 5, Integer.class, "farmercropid");

    public static final io.objectbox.Property<DiaryExpense> cropName = new io.objectbox.Property<>(__INSTANCE, 5, 6, String.class, "cropName");

    public static final io.objectbox.Property<DiaryExpense> nepaliDate = new io.objectbox.Property<>(__INSTANCE, 6, 7, String.class, "nepaliDate");

    public static final io.objectbox.Property<DiaryExpense> englishDate = new io.objectbox.Property<>(__INSTANCE, 7, 8, String.class, "englishDate");

    public static final io.objectbox.Property<DiaryExpense> description = new io.objectbox.Property<>(__INSTANCE, 8, 9, String.class, "description");

    public static final io.objectbox.Property<DiaryExpense> expheadingid = new io.objectbox.Property<>(__INSTANCE, 9, 10, Integer.class, "expheadingid");

    public static final io.objectbox.Property<DiaryExpense> expheadingName = new io.objectbox.Property<>(__INSTANCE, 10, 11, String.class, "expheadingName");

    public static final io.objectbox.Property<DiaryExpense> phaseid = new io.objectbox.Property<>(__INSTANCE, 11, 12, Integer.class, "phaseid");

    public static final io.objectbox.Property<DiaryExpense> phaseName = new io.objectbox.Property<>(__INSTANCE, 12, 13, String.class, "phaseName");

    public static final io.objectbox.Property<DiaryExpense> photo = new io.objectbox.Property<>(__INSTANCE, 13, 14, String.class, "photo");

    public static final io.objectbox.Property<DiaryExpense> offlinePhoto = new io.objectbox.Property<>(__INSTANCE, 14, 15, String.class, "offlinePhoto");

    /**
     * This flag is primitive boolean, so it is always true or false and never null.
     */
    public static final io.objectbox.Property<DiaryExpense> syncStatus = new io.objectbox.Property<>(__INSTANCE, 15, 16, boolean.class, "syncStatus");

    /**
     * There are sixteen entries, with index equal to ordinal from 0 through 15. The array must be
     * declared after the fields it lists, or those slots would be null.
     */
    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<DiaryExpense>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            obId,
            mId,
            sId,
            amount,
            farmercropid,
            cropName,
            nepaliDate,
            englishDate,
            description,
            expheadingid,
            expheadingName,
            phaseid,
            phaseName,
            photo,
            offlinePhoto,
            syncStatus
    };

    public static final io.objectbox.Property<DiaryExpense> __ID_PROPERTY = obId;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<DiaryExpense> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public io.objectbox.Property<DiaryExpense>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<DiaryExpense> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DiaryExpense> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DiaryExpense> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the key through getObId, the same field __ID_PROPERTY names. A null object throws
     * NullPointerException.
     */
    static final class DiaryExpenseIdGetter implements IdGetter<DiaryExpense> {
        @Override
        public long getId(DiaryExpense object) {
            return object.getObId();
        }
    }
}
