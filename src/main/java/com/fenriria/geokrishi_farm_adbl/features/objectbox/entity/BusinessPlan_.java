/*
 * Describes the BusinessPlan entity to ObjectBox: seven properties with the long obId as id,
 * entity id 11, and the cursor factory and id reader returned by the EntityInfo getters. Besides
 * its id, a row holds one String item field, a crop id and name, and three Double amounts.
 */
package com.fenriria.geokrishi_farm_adbl.features.objectbox.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class BusinessPlan_ implements EntityInfo<BusinessPlan> {

    public static final String __DB_NAME = "BusinessPlan";

    public static final int __ENTITY_ID = 11;

    public static final String __ENTITY_NAME = "BusinessPlan";

    public static final Class<BusinessPlan> __ENTITY_CLASS = BusinessPlan.class;

    public static final CursorFactory<BusinessPlan> __CURSOR_FACTORY = new BusinessPlanCursor.Factory();
    static final BusinessPlanIdGetter __ID_GETTER = new BusinessPlanIdGetter();
    /**
     * The Property fields below receive this in their constructors, so it must be initialised
     * before them in textual order.
     */
    public static final BusinessPlan_ __INSTANCE = new BusinessPlan_();

    public static final io.objectbox.Property<BusinessPlan> obId = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "obId", true, "obId");

    public static final io.objectbox.Property<BusinessPlan> businessPlanItemJson = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "businessPlanItemJson");

    /**
     * cropInfoId is a primitive long with no null state. The income, profit and totalCost amounts
     * below are boxed Double and can be null.
     */
    public static final io.objectbox.Property<BusinessPlan> cropInfoId = new io.objectbox.Property<>(__INSTANCE, 2, 3, long.class, "cropInfoId");

    /**
     * This is ordinal 3 but model id 8, while income after it is ordinal 4 and id 4. The array
     * position follows the ordinal, not the id.
     */
    public static final io.objectbox.Property<BusinessPlan> cropName = new io.objectbox.Property<>(__INSTANCE, 3, 8, String.class, "cropName");

    public static final io.objectbox.Property<BusinessPlan> income = new io.objectbox.Property<>(__INSTANCE, 4, 4, Double.class, "income");

    public static final io.objectbox.Property<BusinessPlan> profit = new io.objectbox.Property<>(__INSTANCE, 5, 5, Double.class, "profit");

    public static final io.objectbox.Property<BusinessPlan> totalCost = new io.objectbox.Property<>(__INSTANCE, 6, 6, Double.class, "totalCost");

    /**
     * There are seven entries, each at the index equal to its ordinal. The array must come after
     * the fields it lists, otherwise it would hold nulls.
     */
    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<BusinessPlan>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            obId,
            businessPlanItemJson,
            cropInfoId,
            cropName,
            income,
            profit,
            totalCost
    };

    public static final io.objectbox.Property<BusinessPlan> __ID_PROPERTY = obId;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<BusinessPlan> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public io.objectbox.Property<BusinessPlan>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<BusinessPlan> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<BusinessPlan> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BusinessPlan> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads obId through getObId, matching __ID_PROPERTY. A null object throws
     * NullPointerException.
     */
    static final class BusinessPlanIdGetter implements IdGetter<BusinessPlan> {
        @Override
        public long getId(BusinessPlan object) {
            return object.getObId();
        }
    }
}
