package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.dto

/** A crop activity that is due, as the home carousel shows it; activityId is the Activity's server id (Activity.activity). */
data class DueTask(val activityId: Long, val name: String?, val cropName: String?, val image: String?)
