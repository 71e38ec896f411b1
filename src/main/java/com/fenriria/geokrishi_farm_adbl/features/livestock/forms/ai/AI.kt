package com.fenriria.geokrishi_farm_adbl.features.livestock.forms.ai

import java.io.Serializable

/** An artificial insemination of a cow or buffalo and, when it succeeded, the calving; id is its server id. */
class AI : Serializable {
    var id: Int? = null
    var farmerLivestock: Int? = null
    var aiDate: String? = null
    var aiDateNepali: String? = null
    var breedType: String? = null
    /**
     * Null means not recorded yet; the form then ticks neither the success nor the failed box.
     */
    var aiSuccess: Boolean? = null
    var isCalvingSuccess: Boolean? = null
    var calvingDate: String? = null
    var calvingDateNepali: String? = null
    /**
     * The form matches only the exact strings "male" and "female".
     */
    var bornCalf: String? = null
}
