package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.dto

/** A category of a menu section (the type asked for, e.g. agri market or insurance). */
data class MenuCategories(val id: Int?, val name: String?, val icon: String?)
