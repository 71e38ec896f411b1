package com.fenriria.geokrishi_farm_adbl.features.livestock.inventory.buffalo

import java.io.Serializable

/**
 * One of the farmer's animals; farmerLivestock is the record's server id, and the *Exist flags tell
 * whether it has AI, vaccination or deworming records.
 */
class Buffalo : Serializable {
    /**
     * Same fields as Cow. Breed is an id and breedName its name.
     */
    var farmerLivestock: Int? = null
    var name: String? = null
    var weight: Double? = null
    var age: Int? = null
    var ageUnit: String? = null
    var breed: Int? = null
    var breedName: String? = null
    var livestockName: String? = null
    var lastCalvingDate: String? = null
    var lastCalvingDateNepali: String? = null
    /**
     * The flags default to false, so an animal read without them counts as having no records.
     */
    var aiActivityExist: Boolean = false
    var vaccineExist: Boolean = false
    var dewormExist: Boolean = false
}
