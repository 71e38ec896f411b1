/*
 * Keeps each calculator item's fertilizers in step with the server. insertOrUpdate reuses the obId
 * of the stored row with the same sId, and findByFertilizerCalcItemId reads one item's rows back
 * as a new list.
 */
package com.fenriria.geokrishi_farm_adbl.features.objectbox.dao

import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.FertilizerPerPhase
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.FertilizerPerPhase_
import io.objectbox.Box
import io.objectbox.BoxStore

/** The fertilizers of each calculator item, keyed by their server id sId. */
class FertilizerPerPhaseDao(var boxStore: BoxStore) : BaseDao<FertilizerPerPhase>() {

    override fun box(): Box<FertilizerPerPhase> = boxStore.boxFor(FertilizerPerPhase::class.java)

    fun insertOrUpdate(entity: FertilizerPerPhase) {
        entity.sId?.let { sId ->
            box().query().equal(FertilizerPerPhase_.sId, sId).build().findFirst()?.let { entity.obId = it.obId }
        }
        // If there is no match, or sId is null, the entity keeps its own obId, and an obId of 0
        // makes put insert a new row.
        box().put(entity)
    }

    fun findByFertilizerCalcItemId(fertilizerCalcItemId: Long): List<FertilizerPerPhase>? =
        ArrayList(box().query().equal(FertilizerPerPhase_.fertilizerCalcItemId, fertilizerCalcItemId).build().find())
}
