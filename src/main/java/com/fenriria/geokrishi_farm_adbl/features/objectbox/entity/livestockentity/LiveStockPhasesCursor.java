/*
 * Stores LiveStockPhases objects in ObjectBox. put reads each property through its getter and
 * pairs it with its property id, or with 0 when it is null. It has five strings, one more than a
 * call's four string slots, so it needs two collect calls. The first, under PUT_FLAG_FIRST, takes
 * description, image, livestock_name and name. The second, under PUT_FLAG_COMPLETE and given mId,
 * takes notification_icon and the three numbers. The store's returned id goes back into mId.
 */
package com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.livestockentity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes LiveStockPhases objects to the store: each collect call carries a few properties (id, value), a
 * property id of 0 leaves a null value out, and the last call completes the put.
 */
public final class LiveStockPhasesCursor extends Cursor<LiveStockPhases> {

    /**
     * Builds a LiveStockPhasesCursor over the given transaction, cursor handle and store.
     */
    static final class Factory implements CursorFactory<LiveStockPhases> {
        @Override
        public Cursor<LiveStockPhases> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new LiveStockPhasesCursor(tx, cursorHandle, boxStore);
        }
    }

    /**
     * Reads mId through LiveStockPhases_'s id getter, for getId.
     */
    private static final LiveStockPhases_.LiveStockPhasesIdGetter ID_GETTER = LiveStockPhases_.__ID_GETTER;

    /**
     * Property ids copied once from LiveStockPhases_, used as the id half of every pair put sends.
     */
    private final static int __ID_serverId = LiveStockPhases_.serverId.id;
    private final static int __ID_description = LiveStockPhases_.description.id;
    private final static int __ID_image = LiveStockPhases_.image.id;
    private final static int __ID_livestock = LiveStockPhases_.livestock.id;
    private final static int __ID_livestock_name = LiveStockPhases_.livestock_name.id;
    private final static int __ID_name = LiveStockPhases_.name.id;
    private final static int __ID_notification_icon = LiveStockPhases_.notification_icon.id;
    private final static int __ID_order = LiveStockPhases_.order.id;

    public LiveStockPhasesCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LiveStockPhases_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(LiveStockPhases entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(LiveStockPhases entity) {
        Integer serverId = entity.getServerId();
        int __id12 = serverId != null ? __ID_serverId : 0;
        String description = entity.getDescription();
        int __id5 = description != null ? __ID_description : 0;
        String image = entity.getImage();
        int __id6 = image != null ? __ID_image : 0;
        Integer livestock = entity.getLivestock();
        int __id7 = livestock != null ? __ID_livestock : 0;
        String livestock_name = entity.getLivestock_name();
        int __id8 = livestock_name != null ? __ID_livestock_name : 0;
        String name = entity.getName();
        int __id9 = name != null ? __ID_name : 0;
        String notification_icon = entity.getNotification_icon();
        int __id10 = notification_icon != null ? __ID_notification_icon : 0;
        Integer order = entity.getOrder();
        int __id11 = order != null ? __ID_order : 0;
        // Passes id 0 because mId goes only with the closing call. A null string here is sent with
        // id 0, which leaves that property out.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id5, description,
                __id6, image,
                __id8, livestock_name,
                __id9, name);
        // notification_icon takes the first string slot. serverId, livestock and order are unboxed
        // only when non-null: livestock null gives (0, 0), while livestock 2 gives (livestock's
        // id, 2).
        long __assignedId = collect313311(cursor, entity.getMId(), PUT_FLAG_COMPLETE,
                __id10, notification_icon,
                0, null,
                0, null,
                0, null,
                __id12, __id12 != 0 ? serverId : 0,
                __id7, __id7 != 0 ? livestock : 0,
                __id11, __id11 != 0 ? order : 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0);
        // Writing the returned id into mId makes a later put of this object update its entry
        // rather than add one.
        entity.setMId(__assignedId);
        return __assignedId;
    }
}
