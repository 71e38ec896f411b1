/*
 * Upserts livestock-guide steps by serverId, lists one activity's steps by order, and deletes
 * every step of one livestock. insertAll copies the stored mId onto each incoming step whose
 * serverId is already stored, so put replaces the old row.
 */
package com.fenriria.geokrishi_farm_adbl.features.objectbox.dao

import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.livestockentity.LiveStockSteps
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.livestockentity.LiveStockSteps_
import io.objectbox.Box
import io.objectbox.BoxStore

/** The steps of the livestock guides' activities, keyed by their server id serverId. */
class LiveStockStepsDao(var boxStore: BoxStore) : BaseDao<LiveStockSteps>() {

    override fun box(): Box<LiveStockSteps> = boxStore.boxFor(LiveStockSteps::class.java)

    fun insertAll(entities: List<LiveStockSteps>) {
        entities.forEach { entity ->
            entity.serverId?.let { id ->
                box().query().equal(LiveStockSteps_.serverId, id.toLong()).build().findFirst()?.let { entity.mId = it.mId }
            }
            // A null serverId skips the lookup, so a step with mId 0 is inserted as a new row on
            // every call.
            box().put(entity)
        }
    }

    /** The activity's steps in their order. */
    fun findByActivityId(activityId: Int): List<LiveStockSteps> =
        ArrayList(box().query().equal(LiveStockSteps_.activityId, activityId.toLong()).order(LiveStockSteps_.order).build().find())

    /**
     * This matches on liveStockId, not on the activity, and widens the Int to Long.
     */
    fun removeByLivestockId(livestockId: Int) =
        box().remove(box().query().equal(LiveStockSteps_.liveStockId, livestockId.toLong()).build().find())
}
