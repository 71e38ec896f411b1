/*
 * Stores an AppVersion in a single collect313311 call that both opens and completes the put, since
 * besides its obId it has only two strings and one long. The obId goes in as the key: 0 asks the
 * store for a new id, and any other value replaces that record. The returned id is then set back
 * on the entity.
 */
package com.fenriria.geokrishi_farm_adbl.features.objectbox.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes AppVersion objects to the store: each collect call carries a few properties (id, value), a
 * property id of 0 leaves a null value out, and the last call completes the put.
 */
public final class AppVersionCursor extends Cursor<AppVersion> {

    static final class Factory implements CursorFactory<AppVersion> {
        @Override
        public Cursor<AppVersion> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new AppVersionCursor(tx, cursorHandle, boxStore);
        }
    }

    private static final AppVersion_.AppVersionIdGetter ID_GETTER = AppVersion_.__ID_GETTER;

    private final static int __ID_description = AppVersion_.description.id;
    private final static int __ID_version = AppVersion_.version.id;
    private final static int __ID_timeCheck = AppVersion_.timeCheck.id;

    public AppVersionCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AppVersion_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(AppVersion entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(AppVersion entity) {
        String description = entity.getDescription();
        // When description or version is null it passes id 0, so it is left out and reads back as
        // null.
        int __id2 = description != null ? __ID_description : 0;
        String version = entity.getVersion();
        int __id3 = version != null ? __ID_version : 0;
        // timeCheck is a plain long, so it is always written with its real id, even when it is 0.
        long __assignedId = collect313311(cursor, entity.getObId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id2, description,
                __id3, version,
                0, null,
                0, null,
                __ID_timeCheck, entity.getTimeCheck(),
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0);
        entity.setObId(__assignedId);
        return __assignedId;
    }
}
