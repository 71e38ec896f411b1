/*
 * Validates the three password fields on each tap of the update button, then sends the old and new
 * passwords through the view model and follows the returned LiveData. Loading states drive a
 * progress dialog, success shows a toast and closes the screen, and an error or a missing
 * connection shows the error dialog. onPostCreate must run after the activity has set its binding.
 */
package com.fenriria.geokrishi_farm_adbl.features.changepassword.view

import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.changepassword.dto.ChangePasswordRequest
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.framework.ProgressBar
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils
import com.fenriria.geokrishi_farm_adbl.utils.app_constants.Constants

class ChangePasswordActivityLogic(
    private val activity: ChangePasswordActivity,
    private val userDashBoardViewModel: UserDashBoardViewModel
) {

    fun onPostCreate() {
        activity.binding.btnUpdatePassword.setOnClickListener {
            if (isValid()) sendChangePasswordRequest()
        }
    }

    /** Every field filled, and the new password typed the same twice. */
    private fun isValid(): Boolean = with(activity.binding) {
        val blank = activity.getString(R.string.do_not_leave_blank)
        // All three errors are set before the result is read, so each field shows its message at
        // once; e.g. old blank, new "abc" and confirm "abd" mark old as blank and confirm as
        // mismatched, and return false.
        tilOldPassword.error = if (etOldPassword.text.isNullOrEmpty()) blank else null
        tilNewPassword.error = if (etNewPassword.text.isNullOrEmpty()) blank else null
        tilConfirmPassword.error = when {
            etConfirmPassword.text.isNullOrEmpty() -> blank
            etConfirmPassword.text.toString() != etNewPassword.text.toString() -> Constants.INVALID_PASSWORD_MISSMATCH
            else -> null
        }
        tilOldPassword.error == null && tilNewPassword.error == null && tilConfirmPassword.error == null
    }

    private fun sendChangePasswordRequest() {
        val progressBar = ProgressBar.newInstance(activity.getString(R.string.changing_password))
        progressBar.isCancelable = false
        // The confirmation is not sent; it is only checked against the new password.
        val request = ChangePasswordRequest(
            activity.binding.etOldPassword.text.toString(),
            activity.binding.etNewPassword.text.toString()
        )
        userDashBoardViewModel.sendChangePasswordRequest(request).observe(activity) { response ->
            when (response?.status) {
                LDResponse.Status.LOADING -> progressBar.show(activity.supportFragmentManager, null)
                LDResponse.Status.LOADING_FINISHED -> progressBar.dismiss()
                LDResponse.Status.SUCCESS -> {
                    ToastUtils.showToastMessage(activity, response.ldData)
                    activity.finish()
                }
                // noInternetAvailable carries "No internet connection" as its error, so that text
                // is shown, while error(null) falls back to the generic text.
                LDResponse.Status.ERROR, LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                    progressBar.dismiss()
                    activity.showErrorMessage(response.error)
                }
                else -> {}
            }
        }
    }
}
