package com.fenriria.geokrishi_farm_adbl.features.livestock.plan.livestockdownload

/** A livestock of the catalogue (goat, cattle, buffalo); isSelected marks the card picked on screen. */
class Livestock {
    var id: Int? = null
    var name: String? = null
    var name_nepali: String? = null
    var photo: String? = null
    /**
     * Transient, so isSelected stays out of the serialized form and comes back false.
     */
    @Transient
    var isSelected: Boolean = false
}
