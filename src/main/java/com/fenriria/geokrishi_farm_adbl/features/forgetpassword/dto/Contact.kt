package com.fenriria.geokrishi_farm_adbl.features.forgetpassword.dto

/** One help-desk line: whom it reaches and the number to dial. */
data class Contact(val name: String?, val number: String?)
