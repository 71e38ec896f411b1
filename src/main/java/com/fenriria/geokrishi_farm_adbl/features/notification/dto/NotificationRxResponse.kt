/*
 * Gson-mapped response holding an id alongside the same notification and reaction fields as the
 * request.
 */
package com.fenriria.geokrishi_farm_adbl.features.notification.dto

import com.google.gson.annotations.SerializedName

data class NotificationRxResponse(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("notification")
    val notification: Int?,
    @SerializedName("reaction")
    val reaction: Int?
)
