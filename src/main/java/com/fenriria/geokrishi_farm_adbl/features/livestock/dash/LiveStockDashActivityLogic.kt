/*
 * Finishes the dashboard activity's setup once its view models exist. onPostCreate asks the
 * activity to set its toolbar and build its pager, then wires the go-to-farm row to a confirmation
 * dialog. The activity passed in must already have its content view set, because the row is looked
 * up by id. A positive answer closes the activity. A negative answer only closes the dialog.
 */
package com.fenriria.geokrishi_farm_adbl.features.livestock.dash

import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.adapter.CropCultivateFragmentAdapter
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.dash.LiveStockDashActivity
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.LivestockVM
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.framework.AlertDialogUtils
import timber.log.Timber

class LiveStockDashActivityLogic(
    private var activity: LiveStockDashActivity,
    private var userDashBoardViewModel: UserDashBoardViewModel,
    private var livestockVM: LivestockVM
) {
    private var currentViewPagerPosition: Int = 0
    var pagerFragmentAdapter: CropCultivateFragmentAdapter? = null
    var viewPagerIndex: Int = 0
    private val fragments = ArrayList<Fragment>()

    /**
     * Called once from prepareDependency, after both view models are created.
     */
    fun onPostCreate() {
        Timber.v("inside post create")
        activity.setToolBar()
        activity.initViewPager2()

        activity.findViewById<RelativeLayout>(R.id.rlGotoFarm)
            .setOnClickListener {
                gotoGeokrishiFarm()
            }
    }


    /**
     * Shows an ok/no dialog with the go-to-farm prompt. Only the ok button finishes the activity,
     * so the screen that started the dashboard comes back.
     */
    fun gotoGeokrishiFarm(){
        AlertDialogUtils.show(activity,activity.resources.getString(R.string.ok),
            activity.resources.getString(R.string.no),activity.resources.getString(R.string.sure_gotofarm),
            object : AlertDialogUtils.AlertDialogListener {
                override fun onPositiveButtonClick(dialog: AlertDialog) {
                    // The activity is finished before the dialog is dismissed; both happen in the
                    // same click.
                    activity.finish()
                    dialog.dismiss()
                }

                override fun onNegativeButtonClick(dialog: AlertDialog) {
                    dialog.dismiss()
                }

            })
    }
}
