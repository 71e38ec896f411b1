/*
 * Loads the palikas into the dialog once the dialog's view exists; requireView throws before that.
 * onPostCreate titles the toolbar with the district's Nepali name, falling back to its name, and
 * makes the back icon close the dialog. It then builds the adapter and observes WeatherVM's palika
 * request for the district's id, turning each response into a new list or a toast.
 */
package com.fenriria.geokrishi_farm_adbl.features.weather.view

import androidx.appcompat.widget.Toolbar
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.WeatherVM

/** Fills a WeatherCityDialog with the palikas of its district from WeatherVM. */
class WeatherCityDialogLogic(private val dialog: WeatherCityDialog, private val weatherVM: WeatherVM) {

    fun onPostCreate() {
        val toolbar = dialog.requireView().findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = dialog.district.nepaliName ?: dialog.district.name
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar.setNavigationOnClickListener { dialog.dismiss() }
        // This must run before the observer is set up, because the SUCCESS branch uses adapter!!.
        dialog.initAdapter()
        // A district without an id sends no request, so the list stays empty.
        val districtId = dialog.district.id ?: return
        weatherVM.sendListOfPalikaRequest(districtId).observe(dialog) {
            when (it?.status) {
                // A success with null data submits an empty list, which clears the rows. A null
                // response, or any status not named here, changes nothing.
                LDResponse.Status.SUCCESS -> dialog.adapter!!.submitList(it.ldData.orEmpty())
                LDResponse.Status.ERROR, LDResponse.Status.NO_INTERNET_AVAILABLE -> dialog.showToast(it.error)
                else -> {}
            }
        }
    }
}
