package com.fenriria.geokrishi_farm_adbl.features.newdashboard.product.dto

/** Filters a paged list; annotation is a tag, empty for all. */
class Filter {
    var annotation: String = ""
}
