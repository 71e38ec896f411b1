package com.fenriria.geokrishi_farm_adbl.features.dashboard.feedback.dto

/** A user's feedback, with the fields that FeedBackDialog collects. */
data class FeedBackRequest(
    val title: String? = null,
    val company: String? = null,
    val feedback: String? = null,
    val name: String? = null,
    val mobileNo: String? = null
)
