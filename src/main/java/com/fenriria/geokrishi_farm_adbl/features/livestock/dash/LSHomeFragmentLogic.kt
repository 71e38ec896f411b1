/*
 * Adds the home screen's behaviour: onPostCreate registers a click on the shed-management row that
 * opens ShedDialog under the tag "shedmgmt" in the activity's fragment manager.
 */
package com.fenriria.geokrishi_farm_adbl.features.livestock.dash

import android.view.View
import android.widget.LinearLayout
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.livestock.dash.shed_plan.ShedDialog
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.LivestockVM
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel

class LSHomeFragmentLogic (
    private val fragment: LSHomeFragment,
    private val userDashBoardViewModel: UserDashBoardViewModel,
    private val livestockVM: LivestockVM
){

    var dialog: LivestockDialog? = null

    fun onPostCreate() {
       clickShedManagementLL()
    }


    private fun clickShedManagementLL(){
        // The row must exist in the fragment's view, because the !! throws if the view or the row
        // is missing.
        fragment.view?.findViewById<LinearLayout>(R.id.shedManagementLL).apply {
            this!!.setOnClickListener {
                ShedDialog().show(fragment.activity!!.supportFragmentManager, "shedmgmt")
            }
        }
    }
}
