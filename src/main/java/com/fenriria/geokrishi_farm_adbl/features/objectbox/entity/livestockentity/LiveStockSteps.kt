package com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.livestockentity

/** ObjectBox entity LiveStockSteps: the fields are its stored properties, named as in LiveStockSteps_. */
class LiveStockSteps {
    /**
     * Store id, 0 until stored; LiveStockStepsCursor.put writes the assigned id back.
     */
    var mId: Long = 0
    var serverId: Int? = null
    var activityId: Int? = null
    var description: String? = null
    var name: String? = null
    var image: String? = null
    var order: Int? = null
    var liveStockId: Int? = null
}
