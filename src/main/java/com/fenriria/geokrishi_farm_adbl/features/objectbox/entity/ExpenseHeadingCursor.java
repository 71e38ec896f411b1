/*
 * Turns one ExpenseHeading into a single native put. ObjectBox gets the cursor through Factory,
 * put reads the three nullable properties, and one collect call flagged both first and complete
 * writes them with the entity's mId and returns the stored id. Property ids are copied from
 * ExpenseHeading_ once, when the class loads, so they always follow that model's numbering.
 */
package com.fenriria.geokrishi_farm_adbl.features.objectbox.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes ExpenseHeading objects to the store: each collect call carries a few properties (id, value), a
 * property id of 0 leaves a null value out, and the last call completes the put.
 */
public final class ExpenseHeadingCursor extends Cursor<ExpenseHeading> {

    static final class Factory implements CursorFactory<ExpenseHeading> {
        @Override
        public Cursor<ExpenseHeading> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new ExpenseHeadingCursor(tx, cursorHandle, boxStore);
        }
    }

    /**
     * getId delegates to this getter from ExpenseHeading_, so the id it reports is decided there
     * and not in this class.
     */
    private static final ExpenseHeading_.ExpenseHeadingIdGetter ID_GETTER = ExpenseHeading_.__ID_GETTER;

    private final static int __ID_sId = ExpenseHeading_.sId.id;
    private final static int __ID_name = ExpenseHeading_.name.id;
    private final static int __ID_photo = ExpenseHeading_.photo.id;

    public ExpenseHeadingCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ExpenseHeading_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(ExpenseHeading entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(ExpenseHeading entity) {
        Integer sId = entity.getSId();
        int __id2 = sId != null ? __ID_sId : 0;
        String name = entity.getName();
        int __id3 = name != null ? __ID_name : 0;
        String photo = entity.getPhoto();
        int __id4 = photo != null ? __ID_photo : 0;
        // name and photo fill two of the four object pairs and sId the first numeric pair; the
        // ternary unboxes sId only when its id is nonzero, so a null sId sends 0 with id 0 and
        // never throws. This same call carries mId, so an mId of 0 makes the store assign a new
        // id.
        long __assignedId = collect313311(cursor, entity.getMId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id3, name,
                __id4, photo,
                0, null,
                0, null,
                __id2, __id2 != 0 ? sId : 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0);
        // Writing the assigned id back means a later put of the same object updates its row
        // instead of inserting another.
        entity.setMId(__assignedId);
        return __assignedId;
    }
}
