/*
 * Writes a DiaryExpense in three ordered collect calls. The two opening calls use key 0 and carry
 * eight of its nine strings, four each. The completing call is keyed by obId and carries
 * offlinePhoto, sId, the three integer ids, syncStatus and amount. Only this last call names the
 * entity's id, so the record is created or replaced there: 0 gets a new id from the store, which
 * is then stored back in obId.
 */
package com.fenriria.geokrishi_farm_adbl.features.objectbox.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes DiaryExpense objects to the store: each collect call carries a few properties (id, value), a
 * property id of 0 leaves a null value out, and the last call completes the put.
 */
public final class DiaryExpenseCursor extends Cursor<DiaryExpense> {

    static final class Factory implements CursorFactory<DiaryExpense> {
        @Override
        public Cursor<DiaryExpense> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new DiaryExpenseCursor(tx, cursorHandle, boxStore);
        }
    }

    private static final DiaryExpense_.DiaryExpenseIdGetter ID_GETTER = DiaryExpense_.__ID_GETTER;

    /**
     * These ids come from DiaryExpense_ and tag each value in a collect pair with the property it
     * belongs to.
     */
    private final static int __ID_mId = DiaryExpense_.mId.id;
    private final static int __ID_sId = DiaryExpense_.sId.id;
    private final static int __ID_amount = DiaryExpense_.amount.id;
    private final static int __ID_farmercropid = DiaryExpense_.farmercropid.id;
    private final static int __ID_cropName = DiaryExpense_.cropName.id;
    private final static int __ID_nepaliDate = DiaryExpense_.nepaliDate.id;
    private final static int __ID_englishDate = DiaryExpense_.englishDate.id;
    private final static int __ID_description = DiaryExpense_.description.id;
    private final static int __ID_expheadingid = DiaryExpense_.expheadingid.id;
    private final static int __ID_expheadingName = DiaryExpense_.expheadingName.id;
    private final static int __ID_phaseid = DiaryExpense_.phaseid.id;
    private final static int __ID_phaseName = DiaryExpense_.phaseName.id;
    private final static int __ID_photo = DiaryExpense_.photo.id;
    private final static int __ID_offlinePhoto = DiaryExpense_.offlinePhoto.id;
    private final static int __ID_syncStatus = DiaryExpense_.syncStatus.id;

    public DiaryExpenseCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DiaryExpense_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(DiaryExpense entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(DiaryExpense entity) {
        String mId = entity.getMId();
        // Each null check sets the id to 0 when the value is missing. For example, with photo null
        // and amount 250.0, photo's slot is skipped while 250.0 is written under __ID_amount.
        int __id2 = mId != null ? __ID_mId : 0;
        Double amount = entity.getAmount();
        int __id4 = amount != null ? __ID_amount : 0;
        Integer farmercropid = entity.getFarmercropid();
        int __id5 = farmercropid != null ? __ID_farmercropid : 0;
        String cropName = entity.getCropName();
        int __id6 = cropName != null ? __ID_cropName : 0;
        String nepaliDate = entity.getNepaliDate();
        int __id7 = nepaliDate != null ? __ID_nepaliDate : 0;
        String englishDate = entity.getEnglishDate();
        int __id8 = englishDate != null ? __ID_englishDate : 0;
        String description = entity.getDescription();
        int __id9 = description != null ? __ID_description : 0;
        Integer expheadingid = entity.getExpheadingid();
        int __id10 = expheadingid != null ? __ID_expheadingid : 0;
        String expheadingName = entity.getExpheadingName();
        int __id11 = expheadingName != null ? __ID_expheadingName : 0;
        Integer phaseid = entity.getPhaseid();
        int __id12 = phaseid != null ? __ID_phaseid : 0;
        String phaseName = entity.getPhaseName();
        int __id13 = phaseName != null ? __ID_phaseName : 0;
        String photo = entity.getPhoto();
        int __id14 = photo != null ? __ID_photo : 0;
        String offlinePhoto = entity.getOfflinePhoto();
        int __id15 = offlinePhoto != null ? __ID_offlinePhoto : 0;
        // The first call's PUT_FLAG_FIRST starts the put; any string passed with id 0 is not
        // stored.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id2, mId,
                __id6, cropName,
                __id7, nepaliDate,
                __id8, englishDate);
        // This middle call has flags 0 and only adds four more strings to the open put.
        collect400000(cursor, 0, 0,
                __id9, description,
                __id11, expheadingName,
                __id13, phaseName,
                __id14, photo);
        // Nullable numbers pass 0 when absent, so no null Integer or Double is unboxed. sId and
        // syncStatus are never null and are always written, syncStatus as 1 or 0, so every stored
        // expense can be matched on true or false.
        long __assignedId = collect313311(cursor, entity.getObId(), PUT_FLAG_COMPLETE,
                __id15, offlinePhoto,
                0, null,
                0, null,
                0, null,
                __ID_sId, entity.getSId(),
                __id5, __id5 != 0 ? farmercropid : 0,
                __id10, __id10 != 0 ? expheadingid : 0,
                __id12, __id12 != 0 ? phaseid : 0,
                __ID_syncStatus, entity.getSyncStatus() ? 1 : 0,
                0, 0,
                0, 0,
                __id4, __id4 != 0 ? amount : 0);
        // With obId set, a later DiaryExpenseDao.persist of the same object replaces its record
        // rather than adding another one.
        entity.setObId(__assignedId);
        return __assignedId;
    }
}
