/*
 * Loads hourly weather for the HourlyFragment: it reads the saved weather city from
 * AppMetaManager, asks the shared view model for weather at that city's coordinates, and observes
 * the result with the fragment as lifecycle owner. On a successful response it gives the returned
 * list to the fragment and then has the fragment set up its RecyclerView.
 */
package com.fenriria.geokrishi_farm_adbl.features.weather.fragment.hourly.view

import android.location.Location

import androidx.lifecycle.Observer

import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.utils.app_constants.Constants

import timber.log.Timber

import unnamed.AppMetaManager

class HourlyFragmentLogic(
    private val fragment: HourlyFragment,
    private val userDashBoardViewModel: UserDashBoardViewModel) {

    private var lat: Double? = null
    private var lon: Double? = null

    var userLocation: Location? = null

    fun onPostCreate() {
        Timber.v("Success message " + "from HourlyFragment")

        // Each call sends a fresh request and registers one more observer, so this is meant to run
        // once per fragment creation.
        sendWeatherRequest(Constants.APP_WEATHER_ID)

    }


    private fun sendWeatherRequest(appId : String) {
        // findOne may give null when nothing has been saved yet, hence the safe calls on metaData
        // below.
        val metaData = AppMetaManager.getInstance(fragment.requireContext()).findOne()

        // Fall back to fixed coordinates when no weather city has been saved
        val lat = metaData?.weatherCity?.latitude ?: 27.696732
        val lng = metaData?.weatherCity?.longitude ?: 85.249872
        // Observing with the fragment as owner means updates arrive only while the fragment is
        // started and the observer is dropped when it is destroyed.
        userDashBoardViewModel.sendWeatherRequest(lat, lng, appId).observe(fragment,
            Observer {
                // Statuses other than SUCCESS, including null, are ignored, so a failed request
                // leaves whatever the fragment already shows.
                when (it?.status) {
                    LDResponse.Status.SUCCESS -> {
                        // SUCCESS is taken to always carry data; a null ldData here throws.
                        it.ldData!!.let {
                            fragment.setList(it.list)
                            fragment.setRecyclerView()
                        }
                    }
                    else -> {}
                }
            }
        )
    }
}
