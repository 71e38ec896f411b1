package com.fenriria.geokrishi_farm_adbl.features.forgetpassword.dto

/** The help-desk and hotline numbers. */
data class HelpDesk(val contacts: List<Contact>?)
