package com.fenriria.geokrishi_farm_adbl.features.profile_update.dto

/** A farmer's edited profile. */
data class UpdateProfile(
    val firstName: String?,
    val lastName: String?,
    val alternateNo: String?,
    val age: Int?,
    val sex: String?,
    val education: String?
)
