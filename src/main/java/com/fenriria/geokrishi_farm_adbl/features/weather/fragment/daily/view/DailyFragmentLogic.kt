package com.fenriria.geokrishi_farm_adbl.features.weather.fragment.daily.view

import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.utils.app_constants.Constants
import unnamed.AppMetaManager

/**
 * Asks for seven days of weather and hands the result, or its error text, to DailyFragment.
 */
class DailyFragmentLogic(
    private val fragment: DailyFragment,
    private val userDashBoardViewModel: UserDashBoardViewModel
) {

    fun onPostCreate() {
        // APP_WEATHER_ID goes to the request as its appId.
        sendWeeklyWeatherRequest(Constants.APP_WEATHER_ID)
    }

    /** The saved place's week, or the same fixed place as the hourly page when none is saved. */
    private fun sendWeeklyWeatherRequest(appId: String) {
        // No saved meta, or no weatherCity in it, leaves city null, so the fixed latitude and
        // longitude below are used.
        val city = AppMetaManager.getInstance(fragment.requireContext()).findOne()?.weatherCity
        // English condition names, which WeatherNameUtils turns into Nepali.
        userDashBoardViewModel.sendWeeklyWeatherRequest(city?.latitude ?: 27.696732, city?.longitude ?: 85.249872, "en", 7, appId)
            .observe(fragment) {
                // Any other status, or a null response, changes nothing on screen.
                when (it?.status) {
                    // A null ldData or list becomes an empty list, which shows the no-weather
                    // text.
                    LDResponse.Status.SUCCESS -> fragment.setPager(ArrayList(it.ldData?.list.orEmpty()))
                    LDResponse.Status.ERROR, LDResponse.Status.NO_INTERNET_AVAILABLE -> fragment.showToast(it.error)
                    else -> {}
                }
            }
    }
}
