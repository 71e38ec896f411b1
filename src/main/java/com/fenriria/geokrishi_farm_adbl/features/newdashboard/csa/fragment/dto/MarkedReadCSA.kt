package com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.fragment.dto

/** Marks a CSA activity as read. */
data class MarkedReadCSA(val activityId: Int?)
