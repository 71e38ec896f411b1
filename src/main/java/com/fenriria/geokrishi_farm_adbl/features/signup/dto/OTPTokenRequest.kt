package com.fenriria.geokrishi_farm_adbl.features.signup.dto

/** Body that verifies a one-time password; no caller fills one yet. */
class OTPTokenRequest
