package com.fenriria.geokrishi_farm_adbl.features.livestock.activity_advisory

import java.io.Serializable

/** An advisory for a type of livestock; livestockName is that type ("goat", "cattle", "buffalo"). */
class LSActivity : Serializable {
    /**
     * Serializable so it can go in Intent extras; every field may be null.
     */
    var id: Int? = null
    var name: String? = null
    var image: String? = null
    var livestockName: String? = null
}
