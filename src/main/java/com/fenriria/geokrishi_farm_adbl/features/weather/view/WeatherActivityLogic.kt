/*
 * Sets up the weather activity: it takes an optional "id" query parameter from the launching
 * intent, and if it parses as a number it reports that city to the server through WeatherVM behind
 * a non-cancellable progress dialog. A successful reply is saved as the weather city in
 * AppMetaData, the same place the hourly logic reads its coordinates from. It then fills the pager
 * adapter with the daily and hourly fragments and attaches it to the activity's pager.
 */
package com.fenriria.geokrishi_farm_adbl.features.weather.view

import androidx.lifecycle.Observer

import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.WeatherVM
import com.fenriria.geokrishi_farm_adbl.features.weather.dto.WeatherPalika
import com.fenriria.geokrishi_farm_adbl.features.weather.fragment.adapter.CustomVPagerAdapter
import com.fenriria.geokrishi_farm_adbl.features.weather.fragment.daily.view.DailyFragment
import com.fenriria.geokrishi_farm_adbl.features.weather.fragment.hourly.view.HourlyFragment
import com.fenriria.geokrishi_farm_adbl.framework.UProgressBar
import com.fenriria.geokrishi_farm_adbl.sharedpreferences.appmeta.AppMetaData

import kotlinx.coroutines.runBlocking

import timber.log.Timber

import unnamed.AppMetaManager

class WeatherActivityLogic(
    private val activity: WeatherActivity,
    private val weatherVM: WeatherVM
) {

    private var lat: Double? = null
    private var lon: Double? = null
    var vAdapter: CustomVPagerAdapter? = null


    /**
     * Stays null when the intent carries no data; WeatherActivity reads it to decide where back
     * and up navigate.
     */
    var weatherIdFromDeepLink : String? = null

    var title : String = ""

    private var appId = "YOUR_WEATHER_APP_ID"

    fun onPostCreate() {
        Timber.v("Success message " + "from WeatherActivity")

        if (activity.intent.data!=null) {
            // For example, a link ending in ?id=12 gives "12" and a request for city 12, while
            // ?id=abc fails toIntOrNull and sends nothing.
            weatherIdFromDeepLink = activity.intent.data?.getQueryParameter("id")
            // A non-numeric id is skipped here; runBlocking only wraps the call,
            // which returns once the observer is registered.
            if (!weatherIdFromDeepLink.isNullOrEmpty()) weatherIdFromDeepLink!!.toIntOrNull()?.let { runBlocking { notifyUserSelectedWeatherCityToServer(it) } }
        }

        // Fragments are added daily first and hourly second so their page indices match the
        // navigation mapping of 0 and 1.
        vAdapter = CustomVPagerAdapter(activity.supportFragmentManager)
        vAdapter?.addFragment(DailyFragment.newInstance())
        vAdapter?.addFragment(HourlyFragment.newInstance())


        // Needs activity.vPager to be initialised already, which WeatherActivity does in
        // setUpBottomNav before calling this.
        activity.vPager.adapter = vAdapter
    }

    private fun saveWeather(weatherCity: WeatherPalika) {
        val metaManager = AppMetaManager.getInstance(activity)
        var metaData: AppMetaData? = metaManager.findOne()
        // A new AppMetaData is created when none is stored yet, so the first save still works and
        // only weatherCity is set.
        metaData = metaData ?: AppMetaData()

        metaData.weatherCity = weatherCity

        /** Persisting the AppMeta */
        metaManager.persist(metaData)
    }

    /**
     * The progress dialog is dismissed on SUCCESS, ERROR and NO_INTERNET_AVAILABLE; any other
     * status leaves it on screen.
     */
    fun notifyUserSelectedWeatherCityToServer(weatherPalikaId: Int) {
        val fragmentManager = activity.supportFragmentManager
        val message = activity.getString(R.string.loading_weather_details)
        val progressDialog = UProgressBar.newInstance(message).apply { isCancelable = false }
        progressDialog.show(fragmentManager, "")

        weatherVM.notifyUserSelectedWeatherCityToServer(weatherPalikaId).observe(activity, Observer { response ->
            when (response?.status) {
                LDResponse.Status.SUCCESS -> {
                    progressDialog?.dismiss()
                    // A success with null data closes the dialog but saves nothing.
                    response.ldData?.let { saveWeather(it) }
                }
                // ERROR only closes the dialog and shows the user no message.
                LDResponse.Status.ERROR -> {
                    progressDialog?.dismiss()
                }
                LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                    progressDialog?.dismiss()
                    // Only the no-internet case shows an error dialog, passing the response's
                    // error text.
                    activity.showErrorMessage(response.error)
                }
                else -> {}
            }
        })
    }

}
