/*
 * Reads the phase, and optionally the subscribed livestock, from the intent and sets the toolbar
 * title. It then observes the stored activities of that phase and shows them as pages. An empty
 * result shows the no_ls_activity message instead, and an error shows the error text.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.activity_advisory

import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.livestockentity.LiveStockPhases
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.livestockentity.SubscribedLivestock
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.LivestockVM

/** Reads the phase from the intent and pages its stored activities. */
class LSActivityDetailActivityLogic(private val activity: LSActivityDetailActivity, private val livestockVM: LivestockVM) {

    fun onPostCreate() {
        // The non-null cast throws if the extra is missing; the livestock extra below is cast to a
        // nullable type and may be absent.
        val phase = activity.intent.getSerializableExtra(LSActivityDetailActivity.KEY_LS_ACTIVITY) as LiveStockPhases
        val livestock = activity.intent.getSerializableExtra(LSActivityDetailActivity.KEY_LS_SUBSCRIBED) as SubscribedLivestock?
        activity.setToolBar(listOfNotNull(phase.name, livestock?.name_nepali ?: phase.livestock_name).joinToString(", "))
        // Example title: with phase name "A", name_nepali null and livestock_name "B", the title
        // is "A, B". Null parts are dropped, so both null gives an empty title. A null serverId is
        // looked up as 0.
        livestockVM.findLSActivityListByPhaseId(phase.serverId ?: 0).observe(activity) {
            when (it?.status) {
                LDResponse.Status.SUCCESS ->
                    if (it.ldData.isNullOrEmpty()) activity.showErrorMessage(activity.getString(R.string.no_ls_activity))
                    else activity.initViewPager(it.ldData!!)
                LDResponse.Status.ERROR -> activity.showErrorMessage(it.error)
                else -> {}
            }
        }
    }
}
