package com.fenriria.geokrishi_farm_adbl.features.livestock.dash

/** A type of livestock as the category strips show it: its name, its picture, and its type ("goat", "cattle" or "buffalo"). */
class LivestockCategory(name: String, icon: Int, id: String) {
    /**
     * The constructor's id is kept as type, not as an identifier.
     */
    val title = name
    val drawable = icon
    val type = id
}
