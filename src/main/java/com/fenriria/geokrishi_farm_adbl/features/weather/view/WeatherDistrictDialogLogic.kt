/*
 * Runs the weather district-picker dialog. On post-create it sets the dialog's toolbar, whose back
 * icon dismisses the dialog, prepares the dialog's adapter, and then starts observing the view
 * model's district-list request with the dialog as the owner. A success that carries data is
 * handed to the adapter as its list. Error and no-internet statuses show the response's error text
 * as a toast, and any other status is ignored.
 */
package com.fenriria.geokrishi_farm_adbl.features.weather.view

import androidx.appcompat.widget.Toolbar

import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.WeatherVM

class WeatherDistrictDialogLogic(private var dialog : WeatherDistrictDialog, private var weatherVM : WeatherVM) {
    fun onPostCreate(){
        //toolbar
        dialog.view!!.findViewById<Toolbar>(R.id.toolbar).title = dialog.resources.getString(R.string.select_district_for_weather)
        dialog.view!!.findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.drawable.ic_arrow_back)
        dialog.view!!.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { dialog.dismiss() }

        // This must run before getAllDistrictList, because its observer dereferences
        // dialog.adapter with !! and would throw if the adapter were still null.
        dialog.initAdapter()
        getAllDistrictList()
    }




    private fun getAllDistrictList() {
        weatherVM.sendListOfAllDistrictRequest().observe(dialog, { districtDataResource->
            if(districtDataResource == null)
                return@observe
            when(districtDataResource.status){
                LDResponse.Status.SUCCESS ->{
                    if(districtDataResource.ldData !=null){
                        dialog.adapter!!.submitList(districtDataResource.ldData!!)
                    }
                }
                LDResponse.Status.ERROR ->{
                    dialog.showToast(districtDataResource.error)
                }
                LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                    dialog.showToast(districtDataResource.error)
                }
                else -> {}
            }
        })
    }

}
