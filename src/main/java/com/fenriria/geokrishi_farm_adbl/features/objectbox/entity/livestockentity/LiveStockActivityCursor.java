/*
 * Stores LiveStockActivity objects in ObjectBox. put reads each property through its getter and
 * pairs it with its property id, or with 0 when it is null. It sends six strings and five numbers
 * in two collect calls. The first, under PUT_FLAG_FIRST, takes four strings. The second, under
 * PUT_FLAG_COMPLETE and given mId, takes voice, date and all numbers. The store's returned id goes
 * back into mId.
 */
package com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.livestockentity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes LiveStockActivity objects to the store: each collect call carries a few properties (id, value), a
 * property id of 0 leaves a null value out, and the last call completes the put.
 */
public final class LiveStockActivityCursor extends Cursor<LiveStockActivity> {

    /**
     * Builds a LiveStockActivityCursor over the given transaction, cursor handle and store.
     */
    static final class Factory implements CursorFactory<LiveStockActivity> {
        @Override
        public Cursor<LiveStockActivity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new LiveStockActivityCursor(tx, cursorHandle, boxStore);
        }
    }

    /**
     * Reads mId through LiveStockActivity_'s id getter; getId relies on it.
     */
    private static final LiveStockActivity_.LiveStockActivityIdGetter ID_GETTER = LiveStockActivity_.__ID_GETTER;

    /**
     * Property ids copied once from LiveStockActivity_ and used as the id half of each pair put
     * sends.
     */
    private final static int __ID_uuid = LiveStockActivity_.uuid.id;
    private final static int __ID_serverId = LiveStockActivity_.serverId.id;
    private final static int __ID_phase_id = LiveStockActivity_.phase_id.id;
    private final static int __ID_description = LiveStockActivity_.description.id;
    private final static int __ID_liveStockId = LiveStockActivity_.liveStockId.id;
    private final static int __ID_name = LiveStockActivity_.name.id;
    private final static int __ID_image = LiveStockActivity_.image.id;
    private final static int __ID_voice = LiveStockActivity_.voice.id;
    private final static int __ID_order = LiveStockActivity_.order.id;
    private final static int __ID_marked = LiveStockActivity_.marked.id;
    private final static int __ID_date = LiveStockActivity_.date.id;

    public LiveStockActivityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LiveStockActivity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(LiveStockActivity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(LiveStockActivity entity) {
        String uuid = entity.getUuid();
        int __id15 = uuid != null ? __ID_uuid : 0;
        Integer serverId = entity.getServerId();
        int __id16 = serverId != null ? __ID_serverId : 0;
        Integer phase_id = entity.getPhase_id();
        int __id11 = phase_id != null ? __ID_phase_id : 0;
        String description = entity.getDescription();
        int __id3 = description != null ? __ID_description : 0;
        Integer liveStockId = entity.getLiveStockId();
        int __id12 = liveStockId != null ? __ID_liveStockId : 0;
        String name = entity.getName();
        int __id7 = name != null ? __ID_name : 0;
        String image = entity.getImage();
        int __id17 = image != null ? __ID_image : 0;
        String voice = entity.getVoice();
        int __id18 = voice != null ? __ID_voice : 0;
        Integer order = entity.getOrder();
        int __id9 = order != null ? __ID_order : 0;
        String date = entity.getDate();
        int __id14 = date != null ? __ID_date : 0;
        // Carries uuid, description, name and image, which fill all four string slots. It passes
        // id 0 because mId travels only with the closing call.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id15, uuid,
                __id3, description,
                __id7, name,
                __id17, image);
        // voice and date take the remaining string slots. Nullable numbers are unboxed only when
        // their id is nonzero: phase_id null gives (0, 0), while phase_id 3 gives (phase_id's id,
        // 3). marked is never null, so it always goes in under its id, true as 1 and false as 0.
        long __assignedId = collect313311(cursor, entity.getMId(), PUT_FLAG_COMPLETE,
                __id18, voice,
                __id14, date,
                0, null,
                0, null,
                __id16, __id16 != 0 ? serverId : 0,
                __id11, __id11 != 0 ? phase_id : 0,
                __id12, __id12 != 0 ? liveStockId : 0,
                __id9, __id9 != 0 ? order : 0,
                __ID_marked, entity.getMarked() ? 1 : 0,
                0, 0,
                0, 0,
                0, 0);
        // Writing the returned id into mId makes a later put of the same object update its entry
        // instead of adding another.
        entity.setMId(__assignedId);
        return __assignedId;
    }
}
