package com.fenriria.geokrishi_farm_adbl.features.livestock.forms.vaccine

import java.io.Serializable

/** A vaccination of a cow or buffalo with a vaccine (a VaccineInjection id); id is its server id. */
class Vaccine : Serializable {
    var id: Int? = null
    var farmerLivestock: Int? = null
    var date: String? = null
    var dateNepali: String? = null
    /**
     * The id of a VaccineInjection. The form rebuilds the selection on edit from this id and
     * vaccineName.
     */
    var vaccine: Int? = null
    var vaccineName: String? = null
}
