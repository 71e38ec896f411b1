/*
 * Writes AppNotification objects into an ObjectBox store and returns the id each one is stored
 * under. put reads every field, pairs each non-null value with its property id from
 * AppNotification_, and sends them to the native cursor handle in three collect calls. The first
 * call is flagged PUT_FLAG_FIRST and the last PUT_FLAG_COMPLETE. The id returned by the final call
 * is written back into the entity with setObId. Factory lets the store create these cursors
 * through AppNotification_.__CURSOR_FACTORY.
 */
package com.fenriria.geokrishi_farm_adbl.firebase;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes <code>AppNotification</code> entities to the store.
 */
public final class AppNotificationCursor extends Cursor<AppNotification> {
    /**
     * Reads obId as a long, giving 0 when it is null.
     */
    private static final AppNotification_.AppNotificationIdGetter ID_GETTER = AppNotification_.__ID_GETTER;

    private final static int __ID_serverId = AppNotification_.serverId.id;
    private final static int __ID_smallIconUrl = AppNotification_.smallIconUrl.id;
    private final static int __ID_largeIconUrl = AppNotification_.largeIconUrl.id;
    private final static int __ID_date = AppNotification_.date.id;
    private final static int __ID_seenDateTime = AppNotification_.seenDateTime.id;
    private final static int __ID_title = AppNotification_.title.id;
    private final static int __ID_body = AppNotification_.body.id;
    private final static int __ID_type = AppNotification_.type.id;
    private final static int __ID_data = AppNotification_.data.id;
    private final static int __ID_clickAction = AppNotification_.clickAction.id;
    private final static int __ID_seen = AppNotification_.seen.id;
    private final static int __ID_likeOrDislike = AppNotification_.likeOrDislike.id;

    public AppNotificationCursor(io.objectbox.Transaction tx, long cursor, io.objectbox.BoxStore boxStore) {
        super(tx, cursor, AppNotification_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(AppNotification entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(AppNotification entity) {
        String serverId = entity.getServerId();
        // A property id of 0 tells collect to skip the slot, so a null string is left out rather
        // than written.
        int __id1 = serverId != null ? __ID_serverId : 0;
        String smallIconUrl = entity.getSmallIconUrl();
        int __id2 = smallIconUrl != null ? __ID_smallIconUrl : 0;
        String largeIconUrl = entity.getLargeIconUrl();
        int __id3 = largeIconUrl != null ? __ID_largeIconUrl : 0;
        String date = entity.getDate();
        int __id4 = date != null ? __ID_date : 0;

        // Strings go in groups of four; this first group opens the object with PUT_FLAG_FIRST, and
        // the next call adds to it with flag 0.
        collect400000(cursor, 0, Cursor.PUT_FLAG_FIRST, __id1, serverId, __id2, smallIconUrl, __id3, largeIconUrl, __id4, date);

        String seenDateTime = entity.getSeenDateTime();
        int __id12 = seenDateTime != null ? __ID_seenDateTime : 0;
        String title = entity.getTitle();
        int __id5 = title != null ? __ID_title : 0;
        String body = entity.getBody();
        int __id6 = body != null ? __ID_body : 0;
        String type = entity.getType();
        int __id7 = type != null ? __ID_type : 0;

        collect400000(cursor, 0, 0, __id12, seenDateTime, __id5, title, __id6, body, __id7, type);
        Long obId = entity.getObId();
        String data = entity.getData();
        int __id8 = data != null ? __ID_data : 0;
        String clickAction = entity.getClickAction();
        int __id9 = clickAction != null ? __ID_clickAction : 0;
        Integer likeOrDislike = entity.getLikeOrDislike();
        int __id13 = likeOrDislike != null ? __ID_likeOrDislike : 0;
        Boolean seen = entity.getSeen();
        int __id11 = seen != null ? __ID_seen : 0;
        // A null obId is sent as 0, which makes the store assign a new id. The ternaries test the
        // property id before unboxing, so a null likeOrDislike or seen is never unboxed and cannot
        // throw. seen is written as 1 for true and 0 for false; for example, a null seen gives
        // property id 0 and value 0. Unused slots are padded with zeros and nulls.
        long __assignedId = collect313311(cursor, obId != null ? obId : 0, PUT_FLAG_COMPLETE, __id8, data, __id9, clickAction, 0, null, 0, null, __id13, __id13 != 0 ? likeOrDislike : 0, __id11, __id11 != 0 && seen ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Writing the id back makes a later put of the same entity update it instead of adding a
        // copy.
        entity.setObId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<AppNotification> {
        @Override
        public Cursor<AppNotification> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new AppNotificationCursor(tx, cursor, boxStore);
        }
    }
}
