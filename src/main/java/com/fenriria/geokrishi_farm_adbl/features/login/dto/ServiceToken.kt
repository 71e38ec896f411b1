package com.fenriria.geokrishi_farm_adbl.features.login.dto

/** Body of a sign-in with the service token that the host app passed. */
data class ServiceToken(val serviceToken: String, val fcmToken: String, val deviceType: String)
