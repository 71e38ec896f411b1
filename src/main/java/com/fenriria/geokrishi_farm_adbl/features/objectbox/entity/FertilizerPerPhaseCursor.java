/*
 * Writes a FertilizerPerPhase in two collect calls: the four strings go in the first, flagged
 * PUT_FLAG_FIRST, and the second carries sId, fertilizerCalcItemId, fertilizer, phaseInfo,
 * isBiological, obId and PUT_FLAG_COMPLETE. Each boxed property is paired with its id or 0 before
 * either call, and the returned id goes back into obId.
 */
package com.fenriria.geokrishi_farm_adbl.features.objectbox.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes FertilizerPerPhase objects to the store: each collect call carries a few properties (id, value), a
 * property id of 0 leaves a null value out, and the last call completes the put.
 */
public final class FertilizerPerPhaseCursor extends Cursor<FertilizerPerPhase> {

    static final class Factory implements CursorFactory<FertilizerPerPhase> {
        @Override
        public Cursor<FertilizerPerPhase> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new FertilizerPerPhaseCursor(tx, cursorHandle, boxStore);
        }
    }

    private static final FertilizerPerPhase_.FertilizerPerPhaseIdGetter ID_GETTER = FertilizerPerPhase_.__ID_GETTER;

    private final static int __ID_sId = FertilizerPerPhase_.sId.id;
    private final static int __ID_fertilizerCalcItemId = FertilizerPerPhase_.fertilizerCalcItemId.id;
    private final static int __ID_fertilizer = FertilizerPerPhase_.fertilizer.id;
    private final static int __ID_fertilizerName = FertilizerPerPhase_.fertilizerName.id;
    private final static int __ID_instruction = FertilizerPerPhase_.instruction.id;
    private final static int __ID_phaseInfo = FertilizerPerPhase_.phaseInfo.id;
    private final static int __ID_quantity = FertilizerPerPhase_.quantity.id;
    private final static int __ID_unit = FertilizerPerPhase_.unit.id;
    /**
     * isBiological has no null form, so put passes this id on every put rather than testing a
     * value first.
     */
    private final static int __ID_isBiological = FertilizerPerPhase_.isBiological.id;

    public FertilizerPerPhaseCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, FertilizerPerPhase_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(FertilizerPerPhase entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(FertilizerPerPhase entity) {
        // Each getter is called once; the null test and the value sent later both come from the
        // same local.
        Long sId = entity.getSId();
        int __id2 = sId != null ? __ID_sId : 0;
        Long fertilizerCalcItemId = entity.getFertilizerCalcItemId();
        int __id3 = fertilizerCalcItemId != null ? __ID_fertilizerCalcItemId : 0;
        Integer fertilizer = entity.getFertilizer();
        int __id4 = fertilizer != null ? __ID_fertilizer : 0;
        String fertilizerName = entity.getFertilizerName();
        int __id5 = fertilizerName != null ? __ID_fertilizerName : 0;
        String instruction = entity.getInstruction();
        int __id6 = instruction != null ? __ID_instruction : 0;
        Integer phaseInfo = entity.getPhaseInfo();
        int __id7 = phaseInfo != null ? __ID_phaseInfo : 0;
        String quantity = entity.getQuantity();
        int __id8 = quantity != null ? __ID_quantity : 0;
        String unit = entity.getUnit();
        int __id9 = unit != null ? __ID_unit : 0;
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id5, fertilizerName,
                __id6, instruction,
                __id8, quantity,
                __id9, unit);
        // All four object pairs are empty because the strings went out in the first call. A null
        // fertilizer leaves __id4 = 0, so the ternary gives 0 without unboxing; isBiological is
        // read through getBiological and sent as 1 or 0.
        long __assignedId = collect313311(cursor, entity.getObId(), PUT_FLAG_COMPLETE,
                0, null,
                0, null,
                0, null,
                0, null,
                __id2, __id2 != 0 ? sId : 0,
                __id3, __id3 != 0 ? fertilizerCalcItemId : 0,
                __id4, __id4 != 0 ? fertilizer : 0,
                __id7, __id7 != 0 ? phaseInfo : 0,
                __ID_isBiological, entity.getBiological() ? 1 : 0,
                0, 0,
                0, 0,
                0, 0);
        // Setting obId makes the next put of this object overwrite the stored row instead of
        // adding one.
        entity.setObId(__assignedId);
        return __assignedId;
    }
}
