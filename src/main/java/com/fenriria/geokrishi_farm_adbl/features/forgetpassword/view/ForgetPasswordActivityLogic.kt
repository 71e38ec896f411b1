/*
 * Loads the help-desk contacts when the screen starts, shows them in the activity's adapter, and
 * turns a row's number into a dialler intent.
 */
package com.fenriria.geokrishi_farm_adbl.features.forgetpassword.view

import android.content.Intent
import android.net.Uri

import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.framework.ProgressBar

/** The help desk's numbers, from the server; a tap opens the dialler with the number. */
class ForgetPasswordActivityLogic(
    private val activity: ForgetPasswordActivity,
    private val userDashBoardViewModel: UserDashBoardViewModel
) {

    fun onPostCreate() {
        // Runs before the request so that activity.adapter exists when SUCCESS arrives; if it were
        // still null, the safe call would drop the contacts. A null contacts list is shown as an
        // empty list.
        activity.initAdapter()
        val progressBar = ProgressBar.newInstance(activity.getString(R.string.loading))
        userDashBoardViewModel.sendHotlineNumbersAndDetailsRequest().observe(activity) { response ->
            when (response?.status) {
                LDResponse.Status.LOADING -> progressBar.show(activity.supportFragmentManager, null)
                LDResponse.Status.LOADING_FINISHED -> progressBar.dismiss()
                LDResponse.Status.SUCCESS -> activity.adapter?.setData(response.ldData?.contacts.orEmpty())
                LDResponse.Status.ERROR, LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                    progressBar.dismiss()
                    activity.showErrorMessage(response.error ?: activity.getString(R.string.cant_move_ahead))
                }
                else -> {}
            }
        }
    }

    /**
     * A null or empty number does nothing. Otherwise ACTION_DIAL opens the dialler with
     * tel:<number> filled in and leaves placing the call to the user, so it needs no call
     * permission.
     */
    fun dialNumber(number: String?) {
        if (number.isNullOrEmpty()) return
        activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
    }
}
