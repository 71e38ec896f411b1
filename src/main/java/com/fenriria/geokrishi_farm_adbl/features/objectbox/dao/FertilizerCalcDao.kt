package com.fenriria.geokrishi_farm_adbl.features.objectbox.dao

import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.FertilizerCalcItem
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.FertilizerCalcItem_
import io.objectbox.Box
import io.objectbox.BoxStore

/** The fertilizer calculator's items per crop, keyed by their server id sId. */
class FertilizerCalcDao(var boxStore: BoxStore) : BaseDao<FertilizerCalcItem>() {

    override fun box(): Box<FertilizerCalcItem> = boxStore.boxFor(FertilizerCalcItem::class.java)

    /**
     * This upserts by sId, taking the stored obId so put overwrites. An item without sId is always
     * added as new.
     */
    fun insertOrUpdate(entity: FertilizerCalcItem) {
        entity.sId?.let { sId ->
            box().query().equal(FertilizerCalcItem_.sId, sId).build().findFirst()?.let { entity.obId = it.obId }
        }
        box().put(entity)
    }

    /** The items of crop cropId in their order. */
    fun findByFarmerCropId(cropId: Long): List<FertilizerCalcItem>? =
        ArrayList(box().query().equal(FertilizerCalcItem_.cropInfo, cropId).order(FertilizerCalcItem_.order).build().find())
}
