package com.fenriria.geokrishi_farm_adbl.features.objectbox.dao

import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Phase
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Phase_
import io.objectbox.Box
import io.objectbox.BoxStore

/** The phases of the crop guides, keyed by server phase id sPhaseId and crop cropInfo. */
class PhaseDao(var boxStore: BoxStore) : BaseDao<Phase>() {

    override fun box(): Box<Phase> = boxStore.boxFor(Phase::class.java)

    fun insertAll(entities: List<Phase>) {
        entities.forEach { entity ->
            if (entity.sPhaseId != null && entity.cropInfo != null) {
                box().query().equal(Phase_.sPhaseId, entity.sPhaseId!!.toLong())
                    .equal(Phase_.cropInfo, entity.cropInfo!!.toLong()).build().findFirst()
                    ?.let { entity.mid = it.mid }
            }
            box().put(entity)
        }
    }

    /** The crop's phases in their order. */
    fun findByCropInfoId(cropInfoId: Int): List<Phase> =
        box().query().equal(Phase_.cropInfo, cropInfoId.toLong()).order(Phase_.order).build().find()
}
