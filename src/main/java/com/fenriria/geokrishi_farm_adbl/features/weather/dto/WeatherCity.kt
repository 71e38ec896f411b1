package com.fenriria.geokrishi_farm_adbl.features.weather.dto

/** A city that weather can be shown for. */
data class WeatherCity(val id: Int?, val name: String?)
