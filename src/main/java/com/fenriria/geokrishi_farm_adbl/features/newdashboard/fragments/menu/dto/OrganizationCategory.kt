package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.dto

/** A category (or sub-category) of organisations. */
data class OrganizationCategory(val id: Int?, val name: String?, val icon: String?)
