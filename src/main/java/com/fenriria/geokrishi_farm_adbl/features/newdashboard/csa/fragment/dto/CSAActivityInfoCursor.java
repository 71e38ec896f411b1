/*
 * Writes CSAActivityInfo objects into an ObjectBox store. Its six strings do not fit in one call,
 * so put sends four of them first in a collect400000 call flagged PUT_FLAG_FIRST. A second,
 * completing call then sends name, audio, the four Integers and the two booleans, using the mid
 * key. The key it returns is written back to mid. Property ids and the id getter come from
 * CSAActivityInfo_, and its Factory creates this cursor.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.fragment.dto;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class CSAActivityInfoCursor extends Cursor<CSAActivityInfo> {
    private static final CSAActivityInfo_.CSAActivityInfoIdGetter ID_GETTER = CSAActivityInfo_.__ID_GETTER;

    private static final int __ID_activity = CSAActivityInfo_.activity.id;
    private static final int __ID_activityName = CSAActivityInfo_.activityName.id;
    private static final int __ID_categoryName = CSAActivityInfo_.categoryName.id;
    private static final int __ID_description = CSAActivityInfo_.description.id;
    private static final int __ID_id = CSAActivityInfo_.id.id;
    private static final int __ID_image = CSAActivityInfo_.image.id;
    private static final int __ID_name = CSAActivityInfo_.name.id;
    private static final int __ID_order = CSAActivityInfo_.order.id;
    private static final int __ID_previous = CSAActivityInfo_.previous.id;
    private static final int __ID_audio = CSAActivityInfo_.audio.id;
    private static final int __ID_isAudioPlaying = CSAActivityInfo_.isAudioPlaying.id;
    private static final int __ID_isAudioPlayedCompleted = CSAActivityInfo_.isAudioPlayedCompleted.id;

    public CSAActivityInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CSAActivityInfo_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(CSAActivityInfo entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(CSAActivityInfo entity) {
        String activityName = entity.getActivityName();
        // Each null value maps to property id 0, and the collect call skips any slot with id 0.
        int __id2 = activityName != null ? __ID_activityName : 0;
        String categoryName = entity.getCategoryName();
        int __id3 = categoryName != null ? __ID_categoryName : 0;
        String description = entity.getDescription();
        int __id4 = description != null ? __ID_description : 0;
        String image = entity.getImage();
        int __id6 = image != null ? __ID_image : 0;

        // Key 0 and PUT_FLAG_FIRST open the object. Nothing is stored as a finished object until
        // the completing call below runs, so the two calls must stay in this order.
        collect400000(this.cursor, 0, PUT_FLAG_FIRST, __id2, activityName, __id3, categoryName, __id4, description, __id6, image);
        // name and audio are held back for the second call because the first call carries only
        // four strings.
        String name = entity.getName();
        int __id7 = name != null ? __ID_name : 0;
        String audio = entity.getAudio();
        int __id8 = audio != null ? __ID_audio : 0;
        Integer activity = entity.getActivity();
        int __id1 = activity != null ? __ID_activity : 0;
        Integer id = entity.getId();
        int __id5 = id != null ? __ID_id : 0;
        Integer order = entity.getOrder();
        int __id9 = order != null ? __ID_order : 0;
        Integer previous = entity.getPrevious();
        int __id10 = previous != null ? __ID_previous : 0;

        // Flag 2 finishes the object opened above. activity, id, order and previous are unboxed
        // only when non-null, because unboxing null would throw. The two booleans are primitives
        // and are always sent as 1 or 0, so they can never be skipped the way null fields are.
        long __assignedId = collect313311(this.cursor, entity.getMid(),
                2, __id7, name, __id8, audio, 0, null,
                0, null,
                __id1, __id1 != 0 ? activity : 0, __id5, __id5 != 0 ? id : 0,
                __id9, __id9 != 0 ? order : 0, __id10, __id10 != 0 ? previous : 0,
                __ID_isAudioPlaying,
                entity.isAudioPlaying() ? 1 : 0, __ID_isAudioPlayedCompleted, entity.isAudioPlayedCompleted() ? 1 : 0,
                0, 0, 0, 0);
        // Storing the assigned key in mid means a later put of this object reuses its row.
        entity.setMid(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<CSAActivityInfo> {
        @Override
        public Cursor<CSAActivityInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CSAActivityInfoCursor(tx, cursor, boxStore);
        }
    }
}
