package com.fenriria.geokrishi_farm_adbl.features.forgetpassword.confirmpassword.dto

/** Sets a new password with the reset code (token) that the user was sent. */
data class ConfirmPassword(val token: String, val password: String)
