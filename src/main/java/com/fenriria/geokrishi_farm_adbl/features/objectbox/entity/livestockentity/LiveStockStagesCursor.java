/*
 * Stores LiveStockStages objects in ObjectBox. Its one string, name, and its two numbers,
 * activityId and liveStockId, fit a single collect call flagged both PUT_FLAG_FIRST and
 * PUT_FLAG_COMPLETE. A null property is paired with id 0 and left out. The id the store returns
 * goes back into mId.
 */
package com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.livestockentity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes LiveStockStages objects to the store: each collect call carries a few properties (id, value), a
 * property id of 0 leaves a null value out, and the last call completes the put.
 */
public final class LiveStockStagesCursor extends Cursor<LiveStockStages> {

    /**
     * Builds a LiveStockStagesCursor over the given transaction, cursor handle and store.
     */
    static final class Factory implements CursorFactory<LiveStockStages> {
        @Override
        public Cursor<LiveStockStages> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new LiveStockStagesCursor(tx, cursorHandle, boxStore);
        }
    }

    /**
     * Reads mId through LiveStockStages_'s id getter, for getId.
     */
    private static final LiveStockStages_.LiveStockStagesIdGetter ID_GETTER = LiveStockStages_.__ID_GETTER;

    /**
     * Property ids copied once from LiveStockStages_, used as the id half of each pair.
     */
    private final static int __ID_activityId = LiveStockStages_.activityId.id;
    private final static int __ID_name = LiveStockStages_.name.id;
    private final static int __ID_liveStockId = LiveStockStages_.liveStockId.id;

    public LiveStockStagesCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LiveStockStages_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(LiveStockStages entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(LiveStockStages entity) {
        Integer activityId = entity.getActivityId();
        int __id5 = activityId != null ? __ID_activityId : 0;
        String name = entity.getName();
        int __id4 = name != null ? __ID_name : 0;
        Integer liveStockId = entity.getLiveStockId();
        int __id6 = liveStockId != null ? __ID_liveStockId : 0;
        // Numbers are unboxed only when their id is nonzero, so a null one is never unboxed. For
        // example, activityId null gives (0, 0), while activityId 7 gives (activityId's id, 7).
        long __assignedId = collect313311(cursor, entity.getMId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id4, name,
                0, null,
                0, null,
                0, null,
                __id5, __id5 != 0 ? activityId : 0,
                __id6, __id6 != 0 ? liveStockId : 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0);
        // The returned id kept in mId lets a later put of this object update its entry.
        entity.setMId(__assignedId);
        return __assignedId;
    }
}
