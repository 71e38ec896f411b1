package com.fenriria.geokrishi_farm_adbl.features.livestock.dash

/** A type of livestock as the category strips show it; type is "goat", "cattle" or "buffalo". */
data class LivestockCategory(val title: String, val drawable: Int, val type: String)
