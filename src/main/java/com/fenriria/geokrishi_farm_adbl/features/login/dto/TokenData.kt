package com.fenriria.geokrishi_farm_adbl.features.login.dto

/** The session that a sign-in gives: the tokens, whether the profile is complete, and who the user is. */
data class TokenData(
    val accessToken: String,
    val refreshToken: String,
    val updated: Boolean,
    val userInfo: UserInfo
)
