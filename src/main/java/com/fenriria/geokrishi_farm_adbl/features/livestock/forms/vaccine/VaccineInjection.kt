package com.fenriria.geokrishi_farm_adbl.features.livestock.forms.vaccine

/** A vaccine given to a type of livestock. */
class VaccineInjection(var id: Int? = null, var name: String? = null)
