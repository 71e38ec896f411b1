/*
 * Runs the detail screen for one livestock activity. It reads the LSActivity put in the launching
 * intent, uses its name as the toolbar title, then asks LivestockVM for that activity's details
 * and gives a successful list to the activity's pager. Results come through LiveData observed with
 * the activity as lifecycle owner, so they stop arriving once the activity is destroyed.
 */
package com.fenriria.geokrishi_farm_adbl.features.livestock.activity_advisory

import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.LivestockVM
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.utils.Logger

class LSActivityDetailActivityLogic(
    private val activity: LSActivityDetailActivity,
    private val userDashBoardViewModel: UserDashBoardViewModel,
    private val livestockVM: LivestockVM
) {

    fun onPostCreate() {
        Logger.v("inside post create")
        // The LSActivityFragment listener writes this extra under the same key; the unchecked cast
        // fails if it is absent or of another type.
        val lsActivity: LSActivity = activity.intent
            .getSerializableExtra(LSActivityDetailActivity.KEY_LS_ACTIVITY) as LSActivity
        // The name, id and livestockName of the passed activity must all be non-null, or these
        // assertions throw before any request is made.
        activity.setToolBar(lsActivity.name!!)
        getActivityDetailList(lsActivity.id!!, lsActivity.livestockName!!)
    }

    /**
     * Each call adds another observer to the LiveData it is given; livestockType is the same
     * string the fragment's category selection uses, such as "cattle".
     */
    fun getActivityDetailList(activityId: Int, livestockType:String) {
        livestockVM.getActivityDetailList(activityId,livestockType)
            .observe(activity, {
                when (it?.status) {
                    LDResponse.Status.SUCCESS -> {

                        it.ldData?.let {
                            // The data is cast straight to ArrayList, so a null ldData skips the
                            // pager and any other list type fails the cast.
                            activity.initViewPager2(it as ArrayList<LSActivityDetail>)
                        }
                    }
                    // Errors are only logged, and loading or null responses fall to the empty
                    // branch, so the screen shows no failure to the user.
                    LDResponse.Status.ERROR -> {
                        Logger.v("error ${it.error}")

                    }
                    else -> {
                    }
                }
            })
    }


}
