package com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.livestockentity

import java.io.Serializable

/** ObjectBox entity LiveStockActivity: the fields are its stored properties, named as in LiveStockActivity_. */
class LiveStockActivity : Serializable {
    /**
     * Store id, 0 until stored. marked is non-null, so every put writes it as true or false.
     */
    var mId: Long = 0
    var uuid: String? = null
    var serverId: Int? = null
    var phase_id: Int? = null
    var description: String? = null
    var liveStockId: Int? = null
    var name: String? = null
    var image: String? = null
    var voice: String? = null
    var order: Int? = null
    var marked: Boolean = false
    var date: String? = null
}
