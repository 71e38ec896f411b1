package com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.addfarm.dto

/**
 * Body that adds or edits a farm: its name, the unit its area is measured in ("Ropani" for
 * ropani-anna-paisa, "Biga" for biga-kattha-dhur), the area in those three units and, when read, where it is.
 */
data class FarmDetailRequest(
    val name: String,
    val landMeasurementType: String,
    val a: Int,
    val b: Int,
    val c: Int,
    var lat: Double? = null,
    var lon: Double? = null
)
