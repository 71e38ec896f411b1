package com.fenriria.geokrishi_farm_adbl.features.objectbox.entity

/** ObjectBox entity FertilizerCalcItem: the fields are its stored properties, named as in FertilizerCalcItem_. */
class FertilizerCalcItem {
    /**
     * obId is the store key. sId is only a nullable stored property and is omitted when null.
     */
    var obId: Long = 0
    var sId: Long? = null
    var cropInfo: Int? = null
    var cropInfoName: String? = null
    var description: String? = null
    var phase: Int? = null
    var phaseName: String? = null
    var whenX: String? = null
    var crop_image: String? = null
    var phase_image: String? = null
    var order: Int? = null
}
