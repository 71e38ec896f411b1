/*
 * Upserts livestock-guide phases by serverId and reads or deletes them per livestock. insertAll
 * gives each phase whose serverId is already stored that row's mId, so phases fetched again
 * overwrite their old rows.
 */
package com.fenriria.geokrishi_farm_adbl.features.objectbox.dao

import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.livestockentity.LiveStockPhases
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.livestockentity.LiveStockPhases_
import io.objectbox.Box
import io.objectbox.BoxStore

/** The phases of the livestock guides, keyed by their server id serverId. */
class LiveStockPhasesDao(var boxStore: BoxStore) : BaseDao<LiveStockPhases>() {

    override fun box(): Box<LiveStockPhases> = boxStore.boxFor(LiveStockPhases::class.java)

    fun insertAll(entities: List<LiveStockPhases>) {
        entities.forEach { entity ->
            entity.serverId?.let { id ->
                box().query().equal(LiveStockPhases_.serverId, id.toLong()).build().findFirst()?.let { entity.mId = it.mId }
            }
            // Each put lands before the next lookup, so a list holding two phases with serverId 4
            // leaves one row, holding the later one's fields.
            box().put(entity)
        }
    }

    /** The livestock's phases in their order. */
    fun findByLivestockId(livestockId: Long): List<LiveStockPhases> =
        ArrayList(box().query().equal(LiveStockPhases_.livestock, livestockId).order(LiveStockPhases_.order).build().find())

    /**
     * The Int id widens to the Long the livestock property is matched against; if nothing matches,
     * nothing is removed.
     */
    fun removeByLivestockId(livestockId: Int) =
        box().remove(box().query().equal(LiveStockPhases_.livestock, livestockId.toLong()).build().find())
}
