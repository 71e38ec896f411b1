package com.fenriria.geokrishi_farm_adbl.features.profile_update.dto

/** A farmer's edited profile; photoPath is a local image file sent with it, if any. */
data class UpdateProfile(
    val firstName: String?,
    val lastName: String?,
    val alternateNo: String?,
    val age: Int?,
    val sex: String?,
    val education: String?,
    val photoPath: String? = null
)
