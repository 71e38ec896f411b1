/*
 * Video category: an id and the name that the category list shows.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.video.dto

data class VideoCategory(val id: Int?, val category: String?)
