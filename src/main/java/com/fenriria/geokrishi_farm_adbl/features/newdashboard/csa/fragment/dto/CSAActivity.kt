package com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.fragment.dto

import java.io.Serializable

/** ObjectBox entity CSAActivity: the fields are its stored properties, named as in CSAActivity_. */
class CSAActivity : Serializable {
    /**
     * Serializable because CSAActivityFragment.newInstance puts it into a Bundle as an argument.
     */
    var mid: Long = 0
    var id: Int? = null
    var categoryId: Int? = null
    var categoryName: String? = null
    var name: String? = null
    var image: String? = null
    var icon: String? = null
    var order: Int? = null
    var markedRead: Boolean = false
    var previous: Int? = null
}
