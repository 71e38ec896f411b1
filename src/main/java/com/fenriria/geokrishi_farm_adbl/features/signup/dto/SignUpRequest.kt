package com.fenriria.geokrishi_farm_adbl.features.signup.dto

/** Body of a farmer's registration. */
data class SignUpRequest(
    val provinceID: Int?,
    val districtName: String?,
    val municipalityName: String?,
    val firstName: String,
    val lastName: String,
    val username: String,
    val password: String,
    val gender: String,
    val wardNo: String?,
    val deviceId: String?,
    val promoCode: String?
)
