package com.fenriria.geokrishi_farm_adbl.features.login.dto

/** Body of a sign-in with username and password. */
data class LoginRequest(val username: String, val password: String, val fcmToken: String, val deviceType: String)
