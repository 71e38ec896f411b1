/*
 * Immutable record of a named place with its district, province, id and coordinates.
 */
package com.fenriria.geokrishi_farm_adbl.features.weather.dto

data class WeatherPalika(
    val district: String,
    val gid: Int,
    val latitude: Double,
    val longitude: Double,
    val name: String,
    val nep_name: String,
    val province: String
)
