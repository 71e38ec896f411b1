/*
 * Writes a FarmerAddedCrop in five native collect calls: two of four strings each, one mixed call
 * with the last two strings, the nullable and plain integers and cropArea, and two calls of four
 * numeric pairs for c and the four boolean flags. PUT_FLAG_FIRST opens the sequence, and the last
 * call, which alone carries mId and PUT_FLAG_COMPLETE, returns the id that put writes back to the
 * entity.
 */
package com.fenriria.geokrishi_farm_adbl.features.objectbox.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes FarmerAddedCrop objects to the store: each collect call carries a few properties (id, value), a
 * property id of 0 leaves a null value out, and the last call completes the put.
 */
public final class FarmerAddedCropCursor extends Cursor<FarmerAddedCrop> {

    static final class Factory implements CursorFactory<FarmerAddedCrop> {
        @Override
        public Cursor<FarmerAddedCrop> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new FarmerAddedCropCursor(tx, cursorHandle, boxStore);
        }
    }

    private static final FarmerAddedCrop_.FarmerAddedCropIdGetter ID_GETTER = FarmerAddedCrop_.__ID_GETTER;

    private final static int __ID_farmer_crop_id = FarmerAddedCrop_.farmer_crop_id.id;
    /**
     * cropInfoId and categoryId are non-null Ints in the entity, so put sends them without a null
     * test.
     */
    private final static int __ID_cropInfoId = FarmerAddedCrop_.cropInfoId.id;
    private final static int __ID_categoryId = FarmerAddedCrop_.categoryId.id;
    private final static int __ID_categoryName = FarmerAddedCrop_.categoryName.id;
    private final static int __ID_name = FarmerAddedCrop_.name.id;
    private final static int __ID_farm_id = FarmerAddedCrop_.farm_id.id;
    private final static int __ID_farmName = FarmerAddedCrop_.farmName.id;
    private final static int __ID_cropArea = FarmerAddedCrop_.cropArea.id;
    private final static int __ID_a = FarmerAddedCrop_.a.id;
    private final static int __ID_b = FarmerAddedCrop_.b.id;
    private final static int __ID_c = FarmerAddedCrop_.c.id;
    private final static int __ID_plantationDate = FarmerAddedCrop_.plantationDate.id;
    private final static int __ID_nepaliPlantationDate = FarmerAddedCrop_.nepaliPlantationDate.id;
    private final static int __ID_photo = FarmerAddedCrop_.photo.id;
    private final static int __ID_landMeasurementUnit = FarmerAddedCrop_.landMeasurementUnit.id;
    private final static int __ID_notifyMessage = FarmerAddedCrop_.notifyMessage.id;
    private final static int __ID_sources = FarmerAddedCrop_.sources.id;
    private final static int __ID_fertilizerBaseUnit = FarmerAddedCrop_.fertilizerBaseUnit.id;
    private final static int __ID_isScheduled = FarmerAddedCrop_.isScheduled.id;
    /**
     * isSync, isDelete and isSelected are stored like the constructor properties; each has no null
     * form and is written as 1 or 0 on every put.
     */
    private final static int __ID_isSync = FarmerAddedCrop_.isSync.id;
    private final static int __ID_isDelete = FarmerAddedCrop_.isDelete.id;
    private final static int __ID_isSelected = FarmerAddedCrop_.isSelected.id;

    public FarmerAddedCropCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, FarmerAddedCrop_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(FarmerAddedCrop entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(FarmerAddedCrop entity) {
        // Nullable values are read once each into locals; the local __id names follow no slot
        // order, for example __id22 holds farmer_crop_id and __id21 holds categoryName.
        Integer farmer_crop_id = entity.getFarmer_crop_id();
        int __id22 = farmer_crop_id != null ? __ID_farmer_crop_id : 0;
        String categoryName = entity.getCategoryName();
        int __id21 = categoryName != null ? __ID_categoryName : 0;
        String name = entity.getName();
        int __id4 = name != null ? __ID_name : 0;
        Integer farm_id = entity.getFarm_id();
        int __id5 = farm_id != null ? __ID_farm_id : 0;
        String farmName = entity.getFarmName();
        int __id6 = farmName != null ? __ID_farmName : 0;
        Double cropArea = entity.getCropArea();
        int __id7 = cropArea != null ? __ID_cropArea : 0;
        Integer a = entity.getA();
        int __id8 = a != null ? __ID_a : 0;
        Integer b = entity.getB();
        int __id9 = b != null ? __ID_b : 0;
        Integer c = entity.getC();
        int __id10 = c != null ? __ID_c : 0;
        String plantationDate = entity.getPlantationDate();
        int __id11 = plantationDate != null ? __ID_plantationDate : 0;
        String nepaliPlantationDate = entity.getNepaliPlantationDate();
        int __id19 = nepaliPlantationDate != null ? __ID_nepaliPlantationDate : 0;
        String photo = entity.getPhoto();
        int __id12 = photo != null ? __ID_photo : 0;
        String landMeasurementUnit = entity.getLandMeasurementUnit();
        int __id13 = landMeasurementUnit != null ? __ID_landMeasurementUnit : 0;
        String notifyMessage = entity.getNotifyMessage();
        int __id14 = notifyMessage != null ? __ID_notifyMessage : 0;
        String sources = entity.getSources();
        int __id23 = sources != null ? __ID_sources : 0;
        String fertilizerBaseUnit = entity.getFertilizerBaseUnit();
        int __id24 = fertilizerBaseUnit != null ? __ID_fertilizerBaseUnit : 0;
        // Ten strings need three calls: four here, four in the next, and sources and
        // fertilizerBaseUnit fill two of the four object pairs of the mixed call.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id21, categoryName,
                __id4, name,
                __id6, farmName,
                __id11, plantationDate);
        collect400000(cursor, 0, 0,
                __id19, nepaliPlantationDate,
                __id12, photo,
                __id13, landMeasurementUnit,
                __id14, notifyMessage);
        // A null farm_id gives __id5 = 0, and the ternary then yields 0 without unboxing, so
        // nothing is stored for it and no exception is thrown; cropArea goes in the last pair.
        collect313311(cursor, 0, 0,
                __id23, sources,
                __id24, fertilizerBaseUnit,
                0, null,
                0, null,
                __id22, __id22 != 0 ? farmer_crop_id : 0,
                __ID_cropInfoId, entity.getCropInfoId(),
                __ID_categoryId, entity.getCategoryId(),
                __id5, __id5 != 0 ? farm_id : 0,
                __id8, __id8 != 0 ? a : 0,
                __id9, __id9 != 0 ? b : 0,
                0, 0,
                __id7, __id7 != 0 ? cropArea : 0);
        // c leads this call together with three of the flags; each boolean is sent as 1 for true
        // and 0 for false.
        collect004000(cursor, 0, 0,
                __id10, __id10 != 0 ? c : 0,
                __ID_isScheduled, entity.isScheduled() ? 1 : 0,
                __ID_isSync, entity.isSync() ? 1 : 0,
                __ID_isDelete, entity.isDelete() ? 1 : 0);
        // Only isSelected is left, so three pairs are empty; this call carries mId, where 0 asks
        // the store for a new id, together with PUT_FLAG_COMPLETE.
        long __assignedId = collect004000(cursor, entity.getMId(), PUT_FLAG_COMPLETE,
                __ID_isSelected, entity.isSelected() ? 1 : 0,
                0, 0,
                0, 0,
                0, 0);
        // The returned id replaces mId so the same object is updated, not duplicated, on its next
        // put.
        entity.setMId(__assignedId);
        return __assignedId;
    }
}
