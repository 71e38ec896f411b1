/*
 * Writes CSAActivity objects into an ObjectBox store in two native calls. The first call sends the
 * four string fields and is flagged PUT_FLAG_FIRST. The second sends the Integer fields and
 * markedRead, carries the mid key and returns the assigned key, which put stores back in mid.
 * Property ids come from CSAActivity_, and its Factory creates this cursor for a transaction.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.fragment.dto;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class CSAActivityCursor extends Cursor<CSAActivity> {
    private static final CSAActivity_.CSAActivityIdGetter ID_GETTER = CSAActivity_.__ID_GETTER;

    /**
     * Each constant copies a property id from CSAActivity_; for example, markedRead is 9, so these
     * values must match the Property declarations there.
     */
    private static final int __ID_id = CSAActivity_.id.id;
    private static final int __ID_categoryId = CSAActivity_.categoryId.id;
    private static final int __ID_categoryName = CSAActivity_.categoryName.id;
    private static final int __ID_name = CSAActivity_.name.id;
    private static final int __ID_image = CSAActivity_.image.id;
    private static final int __ID_icon = CSAActivity_.icon.id;
    private static final int __ID_order = CSAActivity_.order.id;
    private static final int __ID_markedRead = CSAActivity_.markedRead.id;
    private static final int __ID_previous = CSAActivity_.previous.id;

    public CSAActivityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CSAActivity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(CSAActivity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(CSAActivity entity) {
        String categoryName = entity.getCategoryName();
        // A null string gets property id 0, which makes the collect call skip it.
        int __id3 = categoryName != null ? __ID_categoryName : 0;
        String name = entity.getName();
        int __id4 = name != null ? __ID_name : 0;
        String image = entity.getImage();
        int __id5 = image != null ? __ID_image : 0;
        String icon = entity.getIcon();
        int __id6 = icon != null ? __ID_icon : 0;

        // This first chunk passes key 0 and carries only the strings. It has to run before the
        // collect313311 call below, which completes the same object.
        collect400000(this.cursor, 0, PUT_FLAG_FIRST, __id3, categoryName, __id4, name, __id5, image, __id6, icon);
        Integer id = entity.getId();
        int __id = id != null ? __ID_id : 0;
        Integer categoryId = entity.getCategoryId();
        int __id2 = categoryId != null ? __ID_categoryId : 0;
        Integer order = entity.getOrder();
        int __id7 = order != null ? __ID_order : 0;
        Integer previous = entity.getPrevious();
        int __id9 = previous != null ? __ID_previous : 0;

        // Flag 2 completes the put begun above, so the string slots here are empty. id,
        // categoryId, order and previous are unboxed only when non-null, since unboxing null would
        // throw. markedRead is a primitive and is always written, as 1 or 0.
        long __assignedId = collect313311(this.cursor, entity.getMid(),
                2, 0, null, 0, null, 0, null,
                0, null,
                __id, __id != 0 ? id : 0, __id2, __id2 != 0 ? categoryId : 0,
                __id7, __id7 != 0 ? order : 0, __id9, __id9 != 0 ? previous : 0,
                __ID_markedRead,
                entity.getMarkedRead() ? 1 : 0, 0, 0,
                0, 0, 0, 0);
        // The key returned by the completing call is kept in mid, so a later put of this object
        // addresses the same row.
        entity.setMid(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<CSAActivity> {
        @Override
        public Cursor<CSAActivity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CSAActivityCursor(tx, cursor, boxStore);
        }
    }
}
