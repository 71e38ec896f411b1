package com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.dash

/** A tab of the livestock dashboard. */
data class LivestockTab(val title: String, val drawable: Int)
