package com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_health.dto

/** A reaction to an answer: status 1 = like, 2 = dislike. */
data class CropHealthReaction(val status: Int, val answerId: Int)
