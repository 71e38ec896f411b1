/*
 * Drives the livestock download screen: it sets up the activity's toolbar and grid, fetches the
 * livestock list, and on OK subscribes the chosen livestock. Both requests return LiveData of
 * LDResponse observed with the activity as lifecycle owner. Each status either shows or dismisses
 * a non-cancelable progress dialog. A successful list fills the adapter, and a successful
 * subscription shows a toast and closes the activity.
 */
package com.fenriria.geokrishi_farm_adbl.features.livestock.plan.livestockdownload

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.LivestockVM
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.framework.ProgressBar
import com.fenriria.geokrishi_farm_adbl.utils.GsonUtils
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils
import timber.log.Timber

class DownloadLiveStockDataActivityLogic(
    private var activity: DownloadLiveStockDataActivity,
    private var userDashBoardViewModel: UserDashBoardViewModel,
    private var livestockVM: LivestockVM,
) {


    /*fragments*/
    private val fragments: ArrayList<Fragment> = ArrayList()

    /**
     * Order matters: initAdapter must run before the list request, because the success branch uses
     * activity.adapter with !!.
     */
    fun onPostCreate() {
        Timber.v("inside post create")
        activity.setToolBar()
        activity.initAdapter()
        sendLivestockListRequest()

        // selectedLiveStock is read at click time, so the download uses whichever card was tapped
        // last.
        activity.findViewById<AppCompatTextView>(R.id.btnOk).setOnClickListener {
            Timber.v("selectedLiveStock" + GsonUtils.toString(activity.selectedLiveStock))
            downloadSelectedLivestockData(activity.selectedLiveStock)
        }
    }

    private fun sendLivestockListRequest() {
        var manager = activity.supportFragmentManager
        val bar = ProgressBar.newInstance(activity.getString(R.string.livestock))
        // Non-cancelable, so back or an outside touch cannot dismiss it while the list loads.
        bar.setCancelable(false)

        livestockVM.sendLiveStockListRequest()
            .observe(this.activity) {
                // A null response falls through to the empty else branch.
                when (it?.status) {
                    LDResponse.Status.ERROR -> {
                        bar.dismiss()
                        Timber.v("error " + it.error)
                    }
                    LDResponse.Status.LOADING -> {
                        bar.show(manager, null)
                    }

                    LDResponse.Status.SUCCESS -> {
                        bar.dismiss()
                        // ldData is cast to ArrayList<Livestock>. When it is null, the grid keeps
                        // its current contents.
                        if (it.ldData != null) {
                            var livestockList: ArrayList<Livestock> =
                                it.ldData as ArrayList<Livestock>

                            Timber.v("livestockList" + GsonUtils.toString(livestockList))
                            activity.adapter!!.submitList(livestockList)
                        }
                    }
                    // The dialog is dismissed on every terminal status, so it does not stay on
                    // screen after errors.
                    LDResponse.Status.LOADING_FINISHED -> {
                        bar.dismiss()
                    }
                    LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                        bar.dismiss()
                        Timber.v("error no internet" + it.error)
                    }
                    else -> {}
                }
            }
    }

    /** Downloads the picked livestock's guide (subscribes it), then closes; with nothing picked it does nothing. */
    fun downloadSelectedLivestockData(livestock: Livestock) {
        // Elvis return: with no id there is no request, no dialog and no toast.
        val id = livestock.id ?: return
        val bar = ProgressBar.newInstance(activity.getString(R.string.loading_ls_guide))
        bar.isCancelable = false
        livestockVM.addorSubscribeLivestock(id, true).observe(activity) {
            when (it?.status) {
                LDResponse.Status.LOADING -> bar.show(activity.supportFragmentManager, null)
                LDResponse.Status.LOADING_FINISHED -> bar.dismiss()
                // After the toast the activity finishes. Here the dialog is left to the
                // LOADING_FINISHED branch to dismiss.
                LDResponse.Status.SUCCESS -> {
                    ToastUtils.showToastMessage(activity, activity.getString(R.string.ls_guide_downloaded))
                    activity.finish()
                }
                // Both failure kinds show the response's error text as a toast and keep the screen
                // open, so the user can pick again.
                LDResponse.Status.ERROR, LDResponse.Status.NO_INTERNET_AVAILABLE -> ToastUtils.showToastMessage(activity, it.error)
                else -> {}
            }
        }
    }
}
