/*
 * Describes the CSACategory entity to ObjectBox: its names, its entity id and its six properties,
 * each with an ordinal and a property id. It also names the key property and supplies the objects
 * that read that key and build cursors. Every getter returns a static field. CSACategoryCursor
 * takes its property ids and its id getter from here.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.csa_category.dto;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class CSACategory_ implements EntityInfo<CSACategory> {
    public static final String __DB_NAME = "CSACategory";
    public static final int __ENTITY_ID = 24;
    public static final String __ENTITY_NAME = "CSACategory";
    public static final Class<CSACategory> __ENTITY_CLASS = CSACategory.class;
    public static final CursorFactory<CSACategory> __CURSOR_FACTORY = new CSACategoryCursor.Factory();
    static final CSACategoryIdGetter __ID_GETTER = new CSACategoryIdGetter();
    /**
     * __INSTANCE must stay above the Property fields. Java runs static initializers in textual
     * order, and each Property is handed __INSTANCE, so moving this line down would give them
     * null.
     */
    public static final CSACategory_ __INSTANCE = new CSACategory_();

    /**
     * The arguments are owner, ordinal, property id, type, name, an id flag and the db name. For
     * example, icon has ordinal 1 and property id 2, and CSACategoryCursor sends it under 2. Only
     * mid carries the id flag, so the Integer id below is ordinary nullable data, not the store
     * key.
     */
    public static final Property<CSACategory> mid = new Property<>(__INSTANCE, 0, 1, long.class, "mid", true, "mid");
    public static final Property<CSACategory> icon = new Property<>(__INSTANCE, 1, 2, String.class, "icon");
    public static final Property<CSACategory> id = new Property<>(__INSTANCE, 2, 3, Integer.class, "id");
    public static final Property<CSACategory> image = new Property<>(__INSTANCE, 3, 4, String.class, "image");
    public static final Property<CSACategory> name = new Property<>(__INSTANCE, 4, 5, String.class, "name");
    public static final Property<CSACategory> order = new Property<>(__INSTANCE, 5, 6, Integer.class, "order");
    /**
     * The array follows ordinal order 0 to 5, so it lines up with each Property's second argument.
     */
    public static final Property<CSACategory>[] __ALL_PROPERTIES = new Property[]{
            mid,
            icon,
            id,
            image,
            name,
            order
    };
    public static final Property<CSACategory> __ID_PROPERTY = mid;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<CSACategory> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<CSACategory>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<CSACategory> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<CSACategory> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<CSACategory> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Returns mid, the field into which CSACategoryCursor.put writes the assigned key.
     */
    static final class CSACategoryIdGetter implements IdGetter<CSACategory> {
        @Override
        public long getId(CSACategory object) {
            return object.getMid();
        }
    }
}
