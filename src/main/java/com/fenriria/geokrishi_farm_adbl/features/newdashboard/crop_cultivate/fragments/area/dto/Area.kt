package com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.fragments.area.dto

/** The area and plantation date that the crop wizard's last step collects. */
data class Area(
    val farmNewId: Int?,
    val measurement: String?,
    val areaFirst: Int,
    val areaSecond: Int,
    val areaThird: Int,
    val nepaliPlantationDate: String,
    val plantationDate: String,
    val isTodayIsPlantationData: Boolean
)
