package com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.dto

/** Subscribes a crop on a farm: area in the farm's unit (a, b, c) and the plantation date (English and Nepali). */
data class CropCultivateReq(
    val cropInfoId: Int,
    val landMeasurementType: String?,
    val farm: Int,
    val a: Int,
    val b: Int,
    val c: Int,
    val plantationDate: String,
    val nepaliPlantationDate: String
)
