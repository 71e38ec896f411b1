/*
 * Describes the ExpenseHeading entity to ObjectBox: four properties, entity id 10, a cursor
 * factory and an id reader, all returned as they are by the EntityInfo getters. The id property is
 * the long named mId, and the id reader fetches it through getMId.
 */
package com.fenriria.geokrishi_farm_adbl.features.objectbox.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ExpenseHeading_ implements EntityInfo<ExpenseHeading> {

    public static final String __DB_NAME = "ExpenseHeading";

    public static final int __ENTITY_ID = 10;

    public static final String __ENTITY_NAME = "ExpenseHeading";

    public static final Class<ExpenseHeading> __ENTITY_CLASS = ExpenseHeading.class;

    public static final CursorFactory<ExpenseHeading> __CURSOR_FACTORY = new ExpenseHeadingCursor.Factory();
    static final ExpenseHeadingIdGetter __ID_GETTER = new ExpenseHeadingIdGetter();
    /**
     * This must be initialised before the Property fields, since each is constructed with it and
     * static fields initialise in textual order.
     */
    public static final ExpenseHeading_ __INSTANCE = new ExpenseHeading_();

    /**
     * mId, not sId, is the key here: it carries the true flag and the long type. sId below is a
     * boxed Integer that can be null.
     */
    public static final io.objectbox.Property<ExpenseHeading> mId = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "mId", true, "mId");

    /**
     * Ordinals and model ids stay one apart here; for example, photo is ordinal 3 and id 4.
     */
    public static final io.objectbox.Property<ExpenseHeading> sId = new io.objectbox.Property<>(__INSTANCE, 1, 2, Integer.class, "sId");

    public static final io.objectbox.Property<ExpenseHeading> name = new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "name");

    public static final io.objectbox.Property<ExpenseHeading> photo = new io.objectbox.Property<>(__INSTANCE, 3, 4, String.class, "photo");

    /**
     * Each index equals its ordinal, from mId at 0 to photo at 3. The array must follow the fields
     * it lists.
     */
    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<ExpenseHeading>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            mId,
            sId,
            name,
            photo
    };

    public static final io.objectbox.Property<ExpenseHeading> __ID_PROPERTY = mId;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<ExpenseHeading> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public io.objectbox.Property<ExpenseHeading>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<ExpenseHeading> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ExpenseHeading> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ExpenseHeading> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Returns getMId, which matches __ID_PROPERTY. These two must name the same field, or the id
     * the store reads would differ from the one it queries on. A null object throws
     * NullPointerException.
     */
    static final class ExpenseHeadingIdGetter implements IdGetter<ExpenseHeading> {
        @Override
        public long getId(ExpenseHeading object) {
            return object.getMId();
        }
    }
}
