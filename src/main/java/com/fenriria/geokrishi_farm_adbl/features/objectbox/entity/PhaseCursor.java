/*
 * Writes a Phase in a single collect call flagged both PUT_FLAG_FIRST and PUT_FLAG_COMPLETE, as
 * its three strings and three Integers all fit in that one call's pairs. put checks each property
 * for null, sends mid as the id, and stores the returned id back into mid.
 */
package com.fenriria.geokrishi_farm_adbl.features.objectbox.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes Phase objects to the store: each collect call carries a few properties (id, value), a
 * property id of 0 leaves a null value out, and the last call completes the put.
 */
public final class PhaseCursor extends Cursor<Phase> {

    static final class Factory implements CursorFactory<Phase> {
        @Override
        public Cursor<Phase> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new PhaseCursor(tx, cursorHandle, boxStore);
        }
    }

    /**
     * getId delegates to this getter from Phase_, so the id it reports is decided there.
     */
    private static final Phase_.PhaseIdGetter ID_GETTER = Phase_.__ID_GETTER;

    private final static int __ID_name = Phase_.name.id;
    private final static int __ID_order = Phase_.order.id;
    private final static int __ID_cropName = Phase_.cropName.id;
    private final static int __ID_sPhaseId = Phase_.sPhaseId.id;
    private final static int __ID_cropInfo = Phase_.cropInfo.id;
    private final static int __ID_photo = Phase_.photo.id;

    public PhaseCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Phase_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Phase entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Phase entity) {
        String name = entity.getName();
        int __id2 = name != null ? __ID_name : 0;
        Integer order = entity.getOrder();
        int __id3 = order != null ? __ID_order : 0;
        String cropName = entity.getCropName();
        int __id4 = cropName != null ? __ID_cropName : 0;
        Integer sPhaseId = entity.getSPhaseId();
        int __id5 = sPhaseId != null ? __ID_sPhaseId : 0;
        Integer cropInfo = entity.getCropInfo();
        int __id6 = cropInfo != null ? __ID_cropInfo : 0;
        String photo = entity.getPhoto();
        int __id7 = photo != null ? __ID_photo : 0;
        // name, cropName and photo use three of the four object pairs, and order, sPhaseId and
        // cropInfo the first three numeric pairs. A null sPhaseId gives __id5 = 0, so the ternary
        // returns 0 without unboxing and the store skips it.
        long __assignedId = collect313311(cursor, entity.getMid(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id2, name,
                __id4, cropName,
                __id7, photo,
                0, null,
                __id3, __id3 != 0 ? order : 0,
                __id5, __id5 != 0 ? sPhaseId : 0,
                __id6, __id6 != 0 ? cropInfo : 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0);
        // With mid 0 before the call the store assigns a new id; keeping it in mid lets a later
        // put update the same row.
        entity.setMid(__assignedId);
        return __assignedId;
    }
}
