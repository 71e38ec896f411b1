/*
 * Stores SubscribedLivestock objects in ObjectBox. put reads each field through its getter and
 * pairs it with its property id, or with 0 when it is null. It sends the pairs in two collect
 * calls. The first, under PUT_FLAG_FIRST, takes the four strings. The second, under
 * PUT_FLAG_COMPLETE and given mId, takes the five numbers and flags. The id the store returns goes
 * back through setMId.
 */
package com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.livestockentity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes SubscribedLivestock objects to the store: each collect call carries a few properties (id, value), a
 * property id of 0 leaves a null value out, and the last call completes the put.
 */
public final class SubscribedLivestockCursor extends Cursor<SubscribedLivestock> {

    /**
     * Builds a SubscribedLivestockCursor over the given transaction, cursor handle and store.
     */
    static final class Factory implements CursorFactory<SubscribedLivestock> {
        @Override
        public Cursor<SubscribedLivestock> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new SubscribedLivestockCursor(tx, cursorHandle, boxStore);
        }
    }

    /**
     * Reads mId through SubscribedLivestock_'s id getter, for getId.
     */
    private static final SubscribedLivestock_.SubscribedLivestockIdGetter ID_GETTER = SubscribedLivestock_.__ID_GETTER;

    /**
     * Property ids copied once from SubscribedLivestock_, used as the id half of each pair.
     */
    private final static int __ID_livestockId = SubscribedLivestock_.livestockId.id;
    private final static int __ID_subscribedLivestockId = SubscribedLivestock_.subscribedLivestockId.id;
    private final static int __ID_name = SubscribedLivestock_.name.id;
    private final static int __ID_name_nepali = SubscribedLivestock_.name_nepali.id;
    private final static int __ID_source = SubscribedLivestock_.source.id;
    private final static int __ID_photo = SubscribedLivestock_.photo.id;
    private final static int __ID_isSync = SubscribedLivestock_.isSync.id;
    private final static int __ID_isSubscribed = SubscribedLivestock_.isSubscribed.id;
    private final static int __ID_isSelected = SubscribedLivestock_.isSelected.id;

    public SubscribedLivestockCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SubscribedLivestock_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(SubscribedLivestock entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(SubscribedLivestock entity) {
        Integer subscribedLivestockId = entity.getSubscribedLivestockId();
        int __id8 = subscribedLivestockId != null ? __ID_subscribedLivestockId : 0;
        String name = entity.getName();
        int __id3 = name != null ? __ID_name : 0;
        String name_nepali = entity.getName_nepali();
        int __id4 = name_nepali != null ? __ID_name_nepali : 0;
        String source = entity.getSource();
        int __id11 = source != null ? __ID_source : 0;
        String photo = entity.getPhoto();
        int __id5 = photo != null ? __ID_photo : 0;
        // name, name_nepali, source and photo fill all four string slots. The call passes id 0
        // because mId goes only with the closing call.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id3, name,
                __id4, name_nepali,
                __id11, source,
                __id5, photo);
        // The string slots stay empty here. livestockId is a plain int and always goes in.
        // subscribedLivestockId is unboxed only when non-null: null gives (0, 0), while 12 gives
        // (its id, 12). isSync, isSubscribed and getSelected are stored as 1 for true and 0 for
        // false.
        long __assignedId = collect313311(cursor, entity.getMId(), PUT_FLAG_COMPLETE,
                0, null,
                0, null,
                0, null,
                0, null,
                __ID_livestockId, entity.getLivestockId(),
                __id8, __id8 != 0 ? subscribedLivestockId : 0,
                __ID_isSync, entity.isSync() ? 1 : 0,
                __ID_isSubscribed, entity.isSubscribed() ? 1 : 0,
                __ID_isSelected, entity.getSelected() ? 1 : 0,
                0, 0,
                0, 0,
                0, 0);
        // Writing the returned id back makes a later put of this object update its entry instead
        // of adding one.
        entity.setMId(__assignedId);
        return __assignedId;
    }
}
