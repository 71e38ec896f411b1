package com.fenriria.geokrishi_farm_adbl.sharedpreferences

/** The signed-in user: the tokens that the server gave, and who the user is where a login told it. */
data class User(
    val token: String,
    val updated: Boolean,
    val refreshToken: String,
    val username: String = "",
    val partnerName: String? = null,
    val partnerLogo: String? = null,
    val partnerAddress: String? = null,
    val isInAgreement: Boolean = false,
    val isLoggedIn: Boolean = true
)
