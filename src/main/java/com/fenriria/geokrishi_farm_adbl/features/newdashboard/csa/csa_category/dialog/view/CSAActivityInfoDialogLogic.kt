/*
 * Drives the CSA activity info dialog. When the dialog already holds an activity object, it loads
 * that activity's info list, wires the read card and marks the activity read if it isn't yet. When
 * the dialog holds only a nonzero csaActivityInfoId, it looks up the category and loads info by
 * that id. Each request returns LiveData from UserDashBoardViewModel observed with the dialog as
 * lifecycle owner, so results arrive later and stop once the dialog is destroyed. Successful info
 * lists fill the dialog's recycler view, and errors become toasts.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.csa_category.dialog.view

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.csa_category.dto.CSACategory
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.fragment.dto.MarkedReadCSA
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.utils.GsonUtils
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils
import timber.log.Timber

class CSAActivityInfoDialogLogic(
    private val dialog: CSAActivityInfoDialog, private val userDashBoardViewModel: UserDashBoardViewModel,
) {

    /**
     * Must run after the dialog's view exists, because the card listener and the toolbar lookup
     * dereference dialog.view with !!.
     */
    fun onPostCreate() {
        if (dialog.cSAActivity != null) {
            // The !! throws if the activity object has a null id, so a loaded activity is expected
            // to carry one.
            val csaActivityId: Int = dialog.cSAActivity!!.id!!
            sendCSAActivityInfoListRequest(csaActivityId)
            clickCsaReadCompletedCv()
            sendMarkReadForCSAActivityInfoJustAfterClick()
            Timber.v("CSAExtraActivityInfoId " + dialog.csaActivityInfoId)
        } else if (dialog.csaActivityInfoId != 0) {
            findCSACategoryByCSAActivityId(dialog.csaActivityInfoId)
            sendCSAActivityInfoListRequest(dialog.csaActivityInfoId)
        }

    }

    private fun sendMarkReadForCSAActivityInfoJustAfterClick() {
        if (dialog.cSAActivity != null) {
            // Only unread activities trigger the automatic request; an already-read one waits for
            // a card tap, which sends regardless of the flag.
            if (!dialog.cSAActivity!!.markedRead) {
                sendMarkedReadForCSAActivityInfo(MarkedReadCSA(dialog.cSAActivity!!.id))
            }
        }
    }

    private fun sendCSAActivityInfoListRequest(csaActivityId: Int) {
        userDashBoardViewModel.sendCSAActivityInfoListRequest(csaActivityId)
            .observe(dialog) { response ->
                when (response?.status) {
                    LDResponse.Status.SUCCESS -> {
                        Timber.v("ActivityInfos : " + GsonUtils.toString(response.ldData))
                        // A null or empty list leaves the recycler view untouched.
                        if (response.ldData != null && response.ldData.isNotEmpty()) {
                            dialog.setCSAActivityInfoRecyclerView(
                                response.ldData)

                            // The title changes only when a nonzero id is set and the first item
                            // carries a name; for example, id 0 keeps the existing toolbar title.
                            if (dialog.csaActivityInfoId != 0 && !response.ldData[0].activityName.isNullOrEmpty()) {
                                //Update The Toolbar With the name of activity name
                                val toolBar = dialog.view!!.findViewById<Toolbar>(R.id.toolbar)
                                toolBar.title = response.ldData[0].activityName
                            }
                        }
                    }
                    LDResponse.Status.ERROR -> {
                        ToastUtils.showToastMessage(dialog.requireContext(), response.error)
                    }
                    // Shows the same error text as the ERROR case.
                    LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                        ToastUtils.showToastMessage(dialog.requireContext(), response.error)
                    }
                    else -> {}
                }

            }
    }

    private fun findCSACategoryByCSAActivityId(csaActivityId: Int) {
        userDashBoardViewModel.findCSACategoryByCSAActivityId(csaActivityId).observe(dialog) {
            when (it?.status) {
                LDResponse.Status.SUCCESS -> {
                    // The cast throws if the success payload is not a CSACategory.
                    dialog.cSACategory = it.ldData as CSACategory
                }
                LDResponse.Status.ERROR -> {
                    ToastUtils.showToastMessage(dialog.requireContext(), it.error)
                }
                else -> {}
            }
        }
    }

    private fun clickCsaReadCompletedCv() {
        dialog.view!!.findViewById<CardView>(R.id.csaReadCompletedCv)
            .setOnClickListener {
                if (dialog.cSAActivity != null) {
                    sendMarkedReadForCSAActivityInfo(MarkedReadCSA(dialog.cSAActivity!!.id))
                }
            }
    }

    private fun showCsaReadCompletedCv() {
        dialog.view!!.findViewById<CardView>(R.id.csaReadCompletedCv).visibility = View.VISIBLE
    }

    private fun sendMarkedReadForCSAActivityInfo(request: MarkedReadCSA) {
        userDashBoardViewModel.sendMarkedReadForCSAActivityInfo(request).observe(dialog) {
            when (it?.status) {
                LDResponse.Status.SUCCESS -> {
                    // Passing true tells the dialog the activity is now read, and the card is
                    // disabled from further clicks.
                    dialog.setCsaReadCompletedTvAndDisabledClicked(true)
                }
                LDResponse.Status.ERROR -> {
                    ToastUtils.showToastMessage(dialog.requireContext(), it.error)
                }
                else -> {}
            }
        }
    }
}
