package com.fenriria.geokrishi_farm_adbl.features.signup.dto

/** Body of a request for a one-time password; no caller fills one yet. */
class OTPRequest
