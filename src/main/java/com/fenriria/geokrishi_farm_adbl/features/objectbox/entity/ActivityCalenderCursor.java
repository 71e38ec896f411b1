/*
 * Turns one ActivityCalender into a stored record through three collect calls in a fixed order.
 * The first opens the put with PUT_FLAG_FIRST and key 0 and carries the four strings. The second
 * carries six integer properties. The last passes the entity's id with PUT_FLAG_COMPLETE, adds the
 * remaining values and finishes the write. The property ids come from ActivityCalender_, and the
 * id the store returns is written back onto the entity.
 */
package com.fenriria.geokrishi_farm_adbl.features.objectbox.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes ActivityCalender objects to the store: each collect call carries a few properties (id, value), a
 * property id of 0 leaves a null value out, and the last call completes the put.
 */
public final class ActivityCalenderCursor extends Cursor<ActivityCalender> {

    static final class Factory implements CursorFactory<ActivityCalender> {
        @Override
        public Cursor<ActivityCalender> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new ActivityCalenderCursor(tx, cursorHandle, boxStore);
        }
    }

    private static final ActivityCalender_.ActivityCalenderIdGetter ID_GETTER = ActivityCalender_.__ID_GETTER;

    /**
     * Each __ID_ constant is the model's property id; a nonzero id in a collect pair names the
     * property its value is written to.
     */
    private final static int __ID_serverId = ActivityCalender_.serverId.id;
    private final static int __ID_activityId = ActivityCalender_.activityId.id;
    private final static int __ID_fromT = ActivityCalender_.fromT.id;
    private final static int __ID_toT = ActivityCalender_.toT.id;
    private final static int __ID_tUnit = ActivityCalender_.tUnit.id;
    private final static int __ID_repeatInterval = ActivityCalender_.repeatInterval.id;
    private final static int __ID_notifyBefore = ActivityCalender_.notifyBefore.id;
    private final static int __ID_agPhaseCrop = ActivityCalender_.agPhaseCrop.id;
    private final static int __ID_cropInfo = ActivityCalender_.cropInfo.id;
    private final static int __ID_notifyMessage = ActivityCalender_.notifyMessage.id;
    private final static int __ID_showBefore = ActivityCalender_.showBefore.id;
    private final static int __ID_notificationIcon = ActivityCalender_.notificationIcon.id;
    private final static int __ID_showedNotificationDay = ActivityCalender_.showedNotificationDay.id;

    public ActivityCalenderCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ActivityCalender_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(ActivityCalender entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(ActivityCalender entity) {
        Integer serverId = entity.getServerId();
        // Example: a serverId of 12 sets __id14 to __ID_serverId and 12 is written. A null
        // serverId sets it to 0, the slot is skipped, and the property reads back as null.
        int __id14 = serverId != null ? __ID_serverId : 0;
        Integer activityId = entity.getActivityId();
        int __id2 = activityId != null ? __ID_activityId : 0;
        Integer fromT = entity.getFromT();
        int __id3 = fromT != null ? __ID_fromT : 0;
        Integer toT = entity.getToT();
        int __id4 = toT != null ? __ID_toT : 0;
        String tUnit = entity.getTUnit();
        int __id5 = tUnit != null ? __ID_tUnit : 0;
        Integer repeatInterval = entity.getRepeatInterval();
        int __id6 = repeatInterval != null ? __ID_repeatInterval : 0;
        Integer notifyBefore = entity.getNotifyBefore();
        int __id7 = notifyBefore != null ? __ID_notifyBefore : 0;
        Integer agPhaseCrop = entity.getAgPhaseCrop();
        int __id8 = agPhaseCrop != null ? __ID_agPhaseCrop : 0;
        Integer cropInfo = entity.getCropInfo();
        int __id9 = cropInfo != null ? __ID_cropInfo : 0;
        String notifyMessage = entity.getNotifyMessage();
        int __id10 = notifyMessage != null ? __ID_notifyMessage : 0;
        String notificationIcon = entity.getNotificationIcon();
        int __id12 = notificationIcon != null ? __ID_notificationIcon : 0;
        String showedNotificationDay = entity.getShowedNotificationDay();
        int __id13 = showedNotificationDay != null ? __ID_showedNotificationDay : 0;
        // The strings go first. A null string passes id 0 together with a null value, so nothing
        // is stored for it.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id5, tUnit,
                __id10, notifyMessage,
                __id12, notificationIcon,
                __id13, showedNotificationDay);
        // Each numeric value is passed only when its id is nonzero, and 0 is passed otherwise.
        // This keeps a null Integer from being unboxed and throwing.
        collect313311(cursor, 0, 0,
                0, null,
                0, null,
                0, null,
                0, null,
                __id14, __id14 != 0 ? serverId : 0,
                __id2, __id2 != 0 ? activityId : 0,
                __id3, __id3 != 0 ? fromT : 0,
                __id4, __id4 != 0 ? toT : 0,
                __id6, __id6 != 0 ? repeatInterval : 0,
                __id7, __id7 != 0 ? notifyBefore : 0,
                0, 0,
                0, 0);
        // The key entity.getId() decides the outcome: 0 makes the store assign a new id, and an id
        // already stored replaces that record. showBefore always carries its real id and is sent
        // as 1 or 0.
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id8, __id8 != 0 ? agPhaseCrop : 0,
                __id9, __id9 != 0 ? cropInfo : 0,
                __ID_showBefore, entity.getShowBefore() ? 1 : 0,
                0, 0);
        // Because the id is written back, a second put of the same object replaces its record
        // instead of adding a copy.
        entity.setId(__assignedId);
        return __assignedId;
    }
}
