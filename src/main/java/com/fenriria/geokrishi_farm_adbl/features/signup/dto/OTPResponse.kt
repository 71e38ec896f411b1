package com.fenriria.geokrishi_farm_adbl.features.signup.dto

/** Answer to a one-time-password request; no caller reads one yet. */
class OTPResponse
