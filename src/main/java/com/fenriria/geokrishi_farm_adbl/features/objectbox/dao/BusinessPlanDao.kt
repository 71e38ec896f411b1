/*
 * insertOrUpdate keeps one plan per cropInfoId. It looks up the stored plan with that id and, if
 * one is found, copies its obId into the entity, so put overwrites that plan instead of adding a
 * second row.
 */
package com.fenriria.geokrishi_farm_adbl.features.objectbox.dao

import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.BusinessPlan
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.BusinessPlan_
import io.objectbox.Box
import io.objectbox.BoxStore

/** The business plans fetched per crop, one for each cropInfoId. */
class BusinessPlanDao(var boxStore: BoxStore) : BaseDao<BusinessPlan>() {

    override fun box(): Box<BusinessPlan> = boxStore.boxFor(BusinessPlan::class.java)

    fun findByFarmerCropId(cropId: Int): BusinessPlan? =
        box().query().equal(BusinessPlan_.cropInfoId, cropId.toLong()).build().findFirst()

    fun insertOrUpdate(entity: BusinessPlan) {
        findByFarmerCropId(entity.cropInfoId.toInt())?.let { entity.obId = it.obId }
        box().put(entity)
    }
}
