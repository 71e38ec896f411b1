package com.fenriria.geokrishi_farm_adbl.features.livestock.inventory

import java.io.Serializable

/** A breed of a type of livestock; livestockName is that livestock's name. */
class Breed : Serializable {
    /**
     * Serializable so it can go in Intent extras; every field may be null.
     */
    var id: Int? = null
    var name: String? = null
    var livestockName: String? = null
}
