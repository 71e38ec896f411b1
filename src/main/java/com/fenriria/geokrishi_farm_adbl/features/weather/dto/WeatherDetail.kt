package com.fenriria.geokrishi_farm_adbl.features.weather.dto

import com.fenriria.geokrishi_farm_adbl.features.weather.fragment.daily.dto.DailyWeather

/** The coming hours' weather at a place, one entry a time step (dt in Unix seconds, temperatures in kelvin). */
data class WeatherDetail(val list: List<Hourly> = emptyList()) {

    /**
     * Every field has a default, so each class gets a no-argument constructor. A value that never
     * arrives stays 0 or empty.
     */
    data class Hourly(
        val dt: Long = 0,
        val main: Main = Main(),
        val weather: List<DailyWeather.Weather> = emptyList(),
        val wind: Wind = Wind()
    )

    data class Main(val temp: Double = 0.0, val humidity: Int = 0, val pressure: Double = 0.0)

    data class Wind(val speed: Double = 0.0)
}
