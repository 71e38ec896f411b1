package com.fenriria.geokrishi_farm_adbl.features.weather.fragment.daily.dto

/** The coming days' weather at a place, one entry a day (dt in Unix seconds, temperatures in kelvin). */
data class DailyWeather(val list: List<MList> = emptyList()) {

    /** A missing rain or snow figure reads as 0 mm. */
    data class MList(
        val dt: Long = 0,
        val weather: List<Weather> = emptyList(),
        val humidity: Int = 0,
        val temp: Temp = Temp(),
        val rain: Double = 0.0,
        val snow: Double = 0.0,
        val pressure: Double = 0.0,
        val speed: Double = 0.0
    )

    /**
     * description is the English condition name, which WeatherNameUtils turns into Nepali for
     * display.
     */
    data class Weather(val description: String = "", val icon: String = "")

    /**
     * All four are kelvin; subtract 273.15 for Celsius, so 300.15 reads as 27 °C.
     */
    data class Temp(val day: Double = 0.0, val morn: Double = 0.0, val eve: Double = 0.0, val night: Double = 0.0)
}
