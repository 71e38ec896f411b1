/*
 * Stores Step objects in ObjectBox. put reads each property through its getter and pairs it with
 * its property id, or with id 0 when it is null. The pairs go out in two collect calls: the first,
 * under PUT_FLAG_FIRST, takes the four strings, and the second, under PUT_FLAG_COMPLETE, takes the
 * four numbers and the object's id. getId reads the id through Step_'s getter.
 */
package com.fenriria.geokrishi_farm_adbl.features.objectbox.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes Step objects to the store: each collect call carries a few properties (id, value), a
 * property id of 0 leaves a null value out, and the last call completes the put.
 */
public final class StepCursor extends Cursor<Step> {

    /**
     * Builds a StepCursor over the given transaction, cursor handle and store.
     */
    static final class Factory implements CursorFactory<Step> {
        @Override
        public Cursor<Step> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new StepCursor(tx, cursorHandle, boxStore);
        }
    }

    private static final Step_.StepIdGetter ID_GETTER = Step_.__ID_GETTER;

    /**
     * Property ids copied once from Step_ when the class loads; put uses them as the id half of
     * each pair.
     */
    private final static int __ID_serverId = Step_.serverId.id;
    private final static int __ID_name = Step_.name.id;
    private final static int __ID_order = Step_.order.id;
    private final static int __ID_description = Step_.description.id;
    private final static int __ID_activityID = Step_.activityID.id;
    private final static int __ID_cropInfoId = Step_.cropInfoId.id;
    private final static int __ID_image = Step_.image.id;
    private final static int __ID_voice = Step_.voice.id;

    public StepCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Step_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Step entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Step entity) {
        Integer serverId = entity.getServerId();
        int __id8 = serverId != null ? __ID_serverId : 0;
        String name = entity.getName();
        int __id2 = name != null ? __ID_name : 0;
        Integer order = entity.getOrder();
        int __id3 = order != null ? __ID_order : 0;
        String description = entity.getDescription();
        int __id4 = description != null ? __ID_description : 0;
        Integer activityID = entity.getActivityID();
        int __id5 = activityID != null ? __ID_activityID : 0;
        Integer cropInfoId = entity.getCropInfoId();
        int __id6 = cropInfoId != null ? __ID_cropInfoId : 0;
        String image = entity.getImage();
        int __id7 = image != null ? __ID_image : 0;
        String voice = entity.getVoice();
        int __id9 = voice != null ? __ID_voice : 0;
        // The four strings fill every string slot of this call. It passes id 0 because the
        // object's id travels only with the closing call.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id2, name,
                __id4, description,
                __id7, image,
                __id9, voice);
        // A value is unboxed only when its id is nonzero, so a null Integer is never unboxed. For
        // example, order null gives the pair (0, 0) and is left out, while order 5 gives (order's
        // id, 5).
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                0, null,
                0, null,
                0, null,
                0, null,
                __id8, __id8 != 0 ? serverId : 0,
                __id3, __id3 != 0 ? order : 0,
                __id5, __id5 != 0 ? activityID : 0,
                __id6, __id6 != 0 ? cropInfoId : 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0);
        // The id the store returns is written back, so a later put of the same object updates its
        // entry instead of adding another.
        entity.setId(__assignedId);
        return __assignedId;
    }
}
