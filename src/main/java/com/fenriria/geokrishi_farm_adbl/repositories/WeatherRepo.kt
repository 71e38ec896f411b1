/*
 * Fetches weather lookup lists (cities, every district, the palikas of one district) and reports
 * the user's chosen palika to the server. Each of the four public methods follows the same path:
 * check connectivity with the application context, build a call from RetrofitService, hand it to a
 * new RetroHelper, and turn each RetroCallback event into an LDResponse value on the LiveData the
 * caller passed in. No mutable state is shared between calls, so they may run in any order. The
 * caller observes its own LiveData to see the results.
 */
package com.fenriria.geokrishi_farm_adbl.repositories

import android.app.Application
import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.fenriria.geokrishi_farm_adbl.application.MainApplication
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.addfarm.dto.District
import com.fenriria.geokrishi_farm_adbl.features.objectbox.ObjectBoxDb
import com.fenriria.geokrishi_farm_adbl.features.weather.dto.WeatherCity
import com.fenriria.geokrishi_farm_adbl.features.weather.dto.WeatherPalika
import com.fenriria.geokrishi_farm_adbl.retrofit.RetroCallback
import com.fenriria.geokrishi_farm_adbl.retrofit.RetroHelper
import com.fenriria.geokrishi_farm_adbl.retrofit.RetrofitService
import com.fenriria.geokrishi_farm_adbl.utils.GsonUtils
import com.fenriria.geokrishi_farm_adbl.utils.Logger
import com.fenriria.geokrishi_farm_adbl.utils.NetworkUtils

/**
 * The constructor needs the Application so that it can reach the app-wide context and database.
 * Network access goes through the injected RetrofitService.
 */
class WeatherRepo(
    application: Application,
    private val retrofitService: RetrofitService
) {
    /**
     * The cast throws ClassCastException unless the running Application is a MainApplication.
     * Every later field depends on it, so the repository cannot be built without one.
     */
    private val application: MainApplication = application as MainApplication
    /**
     * This context is used only for the connectivity check. Using the application context rather
     * than an activity context means the repository holds no reference to any screen.
     */
    private val context: Context = this.application.applicationContext
    private val objectBoxDb: ObjectBoxDb = this.application.objectBoxDB

    fun getWeatherCityList(liveData: MutableLiveData<LDResponse<List<WeatherCity>>>) {

        // When there is no connection, the LiveData gets noInternetAvailable and no request is
        // built. The caller then sees no loading or finished states for that attempt.
        if (!NetworkUtils.hasInternetConnection(context)) {
            liveData.value = LDResponse.noInternetAvailable()
            return
        }

        val call = retrofitService.sendRequestForWeatherCities()
        // Assigning LiveData.value is only allowed on the main thread, so each callback here must
        // be delivered on the main thread.
        RetroHelper<List<WeatherCity>>().enqueue(call, object : RetroCallback<List<WeatherCity>> {
            override fun onLoading() {
                liveData.value = LDResponse.loading()
            }

            override fun onFinished() {
                liveData.value = LDResponse.loadingFinished()
            }

            // The list goes to the observer exactly as the service returned it. No filtering or
            // caching happens here.
            override fun onSuccess(code: Int, response: List<WeatherCity>?) {
                Logger.v("success" + response)
                liveData.value = LDResponse.success(response!!)
            }

            override fun onError(code: Int, message: String) {
                liveData.value = LDResponse.error(message)
            }

            // Only the error text reaches the observer. The errorBody is dropped, so an HTTP
            // failure looks the same as a timeout or I/O failure.
            override fun onHttpException(error: String, errorBody: String) {
                liveData.value = LDResponse.error(error)
            }

            override fun onSocketTimeoutException(error: String) {
                liveData.value = LDResponse.error(error)
            }

            override fun onIOException(error: String) {
                liveData.value = LDResponse.error(error)
            }
        })
    }

    /**
     * This matches getWeatherCityList, but the call asks for every district and its result type is
     * List of District.
     */
    fun sendListOfAllDistrictRequest(liveData: MutableLiveData<LDResponse<List<District>>>) {
        if (!NetworkUtils.hasInternetConnection(context)) {
            liveData.value = LDResponse.noInternetAvailable()
            return
        }

        val call = retrofitService.sendListOfAllDistrictRequest()
        RetroHelper<List<District>>().enqueue(call, object : RetroCallback<List<District>> {
            override fun onSuccess(code: Int, response: List<District>?) {
                // Only the first district is logged, when there is one
                if (response!!.isNotEmpty()) {
                    Logger.v("success weather district" + GsonUtils.toString(response[0]))
                }
                // An empty district list is still posted as a success, with nothing logged.
                liveData.value = LDResponse.success(response)
            }

            override fun onLoading() {
                liveData.value = LDResponse.loading()
            }

            override fun onFinished() {
                liveData.value = LDResponse.loadingFinished()
            }

            override fun onError(code: Int, message: String) {
                liveData.value = LDResponse.error(message)
            }

            override fun onHttpException(error: String, errorBody: String) {
                liveData.value = LDResponse.error(error)
            }

            override fun onSocketTimeoutException(error: String) {
                liveData.value = LDResponse.error(error)
            }

            override fun onIOException(error: String) {
                liveData.value = LDResponse.error(error)
            }
        })

    }

    /**
     * The districtId is handed unchanged to the service. This method does no range or validity
     * check.
     */
    fun sendListOfPalikaRequest(
        districtId: Int,
        liveData: MutableLiveData<LDResponse<List<WeatherPalika>>>
    ) {
        if (!NetworkUtils.hasInternetConnection(context)) {
            liveData.value = LDResponse.noInternetAvailable()
            return
        }
        // The palika list is scoped to the one district named by districtId.
        val call = retrofitService.sendListOfPalikaRequest(districtId)
        RetroHelper<List<WeatherPalika>>().enqueue(call, object : RetroCallback<List<WeatherPalika>> {
            override fun onSuccess(code: Int, response: List<WeatherPalika>?) {
                Logger.v("success" + response)
                liveData.value = LDResponse.success(response!!)
            }

            override fun onLoading() {
                liveData.value = LDResponse.loading()
            }
            override fun onFinished() {
                liveData.value = LDResponse.loadingFinished()
            }

            override fun onError(code: Int, message: String) {
                liveData.value = LDResponse.error(message)
            }

            override fun onHttpException(error: String, errorBody: String) {
                liveData.value = LDResponse.error(error)
            }

            override fun onSocketTimeoutException(error: String) {
                liveData.value = LDResponse.error(error)
            }

            override fun onIOException(error: String) {
                liveData.value = LDResponse.error(error)
            }
        })
    }

    /**
     * This sends one palika id to the server and publishes the WeatherPalika the server returns in
     * reply.
     */
    fun notifyUserSelectedWeatherCityToServer(
        weatherPalikaId: Int,
        liveData: MutableLiveData<LDResponse<WeatherPalika>>
    ) {

        if (!NetworkUtils.hasInternetConnection(context)) {
            liveData.value = LDResponse.noInternetAvailable()
            return
        }
        // The id is widened from Int to Long to fit the map's value type. For example,
        // weatherPalikaId 42 gives a map with the single entry weather_palika_id → 42L.
        val hashMap = HashMap<String, Long>()
        hashMap["weather_palika_id"] = weatherPalikaId.toLong()

        val call = retrofitService.notifyUserSelectedWeatherCityToServer(hashMap)
        RetroHelper<WeatherPalika>().enqueue(call, object : RetroCallback<WeatherPalika> {
            override fun onLoading() {
                liveData.value = LDResponse.loading()
            }

            override fun onFinished() {
                liveData.value = LDResponse.loadingFinished()
            }

            // A success carries the server's WeatherPalika. Observers should use this object, not
            // assume the request's id was stored as sent.
            override fun onSuccess(code: Int, response: WeatherPalika?) {
                Logger.v("success" + response)
                liveData.value = LDResponse.success(response!!)
            }

            override fun onError(code: Int, message: String) {
                liveData.value = LDResponse.error(message)
            }

            // As in the other methods, only the error string reaches the observer, so it cannot
            // tell an HTTP error from a socket timeout.
            override fun onHttpException(error: String, errorBody: String) {
                liveData.value = LDResponse.error(error)
            }

            override fun onSocketTimeoutException(error: String) {
                liveData.value = LDResponse.error(error)
            }

            override fun onIOException(error: String) {
                liveData.value = LDResponse.error(error)
            }
        })

    }

}
