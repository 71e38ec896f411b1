package com.fenriria.geokrishi_farm_adbl.sharedpreferences.appmeta

/** The login that "remember me" fills in again. */
data class RememberMe(val username: String, val password: String)
