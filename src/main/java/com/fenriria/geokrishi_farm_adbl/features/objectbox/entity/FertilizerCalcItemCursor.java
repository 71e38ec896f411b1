/*
 * Writes a FertilizerCalcItem in two collect calls: the first, flagged PUT_FLAG_FIRST, carries
 * four of the six strings, and the second carries crop_image, phase_image, the four nullable
 * numbers, obId and PUT_FLAG_COMPLETE. Every property is nullable here, so each is paired with its
 * id or 0 before the calls. The id returned by the final call is written to obId.
 */
package com.fenriria.geokrishi_farm_adbl.features.objectbox.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes FertilizerCalcItem objects to the store: each collect call carries a few properties (id, value), a
 * property id of 0 leaves a null value out, and the last call completes the put.
 */
public final class FertilizerCalcItemCursor extends Cursor<FertilizerCalcItem> {

    static final class Factory implements CursorFactory<FertilizerCalcItem> {
        @Override
        public Cursor<FertilizerCalcItem> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new FertilizerCalcItemCursor(tx, cursorHandle, boxStore);
        }
    }

    private static final FertilizerCalcItem_.FertilizerCalcItemIdGetter ID_GETTER = FertilizerCalcItem_.__ID_GETTER;

    /**
     * Ids are copied from FertilizerCalcItem_ once, at class load, and each pairs with its value
     * in put.
     */
    private final static int __ID_sId = FertilizerCalcItem_.sId.id;
    private final static int __ID_cropInfo = FertilizerCalcItem_.cropInfo.id;
    private final static int __ID_cropInfoName = FertilizerCalcItem_.cropInfoName.id;
    private final static int __ID_description = FertilizerCalcItem_.description.id;
    private final static int __ID_phase = FertilizerCalcItem_.phase.id;
    private final static int __ID_phaseName = FertilizerCalcItem_.phaseName.id;
    private final static int __ID_whenX = FertilizerCalcItem_.whenX.id;
    private final static int __ID_crop_image = FertilizerCalcItem_.crop_image.id;
    private final static int __ID_phase_image = FertilizerCalcItem_.phase_image.id;
    private final static int __ID_order = FertilizerCalcItem_.order.id;

    public FertilizerCalcItemCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, FertilizerCalcItem_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(FertilizerCalcItem entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(FertilizerCalcItem entity) {
        // sId is a Long and cropInfo, phase and order are Integers; the second call unboxes each
        // only when its id is nonzero, so a null never reaches the unboxing.
        Long sId = entity.getSId();
        int __id2 = sId != null ? __ID_sId : 0;
        Integer cropInfo = entity.getCropInfo();
        int __id3 = cropInfo != null ? __ID_cropInfo : 0;
        String cropInfoName = entity.getCropInfoName();
        int __id4 = cropInfoName != null ? __ID_cropInfoName : 0;
        String description = entity.getDescription();
        int __id5 = description != null ? __ID_description : 0;
        Integer phase = entity.getPhase();
        int __id6 = phase != null ? __ID_phase : 0;
        String phaseName = entity.getPhaseName();
        int __id7 = phaseName != null ? __ID_phaseName : 0;
        String whenX = entity.getWhenX();
        int __id8 = whenX != null ? __ID_whenX : 0;
        String crop_image = entity.getCrop_image();
        int __id9 = crop_image != null ? __ID_crop_image : 0;
        String phase_image = entity.getPhase_image();
        int __id10 = phase_image != null ? __ID_phase_image : 0;
        Integer order = entity.getOrder();
        int __id11 = order != null ? __ID_order : 0;
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id4, cropInfoName,
                __id5, description,
                __id7, phaseName,
                __id8, whenX);
        // Only two of the four object pairs are used; the numbers take the first four numeric
        // pairs, and a null order, for example, gives __id11 = 0 and value 0, which the store
        // skips.
        long __assignedId = collect313311(cursor, entity.getObId(), PUT_FLAG_COMPLETE,
                __id9, crop_image,
                __id10, phase_image,
                0, null,
                0, null,
                __id2, __id2 != 0 ? sId : 0,
                __id3, __id3 != 0 ? cropInfo : 0,
                __id6, __id6 != 0 ? phase : 0,
                __id11, __id11 != 0 ? order : 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0);
        // obId now holds the stored id; when obId was 0 before the put this is a freshly assigned
        // id, and later puts update that row.
        entity.setObId(__assignedId);
        return __assignedId;
    }
}
