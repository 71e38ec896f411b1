package com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.csa_category.dto

import java.io.Serializable

/** ObjectBox entity CSACategory: the fields are its stored properties, named as in CSACategory_. */
class CSACategory : Serializable {
    /**
     * Every property has a default, so the class keeps the no-argument constructor the entity
     * needs.
     */
    var mid: Long = 0
    var icon: String? = null
    var id: Int? = null
    var image: String? = null
    var name: String? = null
    var order: Int? = null
}
