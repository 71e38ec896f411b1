/*
 * Binds one forecast step per RecyclerView row. Each step's Unix time becomes a local weekday and
 * clock time, its first condition is shown in Nepali through WeatherNameUtils, and its kelvin
 * temperature is shown in Celsius. Its condition icon is loaded with Picasso from the weather icon
 * base URL.
 */
package com.fenriria.geokrishi_farm_adbl.features.weather.fragment.hourly.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.coredi.NetworkModule
import com.fenriria.geokrishi_farm_adbl.features.weather.dto.WeatherDetail
import com.fenriria.geokrishi_farm_adbl.utils.WeatherNameUtils
import com.squareup.picasso.Picasso
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** One row a time step: time, condition, temperature (from kelvin) and humidity. */
class HourlyAdapter(private val context: Context, private val list: List<WeatherDetail.Hourly>) :
    RecyclerView.Adapter<HourlyAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val time: TextView = view.findViewById(R.id.tvHourTime)
        val icon: ImageView = view.findViewById(R.id.ivHourIcon)
        val condition: TextView = view.findViewById(R.id.tvHourCondition)
        val temp: TextView = view.findViewById(R.id.tvHourTemp)
        val humidity: TextView = view.findViewById(R.id.tvHourHumidity)
    }

    /**
     * Rows inflate with the adapter's own context rather than the parent's.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.card_hourly_weather, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        // dt is in Unix seconds and is scaled to milliseconds; dt 3600 becomes 3,600,000 ms. It is
        // then printed in the device's zone and locale as weekday, 12-hour time and AM/PM.
        holder.time.text = SimpleDateFormat("EEE hh:mm a", Locale.getDefault()).format(Date(item.dt * 1000))
        // Only the first condition is used. With none, the condition text is set from null and no
        // icon is loaded.
        val weather = item.weather.firstOrNull()
        holder.condition.text = weather?.let { WeatherNameUtils.getNepaliWeatherNameByEnglishName(it.description, context) }
        // Converts kelvin to Celsius with at most one decimal: 298.15 K prints "25 °C" and 263.15
        // K prints "-10 °C".
        holder.temp.text = DecimalFormat("##.#").format(item.main.temp - 273.15) + " °C"
        holder.humidity.text = item.main.humidity.toString() + " %"
        // The icon URL is the base, then the icon code, then ".png"; a missing or empty code skips
        // the load.
        if (!weather?.icon.isNullOrEmpty()) Picasso.get().load(NetworkModule.WEATHER_ICON_URL + weather!!.icon + ".png").into(holder.icon)
    }
}
