package com.fenriria.geokrishi_farm_adbl.features.objectbox.dao

import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.livestockentity.LiveStockActivity
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.livestockentity.LiveStockActivity_
import io.objectbox.Box
import io.objectbox.BoxStore

/** The activities of the livestock guides' phases, keyed by their server id serverId. */
class LiveStockActivityDao(var boxStore: BoxStore) : BaseDao<LiveStockActivity>() {

    override fun box(): Box<LiveStockActivity> = boxStore.boxFor(LiveStockActivity::class.java)

    /** Stores the activities; one stored before keeps its done mark. */
    fun insertAll(entities: List<LiveStockActivity>) {
        entities.forEach { entity ->
            entity.serverId?.let { id ->
                box().query().equal(LiveStockActivity_.serverId, id.toLong()).build().findFirst()?.let {
                    // Taking the stored mId makes put overwrite the activity instead of adding a
                    // copy.
                    entity.mId = it.mId
                    // The stored mark wins over the incoming one, so a refresh from the server
                    // keeps the farmer's progress.
                    entity.marked = it.marked
                }
            }
            // An activity without serverId, or not yet stored, is added with the mark it brings.
            box().put(entity)
        }
    }

    /** The phase's activities in their order. */
    fun findByPhaseId(phaseId: Int): List<LiveStockActivity> =
        ArrayList(box().query().equal(LiveStockActivity_.phase_id, phaseId.toLong()).order(LiveStockActivity_.order).build().find())

    /**
     * This removes the livestock's activities across all its phases.
     */
    fun removeByLivestockId(livestockId: Int) =
        box().remove(box().query().equal(LiveStockActivity_.liveStockId, livestockId.toLong()).build().find())
}
