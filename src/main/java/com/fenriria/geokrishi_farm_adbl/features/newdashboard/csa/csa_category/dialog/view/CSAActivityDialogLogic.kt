/*
 * Links CSAActivityDialog to UserDashBoardViewModel: it reads the category id from the dialog,
 * requests that category's activities and sends the outcome back to the dialog as a list or a
 * toast.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.csa_category.dialog.view

import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.fragment.dto.CSAActivity
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils

class CSAActivityDialogLogic(
    private val dialog: CSAActivityDialog,
    private val userDashBoardViewModel: UserDashBoardViewModel
) {

    fun onPostCreate() {
        // The !! throws if the category has no id.
        sendCSAActivityListRequest(dialog.cSACategory.id!!)
    }

    fun dismissCSAActivityDialog() {
        dialog.dismiss()
    }

    private fun sendCSAActivityListRequest(categoryId: Int) {
        userDashBoardViewModel.sendCSAActivityListRequest(categoryId)
            .observe(dialog) { ldResponse ->
                when (ldResponse?.status) {
                    LDResponse.Status.SUCCESS -> {
                        // A null or empty list leaves the view unchanged and shows no message.
                        if (!(ldResponse.ldData as Collection<*>?).isNullOrEmpty()){
                            dialog.setCSAActivityRecyclerView(ldResponse.ldData as List<CSAActivity>)
                        }
                    }
                    LDResponse.Status.ERROR -> {
                        ToastUtils.showToastMessage(dialog.activity, ldResponse.error)
                    }
                    LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                        // This shows the same toast as ERROR; dialog.activity is null if the
                        // dialog is no longer attached.
                        ToastUtils.showToastMessage(dialog.activity, ldResponse.error)
                    }
                    else -> {}
                }
            }
    }

}
