package com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.livestockentity

/** ObjectBox entity LiveStockStages: the fields are its stored properties, named as in LiveStockStages_. */
class LiveStockStages {
    /**
     * Store id, 0 until stored; LiveStockStagesCursor.put writes the assigned id back.
     */
    var mId: Long = 0
    var activityId: Int? = null
    var name: String? = null
    var liveStockId: Int? = null
}
