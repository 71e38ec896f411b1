/*
 * Maps an English weather description to a Nepali string resource by keyword matching, and falls
 * back to the input text.
 */
package com.fenriria.geokrishi_farm_adbl.utils

import android.content.Context
import com.fenriria.geokrishi_farm_adbl.R

object WeatherNameUtils {

    /** The Nepali name of an OpenWeatherMap condition ("light rain", "few clouds"...); an unknown one as it is. */
    fun getNepaliWeatherNameByEnglishName(name: String, context: Context): String {
        // The else branch returns the original, untrimmed name.
        val n = name.trim().lowercase()
        // The first match wins. "thunderstorm with light rain" gives thunderstorm, "heavy
        // intensity rain" gives heavy rain, and "broken clouds" misses the few-clouds branch and
        // gets the general clouds string.
        val res = when {
            "thunder" in n -> R.string.weather_thunderstorm
            "drizzle" in n -> R.string.weather_drizzle
            "snow" in n || "sleet" in n -> R.string.weather_snow
            "rain" in n && ("heavy" in n || "extreme" in n) -> R.string.weather_heavy_rain
            "rain" in n && "light" in n -> R.string.weather_light_rain
            "rain" in n -> R.string.weather_rain
            "clear" in n -> R.string.weather_clear_sky
            "few clouds" in n || "scattered" in n -> R.string.weather_few_clouds
            "cloud" in n -> R.string.weather_clouds
            "mist" in n || "fog" in n || "haze" in n || "smoke" in n -> R.string.weather_mist
            else -> return name
        }
        return context.getString(res)
    }
}
