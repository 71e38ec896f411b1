package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.crop_health_response.dto

/** A reply in a crop-health thread: the question, the answer replied to (if any) and the text. */
data class CropHealthFeedback(val cropHealthId: Int?, val parentId: Int?, val answer: String)
