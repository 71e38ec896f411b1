/*
 * Writes CSACategory objects into an ObjectBox store. put reads the three strings and two
 * Integers, marks the null ones as skipped, and passes them all to one native collect call. It
 * then stores the returned key in mid. Property ids and the id getter come from CSACategory_,
 * whose Factory builds this cursor for a transaction.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.csa_category.dto;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class CSACategoryCursor extends Cursor<CSACategory> {
    private static final CSACategory_.CSACategoryIdGetter ID_GETTER = CSACategory_.__ID_GETTER;

    private static final int __ID_icon = CSACategory_.icon.id;
    private static final int __ID_id = CSACategory_.id.id;
    private static final int __ID_image = CSACategory_.image.id;
    private static final int __ID_name = CSACategory_.name.id;
    private static final int __ID_order = CSACategory_.order.id;

    public CSACategoryCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CSACategory_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(CSACategory entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(CSACategory entity) {
        String icon = entity.getIcon();
        // A property id of 0 tells the collect call to skip that slot, so a null field is left out
        // rather than written.
        int __id1 = icon != null ? __ID_icon : 0;
        String image = entity.getImage();
        int __id2 = image != null ? __ID_image : 0;
        String name = entity.getName();
        int __id3 = name != null ? __ID_name : 0;
        Integer id = entity.getId();
        int __id4 = id != null ? __ID_id : 0;
        Integer order = entity.getOrder();
        int __id5 = order != null ? __ID_order : 0;

        // Flag 3 lets this single call carry the whole object. The ternaries unbox id and order
        // only when they are non-null, because unboxing a null Integer would throw.
        long __assignedId = collect313311(this.cursor, entity.getMid(),
                3, __id1, icon, __id2, image, __id3, name,
                0, null,
                __id4, __id4 != 0 ? id : 0, __id5, __id5 != 0 ? order : 0,
                0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0);
        // Writing the assigned key back into mid makes a later put of the same object target that
        // row again.
        entity.setMid(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<CSACategory> {
        @Override
        public Cursor<CSACategory> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CSACategoryCursor(tx, cursor, boxStore);
        }
    }
}
