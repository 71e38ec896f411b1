/*
 * Describes the CSAActivity entity to ObjectBox: its names, entity id 25 and ten properties, each
 * with an ordinal and a property id. It also marks mid as the key and provides the id getter and
 * the cursor factory. Every EntityInfo method returns one of these static fields.
 * CSAActivityCursor takes its property ids from the Property fields here, so each id must stay
 * aligned with the field the cursor sends under it.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.fragment.dto;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class CSAActivity_ implements EntityInfo<CSAActivity> {
    public static final String __DB_NAME = "CSAActivity";
    public static final int __ENTITY_ID = 25;
    public static final String __ENTITY_NAME = "CSAActivity";
    public static final Class<CSAActivity> __ENTITY_CLASS = CSAActivity.class;
    public static final CursorFactory<CSAActivity> __CURSOR_FACTORY = new CSAActivityCursor.Factory();
    static final CSAActivityIdGetter __ID_GETTER = new CSAActivityIdGetter();
    /**
     * __INSTANCE has to be initialized before the Property fields that receive it. Java
     * initializes statics in source order, so moving this line below them would give each Property
     * a null owner.
     */
    public static final CSAActivity_ __INSTANCE = new CSAActivity_();

    /**
     * Arguments: owner, ordinal, property id, type, name, id flag, db name. Only mid is the key;
     * the Integer id and categoryId are ordinary nullable properties.
     */
    public static final Property<CSAActivity> mid = new Property<>(__INSTANCE, 0, 1, long.class, "mid", true, "mid");
    public static final Property<CSAActivity> id = new Property<>(__INSTANCE, 1, 2, Integer.class, "id");
    public static final Property<CSAActivity> categoryId = new Property<>(__INSTANCE, 2, 3, Integer.class, "categoryId");
    public static final Property<CSAActivity> categoryName = new Property<>(__INSTANCE, 3, 4, String.class, "categoryName");
    public static final Property<CSAActivity> name = new Property<>(__INSTANCE, 4, 5, String.class, "name");
    public static final Property<CSAActivity> image = new Property<>(__INSTANCE, 5, 6, String.class, "image");
    public static final Property<CSAActivity> icon = new Property<>(__INSTANCE, 6, 7, String.class, "icon");
    public static final Property<CSAActivity> order = new Property<>(__INSTANCE, 7, 8, Integer.class, "order");
    /**
     * markedRead is declared as a primitive boolean, and CSAActivityCursor always writes it, as 1
     * or 0. It has ordinal 8 and property id 9, the id the cursor pairs with that value.
     */
    public static final Property<CSAActivity> markedRead = new Property<>(__INSTANCE, 8, 9, boolean.class, "markedRead");
    public static final Property<CSAActivity> previous = new Property<>(__INSTANCE, 9, 10, Integer.class, "previous");
    /**
     * The entries follow ordinal order 0 to 9, so the position of each entry equals its ordinal.
     */
    public static final Property<CSAActivity>[] __ALL_PROPERTIES = new Property[]{
            mid,
            id,
            categoryId,
            categoryName,
            name,
            image,
            icon,
            order,
            markedRead,
            previous
    };
    public static final Property<CSAActivity> __ID_PROPERTY = mid;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<CSAActivity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<CSAActivity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<CSAActivity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<CSAActivity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<CSAActivity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads mid, the field CSAActivityCursor.put sets to the key the store assigns.
     */
    static final class CSAActivityIdGetter implements IdGetter<CSAActivity> {
        @Override
        public long getId(CSAActivity object) {
            return object.getMid();
        }
    }
}
