/*
 * Stores LiveStockImages objects in ObjectBox with one collect call flagged both PUT_FLAG_FIRST
 * and PUT_FLAG_COMPLETE, because its one string and three numbers fit that call's slots. getId
 * reads mId through LiveStockImages_'s getter. The id the store returns goes back into mId.
 */
package com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.livestockentity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes LiveStockImages objects to the store: each collect call carries a few properties (id, value), a
 * property id of 0 leaves a null value out, and the last call completes the put.
 */
public final class LiveStockImagesCursor extends Cursor<LiveStockImages> {

    /**
     * Builds a LiveStockImagesCursor over the given transaction, cursor handle and store.
     */
    static final class Factory implements CursorFactory<LiveStockImages> {
        @Override
        public Cursor<LiveStockImages> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new LiveStockImagesCursor(tx, cursorHandle, boxStore);
        }
    }

    private static final LiveStockImages_.LiveStockImagesIdGetter ID_GETTER = LiveStockImages_.__ID_GETTER;

    /**
     * Property ids copied once from LiveStockImages_ and used as the id half of each pair.
     */
    private final static int __ID_serverId = LiveStockImages_.serverId.id;
    private final static int __ID_image = LiveStockImages_.image.id;
    private final static int __ID_imageInfoId = LiveStockImages_.imageInfoId.id;
    private final static int __ID_liveStockId = LiveStockImages_.liveStockId.id;

    public LiveStockImagesCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LiveStockImages_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(LiveStockImages entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(LiveStockImages entity) {
        String image = entity.getImage();
        int __id3 = image != null ? __ID_image : 0;
        Integer imageInfoId = entity.getImageInfoId();
        int __id4 = imageInfoId != null ? __ID_imageInfoId : 0;
        Integer liveStockId = entity.getLiveStockId();
        int __id5 = liveStockId != null ? __ID_liveStockId : 0;
        // serverId is a plain Int, so it always goes in under its id, even when it is 0.
        // imageInfoId and liveStockId are unboxed only when non-null; a null one gives the pair
        // (0, 0) and is left out.
        long __assignedId = collect313311(cursor, entity.getMId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id3, image,
                0, null,
                0, null,
                0, null,
                __ID_serverId, entity.getServerId(),
                __id4, __id4 != 0 ? imageInfoId : 0,
                __id5, __id5 != 0 ? liveStockId : 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0);
        // The returned id is kept in mId, so putting the same object again updates its entry.
        entity.setMId(__assignedId);
        return __assignedId;
    }
}
