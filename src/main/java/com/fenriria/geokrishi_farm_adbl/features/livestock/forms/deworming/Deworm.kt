package com.fenriria.geokrishi_farm_adbl.features.livestock.forms.deworming

import java.io.Serializable

/** A deworming of a cow or buffalo with a medicine; id is its server id. */
class Deworm : Serializable {
    /**
     * The adapter shows dateNepali and date side by side.
     */
    var id: Int? = null
    var farmerLivestock: Int? = null
    var date: String? = null
    var dateNepali: String? = null
    var medicine: String? = null
}
