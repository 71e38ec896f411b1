package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.office.dto

/** A district that has organisations of a category. */
data class District(val id: Int?, val name: String?)
