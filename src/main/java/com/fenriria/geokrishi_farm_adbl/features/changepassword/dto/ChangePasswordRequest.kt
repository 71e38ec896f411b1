package com.fenriria.geokrishi_farm_adbl.features.changepassword.dto

/** Body of a password change by a signed-in user. */
data class ChangePasswordRequest(val oldPassword: String, val newPassword: String)
