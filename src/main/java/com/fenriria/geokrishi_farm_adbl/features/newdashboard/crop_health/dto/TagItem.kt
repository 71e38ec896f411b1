package com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_health.dto

/** A tag (crop or livestock name) for crop-health questions; isSelected marks the chosen chip. */
data class TagItem(val tag: String? = null, var isSelected: Boolean = false)
