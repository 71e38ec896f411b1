/*
 * Wires the reset form's button to a check of the three fields and, when they pass, sends one
 * request through the shared view model. The request's live status drives a progress dialog, then
 * a toast and closing the screen, or an error message. onPostCreate must run after the activity
 * has its layout, because every field is looked up by id in it. The observer is tied to the
 * activity's lifecycle, so updates stop once the activity is destroyed.
 */
package com.fenriria.geokrishi_farm_adbl.features.forgetpassword.confirmpassword.view

import android.widget.Button
import android.widget.EditText

import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.forgetpassword.confirmpassword.dto.ConfirmPassword
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.framework.ProgressBar
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils
import com.fenriria.geokrishi_farm_adbl.utils.app_constants.Constants

/** Sets a new password with the reset code the user was sent. */
class ConfirmPasswordActivityLogic(
    private val activity: ConfirmPasswordActivity,
    private val userDashBoardViewModel: UserDashBoardViewModel
) {
    /**
     * These are getters, not stored views: each read calls findViewById again, so the current
     * widget and its current text are always read.
     */
    private val token get() = activity.findViewById<EditText>(R.id.token)
    private val password get() = activity.findViewById<EditText>(R.id.password)
    private val passwordRetype get() = activity.findViewById<EditText>(R.id.passwordRetype)

    fun onPostCreate() {
        activity.findViewById<Button>(R.id.btnConfirmPassword).setOnClickListener {
            if (isValid()) sendConfirmPasswordRequest()
        }
    }

    /**
     * Stops at the first empty field in the order token, password, retype, and marks only that
     * one. For example, with the token filled and the password empty, the password is marked and
     * the retype field isn't checked. The two passwords are then compared exactly, so a trailing
     * space on one counts as a mismatch.
     */
    private fun isValid(): Boolean {
        val blank = activity.getString(R.string.do_not_leave_blank)
        for (field in listOf(token, password, passwordRetype)) {
            if (field.text.isNullOrEmpty()) {
                field.error = blank
                return false
            }
        }
        if (password.text.toString() != passwordRetype.text.toString()) {
            passwordRetype.error = Constants.INVALID_PASSWORD_MISSMATCH
            return false
        }
        return true
    }

    private fun sendConfirmPasswordRequest() {
        val progressBar = ProgressBar.newInstance(activity.getString(R.string.changing_password))
        // Not cancelable, so the user can't close the dialog while the request runs;
        // LOADING_FINISHED, ERROR or NO_INTERNET_AVAILABLE dismiss it.
        progressBar.isCancelable = false
        userDashBoardViewModel.sendConfirmPasswordRequest(ConfirmPassword(token.text.toString(), password.text.toString()))
            .observe(activity) { response ->
                when (response?.status) {
                    LDResponse.Status.LOADING -> progressBar.show(activity.supportFragmentManager, null)
                    LDResponse.Status.LOADING_FINISHED -> progressBar.dismiss()
                    LDResponse.Status.SUCCESS -> {
                        ToastUtils.showToastMessage(activity, response.ldData)
                        activity.finish()
                    }
                    LDResponse.Status.ERROR, LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                        progressBar.dismiss()
                        activity.showErrorMessage(response.error ?: activity.getString(R.string.cant_move_ahead))
                    }
                    else -> {}
                }
            }
    }
}
