/*
 * Writes Activity objects to an ObjectBox store. put copies twenty-five entity fields into the
 * native cursor through five collect calls of fixed shape. The first call opens the record and the
 * middle three add more values. The last passes the entity's id, writes the four booleans and
 * returns the id the store assigned. Property ids are read from Activity_ once, when the class
 * loads.
 */
package com.fenriria.geokrishi_farm_adbl.features.objectbox.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class ActivityCursor extends Cursor<Activity> {

    /**
     * Returns a new cursor bound to the given transaction and native handle each time it is
     * called.
     */
    static final class Factory implements CursorFactory<Activity> {
        @Override
        public Cursor<Activity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new ActivityCursor(tx, cursorHandle, boxStore);
        }
    }

    private static final Activity_.ActivityIdGetter ID_GETTER = Activity_.__ID_GETTER;

    /**
     * Property ids are cached from Activity_ when the class loads, so put does not look them up on
     * every write.
     */
    private final static int __ID_mId = Activity_.mId.id;
    private final static int __ID_activity = Activity_.activity.id;
    private final static int __ID_farmer_cropId = Activity_.farmer_cropId.id;
    private final static int __ID_name = Activity_.name.id;
    private final static int __ID_phase_id = Activity_.phase_id.id;
    private final static int __ID_phase_name = Activity_.phase_name.id;
    private final static int __ID_crop_name = Activity_.crop_name.id;
    private final static int __ID_order = Activity_.order.id;
    private final static int __ID_description = Activity_.description.id;
    private final static int __ID_notifyMessage = Activity_.notifyMessage.id;
    private final static int __ID_fromT = Activity_.fromT.id;
    private final static int __ID_toT = Activity_.toT.id;
    private final static int __ID_tUnit = Activity_.tUnit.id;
    private final static int __ID_repeatInterval = Activity_.repeatInterval.id;
    private final static int __ID_notifyBefore = Activity_.notifyBefore.id;
    private final static int __ID_agPhaseCrop = Activity_.agPhaseCrop.id;
    private final static int __ID_cropInfo = Activity_.cropInfo.id;
    private final static int __ID_image = Activity_.image.id;
    private final static int __ID_voice = Activity_.voice.id;
    private final static int __ID_associated_tables = Activity_.associated_tables.id;
    private final static int __ID_showBefore = Activity_.showBefore.id;
    private final static int __ID_marked = Activity_.marked.id;
    private final static int __ID_isAudioPlaying = Activity_.isAudioPlaying.id;
    private final static int __ID_isAudioPlayedCompleted = Activity_.isAudioPlayedCompleted.id;
    private final static int __ID_date = Activity_.date.id;

    /**
     * Delegates to Activity_'s id getter, so the cursor reads the id the same way the entity info
     * does.
     */
    @Override
    public long getId(Activity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Activity entity) {
        String mId = entity.getMId();
        // A null String gets property id 0 instead of its real id, which leaves that slot unused,
        // so the field is not written. The same pattern applies to every nullable field below.
        int __id1 = mId != null ? __ID_mId : 0;

        String name = entity.getName();
        int __id2 = name != null ? __ID_name : 0;

        String phase_name = entity.getPhase_name();
        int __id3 = phase_name != null ? __ID_phase_name : 0;

        String crop_name = entity.getCrop_name();
        int __id4 = crop_name != null ? __ID_crop_name : 0;
        // First call starts the put
        collect400000(this.cursor, 0, 1,
                __id1, mId,
                __id2, name,
                __id3, phase_name,
                __id4, crop_name);

        String description = entity.getDescription();
        int __id5 = description != null ? __ID_description : 0;

        String notifyMessage = entity.getNotifyMessage();
        int __id6 = notifyMessage != null ? __ID_notifyMessage : 0;

        String tUnit = entity.getTUnit();
        int __id7 = tUnit != null ? __ID_tUnit : 0;

        String image = entity.getImage();
        int __id8 = image != null ? __ID_image : 0;
        collect400000(this.cursor, 0, 0,
                __id5, description,
                __id6, notifyMessage,
                __id7, tUnit,
                __id8, image);

        String voice = entity.getVoice();
        int __id9 = voice != null ? __ID_voice : 0;

        String associated_tables = entity.getAssociated_tables();
        int __id10 = associated_tables != null ? __ID_associated_tables : 0;

        String date = entity.getDate();
        int __id11 = date != null ? __ID_date : 0;

        // For Integer fields the value is read only when the id is non-zero. When the id is 0 a
        // placeholder 0 is passed with the unused slot, so unboxing never runs on null.
        Integer activity = entity.getActivity();
        int __id12 = activity != null ? __ID_activity : 0;
        Integer farmer_cropId = entity.getFarmer_cropId();
        int __id13 = farmer_cropId != null ? __ID_farmer_cropId : 0;
        Integer phase_id = entity.getPhase_id();
        int __id14 = phase_id != null ? __ID_phase_id : 0;
        Integer order = entity.getOrder();
        int __id15 = order != null ? __ID_order : 0;
        Integer fromT = entity.getFromT();
        int __id16 = fromT != null ? __ID_fromT : 0;
        Integer toT = entity.getToT();
        int __id17 = toT != null ? __ID_toT : 0;
        // This call carries three string slots, one byte-array slot left empty with id 0, three
        // long slots, three int slots, and unused float and double slots. activity, farmer_cropId
        // and phase_id go into the long slots, and order, fromT and toT go into the int slots, so
        // phase_id 7 is sent as 7L.
        collect313311(this.cursor, 0, 0,
                __id9, voice,
                __id10, associated_tables,
                __id11, date,
                0, null,
                __id12, __id12 != 0 ? activity.intValue() : 0L,
                __id13, __id13 != 0 ? farmer_cropId.intValue() : 0L,
                __id14, __id14 != 0 ? phase_id.intValue() : 0L,
                __id15, __id15 != 0 ? order.intValue() : 0,
                __id16, __id16 != 0 ? fromT.intValue() : 0,
                __id17, __id17 != 0 ? toT.intValue() : 0,
                0, 0.0F,
                0, 0.0);

        Integer repeatInterval = entity.getRepeatInterval();
        int __id18 = repeatInterval != null ? __ID_repeatInterval : 0;
        Integer notifyBefore = entity.getNotifyBefore();
        int __id19 = notifyBefore != null ? __ID_notifyBefore : 0;
        Integer agPhaseCrop = entity.getAgPhaseCrop();
        int __id20 = agPhaseCrop != null ? __ID_agPhaseCrop : 0;
        Integer cropInfo = entity.getCropInfo();
        int __id21 = cropInfo != null ? __ID_cropInfo : 0;
        // Four long slots hold the remaining Integer fields. The key argument stays 0 and the flag
        // is 0, as in the other middle calls.
        collect004000(this.cursor, 0, 0,
                __id18, __id18 != 0 ? repeatInterval.intValue() : 0L,
                __id19, __id19 != 0 ? notifyBefore.intValue() : 0L,
                __id20, __id20 != 0 ? agPhaseCrop.intValue() : 0L,
                __id21, __id21 != 0 ? cropInfo.intValue() : 0L);

        // Last call completes the put and returns the stored id
        long __insertedId = collect004000(this.cursor, entity.getId(), 2,
                __ID_showBefore, entity.getShowBefore() ? 1L : 0L,
                __ID_marked, entity.getMarked() ? 1L : 0L,
                __ID_isAudioPlaying, entity.isAudioPlaying() ? 1L : 0L,
                __ID_isAudioPlayedCompleted, entity.isAudioPlayedCompleted() ? 1L : 0L);
        // Copies the stored id back into the entity: a new entity with id 0 comes back with the id
        // the store assigned. The four booleans in the last call are always written, as 1L or 0L,
        // because they are primitives with no null case.
        entity.setId(__insertedId);
        return __insertedId;
    }

    /**
     * Passes Activity_.__INSTANCE so the base Cursor has the entity's property description.
     */
    public ActivityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Activity_.__INSTANCE, boxStore);
    }
}
