package com.fenriria.geokrishi_farm_adbl.features.livestock.activity_advisory

/** One page of an advisory: its title, the phases it is for, and its text (HTML). */
class LSActivityDetail(var name: String? = null, var phases: String? = null, var description: String? = null)
