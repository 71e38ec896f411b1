/*
 * Sub-category of a video category; its name fills the picker.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.video.dto

data class VideoSubCategory(val id: Int?, val subcategory: String?)
