/*
 * Writes a BusinessPlan with two collect calls. The first, flagged PUT_FLAG_FIRST with key 0,
 * carries the two strings, cropInfoId and income. The second passes obId with PUT_FLAG_COMPLETE
 * and carries profit and totalCost. Calling them in this order opens and closes one put, and the
 * id the store returns is then set as obId.
 */
package com.fenriria.geokrishi_farm_adbl.features.objectbox.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes BusinessPlan objects to the store: each collect call carries a few properties (id, value), a
 * property id of 0 leaves a null value out, and the last call completes the put.
 */
public final class BusinessPlanCursor extends Cursor<BusinessPlan> {

    static final class Factory implements CursorFactory<BusinessPlan> {
        @Override
        public Cursor<BusinessPlan> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new BusinessPlanCursor(tx, cursorHandle, boxStore);
        }
    }

    private static final BusinessPlan_.BusinessPlanIdGetter ID_GETTER = BusinessPlan_.__ID_GETTER;

    private final static int __ID_businessPlanItemJson = BusinessPlan_.businessPlanItemJson.id;
    private final static int __ID_cropInfoId = BusinessPlan_.cropInfoId.id;
    private final static int __ID_cropName = BusinessPlan_.cropName.id;
    private final static int __ID_income = BusinessPlan_.income.id;
    private final static int __ID_profit = BusinessPlan_.profit.id;
    private final static int __ID_totalCost = BusinessPlan_.totalCost.id;

    public BusinessPlanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BusinessPlan_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(BusinessPlan entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(BusinessPlan entity) {
        String businessPlanItemJson = entity.getBusinessPlanItemJson();
        // Each nullable value gets its property id only when it is non-null. A null income, profit
        // or totalCost passes id 0 and value 0, which skips the property and avoids unboxing a
        // null.
        int __id2 = businessPlanItemJson != null ? __ID_businessPlanItemJson : 0;
        String cropName = entity.getCropName();
        int __id8 = cropName != null ? __ID_cropName : 0;
        Double income = entity.getIncome();
        int __id4 = income != null ? __ID_income : 0;
        Double profit = entity.getProfit();
        int __id5 = profit != null ? __ID_profit : 0;
        Double totalCost = entity.getTotalCost();
        int __id6 = totalCost != null ? __ID_totalCost : 0;
        // cropInfoId is a plain long and is always written, so 0 is stored as 0 rather than left
        // out.
        collect313311(cursor, 0, PUT_FLAG_FIRST,
                __id2, businessPlanItemJson,
                __id8, cropName,
                0, null,
                0, null,
                __ID_cropInfoId, entity.getCropInfoId(),
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                __id4, __id4 != 0 ? income : 0);
        // An obId of 0 makes the store add a new record, and a nonzero obId replaces the stored
        // plan.
        long __assignedId = collect002033(cursor, entity.getObId(), PUT_FLAG_COMPLETE,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                __id5, __id5 != 0 ? profit : 0,
                __id6, __id6 != 0 ? totalCost : 0,
                0, 0);
        // With obId set, later puts of this same object replace its record instead of adding
        // another.
        entity.setObId(__assignedId);
        return __assignedId;
    }
}
