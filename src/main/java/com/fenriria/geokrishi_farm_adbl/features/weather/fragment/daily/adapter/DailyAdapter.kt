/*
 * Shows a list of daily forecasts in a ViewPager, with one inflated card per day. instantiateItem
 * fills each card from the list entry at its position. It sets a random background, the day name
 * (or the "today" string at position 0), a Nepali weather label, humidity, rain, snow, pressure,
 * wind and four Kelvin-to-Celsius temperatures, plus an icon loaded with Picasso. The card layout
 * must have a LinearLayout root, since isViewFromObject and destroyItem cast the page to one.
 */
package com.fenriria.geokrishi_farm_adbl.features.weather.fragment.daily.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.coredi.NetworkModule
import com.fenriria.geokrishi_farm_adbl.features.weather.fragment.daily.dto.DailyWeather
import com.fenriria.geokrishi_farm_adbl.utils.GsonUtils
import com.fenriria.geokrishi_farm_adbl.utils.WeatherNameUtils
import com.fenriria.geokrishi_farm_adbl.utils.WeekNepaliNameUtils
import com.squareup.picasso.Picasso

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.TimeZone

import timber.log.Timber

class DailyAdapter(var mContext: Context, var arrayList: ArrayList<DailyWeather.MList>) : PagerAdapter() {
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // ViewPager matches a page view against the key returned by instantiateItem, and here that
        // key is the view itself.
        return view == `object` as LinearLayout
    }

    override fun getCount(): Int {
        return arrayList.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The card is inflated without attaching and is added to the container explicitly at the
        // end of this method.
        val viewLayout = inflater.inflate(R.layout.card_daily_weather, container, false)
        val iconUrl: ImageView = viewLayout.findViewById(R.id.ivIcon)
        val tvWeekDay: TextView = viewLayout.findViewById(R.id.tvWeekDay)
        val tvIconPhase: TextView = viewLayout.findViewById(R.id.tvIconPhase)
        val tvProbability: TextView = viewLayout.findViewById(R.id.tvProbability)
        val tvTemp: TextView = viewLayout.findViewById(R.id.tvDayTemp)
        val tvRain: TextView = viewLayout.findViewById(R.id.tvRain)
        val tvSnow: TextView = viewLayout.findViewById(R.id.tvSnow)
        val tvPressure: TextView = viewLayout.findViewById(R.id.tvPressure)
        val tvSpeed: TextView = viewLayout.findViewById(R.id.tvSpeed)
        val tvMorningTemp: TextView = viewLayout.findViewById(R.id.tvMorning)
        val tvDayTemp: TextView = viewLayout.findViewById(R.id.tvDay)
        val tvEveningTemp: TextView = viewLayout.findViewById(R.id.tvEvening)
        val tvNightTemp: TextView = viewLayout.findViewById(R.id.tvNight)
        val rlWeather: RelativeLayout = viewLayout.findViewById(R.id.rlWeather)
        val imageArrays = this.mContext.resources.obtainTypedArray(R.array.image)
        // A new random background is picked each time a page is instantiated, so a card rebuilt
        // after scrolling away may show a different image; the image array needs at least one
        // entry, because nextInt rejects a zero bound.
        val index = Random().nextInt(imageArrays.length())
        val resourceId = imageArrays.getResourceId(index, 0)
        rlWeather.setBackgroundDrawable(this.mContext.resources.getDrawable(resourceId))
        val currentWeather = arrayList[position]
        // Position 0 is always labelled with the "today" string, whatever its timestamp.
        if (position == 0) {
            tvWeekDay.text = mContext.resources.getString(R.string.today)
        } else {
            Timber.v("getWeatherDay" + GsonUtils.toString(currentWeather))
            tvWeekDay.text = getWeatherDay(currentWeather.dt)
        }
        // Only the first weather condition of each entry feeds the label and the icon.
        tvIconPhase.text = WeatherNameUtils.getNepaliWeatherNameByEnglishName(currentWeather.weather[0].description, mContext)
        tvProbability.text = currentWeather.humidity.toString() + " %"
        // Html.fromHtml renders the sup tag, so the o appears raised as a degree mark.
        tvTemp.text = Html.fromHtml(getTemp(currentWeather.temp.day) + " <sup>o</sup>C")
        tvRain.text = currentWeather.rain.toString() + " mm"
        tvSnow.text = currentWeather.snow.toString() + " mm"
        tvPressure.text = currentWeather.pressure.toString() + " hpa "
        tvSpeed.text = currentWeather.speed.toString() + " m/s "
        tvMorningTemp.text = Html.fromHtml(getTemp(currentWeather.temp.morn) + " <sup>o</sup>C")
        tvDayTemp.text = Html.fromHtml(getTemp(currentWeather.temp.day) + " <sup>o</sup>C")
        tvEveningTemp.text = Html.fromHtml(getTemp(currentWeather.temp.eve) + " <sup>o</sup>C")
        tvNightTemp.text = Html.fromHtml(getTemp(currentWeather.temp.night) + " <sup>o</sup>C")
        val imageName = currentWeather.weather[0].icon + ".png"
        // The icon code names an image on the weather icon host; for example, the code 10d loads
        // 10d.png.
        val url = NetworkModule.WEATHER_ICON_URL + imageName
        // Picasso loads the image asynchronously and sets it into the ImageView after this page
        // has been returned.
        Picasso.get().load(url).into(iconUrl)
        container.addView(viewLayout)
        return viewLayout
    }

    /**
     * Removes the page view passed back as the key; the container is cast to ViewPager.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (container as ViewPager).removeView(`object` as LinearLayout)
    }

    private fun getTemp(temp: Double): String {
        // "##.##" keeps at most two decimals and drops trailing zeros, so a difference of 22.456
        // shows as 22.46 and one of 22.0 shows as 22.
        val df = DecimalFormat("##.##")
        // The temperatures arrive in Kelvin, so 300.15 is shown as 27.
        return df.format(temp - 273.15)
    }

    /**
     * dt is in Unix seconds, so it is multiplied by 1000 for Date's milliseconds. It is then
     * formatted as an abbreviated weekday in the device locale and mapped to a Nepali name; for
     * example, 86400 (one day after the epoch, a Friday) gives Fri in an English locale.
     */
    fun getWeatherDay(day: Long): String {
        val date = Date(day * 1000)
        val simpleDateformat = SimpleDateFormat("EEE", Locale.getDefault())
        // Formatting in UTC makes the weekday follow the UTC day, which can differ from the local
        // day near midnight.
        simpleDateformat.timeZone = TimeZone.getTimeZone("UTC")
        return WeekNepaliNameUtils.getNepaliWeekName(simpleDateformat.format(date), mContext).also {
            Timber.v("changeDAY:$it")
        }
    }
}
