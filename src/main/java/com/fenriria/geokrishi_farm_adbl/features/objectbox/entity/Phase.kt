package com.fenriria.geokrishi_farm_adbl.features.objectbox.entity

import java.io.Serializable

/** ObjectBox entity Phase: the fields are its stored properties, named as in Phase_. */
class Phase : Serializable {
    /**
     * Store id; PhaseCursor.put sets it to the id the store assigns.
     */
    var mid: Long = 0
    var name: String? = null
    var order: Int? = null
    var cropName: String? = null
    var sPhaseId: Int? = null
    var cropInfo: Int? = null
    var photo: String? = null
}
