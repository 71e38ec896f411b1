package com.fenriria.geokrishi_farm_adbl.features.forgetpassword.dto

/** Asks for a password-reset code for an account. */
data class ResetPassword(val username: String)
