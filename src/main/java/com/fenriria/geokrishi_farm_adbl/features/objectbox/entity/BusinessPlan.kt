package com.fenriria.geokrishi_farm_adbl.features.objectbox.entity

/** ObjectBox entity BusinessPlan: the fields are its stored properties, named as in BusinessPlan_. The
 * model gives it no entity flag 1, so the store reads it back through this all-properties constructor. */
class BusinessPlan(
    var obId: Long = 0,
    var businessPlanItemJson: String? = null,
    var cropInfoId: Long = 0,
    var cropName: String? = null,
    var income: Double? = null,
    var profit: Double? = null,
    var totalCost: Double? = null
)
