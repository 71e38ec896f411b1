/*
 * Holds the Gson-parsed price graph, with average, maximum and minimum series, each a list of x/y
 * float points.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.market.dto

import com.google.gson.annotations.SerializedName

data class MarketGraph (
    @SerializedName("avg_data") val avgData : List<Coordinate>,
    @SerializedName("max_data") val maxData : List<Coordinate>,
    @SerializedName("min_data") val minData : List<Coordinate>,
) {
    data class Coordinate(
        @SerializedName("x") val x : Float,
        @SerializedName("y") val y : Float,
    )
}
