package com.fenriria.geokrishi_farm_adbl.features.notification.dto

/** A notification the user has seen: its server id and when. */
data class NIDs(val id: Int, val seenDateTime: String?)
