package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.video.dto

/** A video: its title and the link that plays it. */
data class VideoLink(val id: Int?, val title: String?, val link: String?)
