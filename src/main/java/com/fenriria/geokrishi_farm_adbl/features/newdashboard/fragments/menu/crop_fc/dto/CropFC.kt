package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.crop_fc.dto

/** A crop offered by the fertilizer calculator of the menu. */
data class CropFC(val id: Int?, val name: String?, val photo: String?)
