package com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.dto

/** A crop that can be grown; isSelected marks the one picked in the list. */
data class CropCultivate(val id: Int?, val name: String?, val photo: String?, var isSelected: Boolean = false)
