/*
 * Stores LiveStockSteps objects in ObjectBox with one collect call flagged both PUT_FLAG_FIRST and
 * PUT_FLAG_COMPLETE. Its three strings and four numbers fit that call's slots, so no leading call
 * is needed. Each property is read through its getter and paired with its property id, or with 0
 * when it is null. The store's returned id goes back into mId.
 */
package com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.livestockentity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes LiveStockSteps objects to the store: each collect call carries a few properties (id, value), a
 * property id of 0 leaves a null value out, and the last call completes the put.
 */
public final class LiveStockStepsCursor extends Cursor<LiveStockSteps> {

    /**
     * Builds a LiveStockStepsCursor over the given transaction, cursor handle and store.
     */
    static final class Factory implements CursorFactory<LiveStockSteps> {
        @Override
        public Cursor<LiveStockSteps> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new LiveStockStepsCursor(tx, cursorHandle, boxStore);
        }
    }

    /**
     * Reads mId through LiveStockSteps_'s id getter, for getId.
     */
    private static final LiveStockSteps_.LiveStockStepsIdGetter ID_GETTER = LiveStockSteps_.__ID_GETTER;

    /**
     * Property ids copied once from LiveStockSteps_, used as the id half of every pair put sends.
     */
    private final static int __ID_serverId = LiveStockSteps_.serverId.id;
    private final static int __ID_activityId = LiveStockSteps_.activityId.id;
    private final static int __ID_description = LiveStockSteps_.description.id;
    private final static int __ID_name = LiveStockSteps_.name.id;
    private final static int __ID_image = LiveStockSteps_.image.id;
    private final static int __ID_order = LiveStockSteps_.order.id;
    private final static int __ID_liveStockId = LiveStockSteps_.liveStockId.id;

    public LiveStockStepsCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LiveStockSteps_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(LiveStockSteps entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(LiveStockSteps entity) {
        Integer serverId = entity.getServerId();
        int __id9 = serverId != null ? __ID_serverId : 0;
        Integer activityId = entity.getActivityId();
        int __id7 = activityId != null ? __ID_activityId : 0;
        String description = entity.getDescription();
        int __id4 = description != null ? __ID_description : 0;
        String name = entity.getName();
        int __id5 = name != null ? __ID_name : 0;
        String image = entity.getImage();
        int __id10 = image != null ? __ID_image : 0;
        Integer order = entity.getOrder();
        int __id6 = order != null ? __ID_order : 0;
        Integer liveStockId = entity.getLiveStockId();
        int __id8 = liveStockId != null ? __ID_liveStockId : 0;
        // description, name and image take three of the four string slots. Each number is unboxed
        // only when it is non-null: order null gives the pair (0, 0) and is left out, while order
        // 4 gives (order's id, 4).
        long __assignedId = collect313311(cursor, entity.getMId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id4, description,
                __id5, name,
                __id10, image,
                0, null,
                __id9, __id9 != 0 ? serverId : 0,
                __id7, __id7 != 0 ? activityId : 0,
                __id6, __id6 != 0 ? order : 0,
                __id8, __id8 != 0 ? liveStockId : 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0);
        // Writing the returned id into mId makes a later put of the same object update its entry
        // instead of adding another.
        entity.setMId(__assignedId);
        return __assignedId;
    }
}
