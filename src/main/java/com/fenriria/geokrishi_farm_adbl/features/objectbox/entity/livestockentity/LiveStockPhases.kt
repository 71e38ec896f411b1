package com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.livestockentity

import java.io.Serializable

/** ObjectBox entity LiveStockPhases: the fields are its stored properties, named as in LiveStockPhases_. */
class LiveStockPhases : Serializable {
    /**
     * Store id, 0 until stored; LiveStockPhasesCursor.put writes the assigned id back.
     */
    var mId: Long = 0
    var serverId: Int? = null
    var description: String? = null
    var image: String? = null
    var livestock: Int? = null
    var livestock_name: String? = null
    var name: String? = null
    var notification_icon: String? = null
    var order: Int? = null
}
