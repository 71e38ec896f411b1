package com.fenriria.geokrishi_farm_adbl.features.objectbox.entity

/** ObjectBox entity Market: the fields are its stored properties, named as in Market_. */
class Market {
    /**
     * Store id, 0 until stored. sid and isSelected are non-null, so they are stored as 0 or false
     * and are never left out.
     */
    var id: Long = 0
    var sid: Int = 0
    var date: String? = null
    var market: Int? = null
    var marketName: String? = null
    var nepDate: String? = null
    var nepaliPara: String? = null
    var productId: Int? = null
    var productName: String? = null
    var productNameEng: String? = null
    var retailMax: Double? = null
    var retailMin: Double? = null
    var wholesaleMax: Double? = null
    var wholesaleMin: Double? = null
    var isSelected: Boolean = false
}
