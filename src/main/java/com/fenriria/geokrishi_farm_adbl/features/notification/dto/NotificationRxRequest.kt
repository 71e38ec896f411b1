/*
 * Gson request body pairing a nullable notification value with a nullable reaction value.
 */
package com.fenriria.geokrishi_farm_adbl.features.notification.dto

import com.google.gson.annotations.SerializedName

data class NotificationRxRequest(
    @SerializedName("notification")
    val notification: Int?,
    @SerializedName("reaction")
    val reaction: Int?
)
