/*
 * Connects FarmDialog's selection to the crop plan logic. On a tap it stores the farm, asks the
 * logic to show that farm's unit details, writes the farm name into tvSelectedFarm and dismisses
 * the picker.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.schedule.newschedule.suscribecropupdate.view

import androidx.appcompat.widget.AppCompatTextView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.schedule.newschedule.suscribecropupdate.adapter.FarmRVAdapter
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.schedule.newschedule.suscribecropupdate.dialog.FarmDialog
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Farm

/** The farm picked for the crop: kept by the logic, its name and land units shown, the picker closed. */
class SubscribeCropFarmListener(
    private val logic: SubscribeCropCultivateActivityLogic,
    private val dialog: FarmDialog
) : FarmRVAdapter.FarmListener {

    override fun onFarmSelected(farm: Farm) {
        // selectedFarm is replaced on each pick, so the last farm chosen wins.
        logic.selectedFarm = farm
        logic.setUnitDetails(farm)
        logic.activity.findViewById<AppCompatTextView>(R.id.tvSelectedFarm).text = farm.name
        dialog.dismiss()
    }
}
