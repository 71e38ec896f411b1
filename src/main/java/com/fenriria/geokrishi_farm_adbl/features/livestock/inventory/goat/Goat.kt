package com.fenriria.geokrishi_farm_adbl.features.livestock.inventory.goat

import java.io.Serializable

/** The farmer's goats of one breed, counted by group; farmerLivestock is the record's server id. */
class Goat : Serializable {
    var farmerLivestock: Int? = null
    /**
     * Every count stays null until it is set, so an unset group is told apart from zero.
     */
    var maleNumber: Int? = null
    var femaleNumber: Int? = null
    var maleKidNumber: Int? = null
    var femaleKidNumber: Int? = null
    var castratedNumber: Int? = null
    var breed: Int? = null
    var breedName: String? = null
    var livestockName: String? = null
}
