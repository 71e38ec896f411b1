/*
 * Drives the profile form. onPostCreate fills the fields from the FarmerDetail.Farmer extra and
 * wires the update button, so it must run after the layout is set. A click runs isValid and then
 * sendProfileUpdateRequest. That method builds an UpdateProfile from the fields and sends it
 * through the view model. It observes the LiveData reply to show or dismiss a progress dialog,
 * then either finishes with a toast or shows an error.
 */
package com.fenriria.geokrishi_farm_adbl.features.profile_update.view

import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup

import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.dto.FarmerDetail
import com.fenriria.geokrishi_farm_adbl.features.profile_update.dto.UpdateProfile
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.framework.ProgressBar
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils
import com.fenriria.geokrishi_farm_adbl.utils.app_constants.Constants

class ProfileUpdateActivityLogic(
    private val activity: ProfileUpdateActivity,
    private val userDashBoardViewModel: UserDashBoardViewModel
) {
    /**
     * Looks the view up on every call; nothing is cached.
     */
    private fun field(id: Int) = activity.findViewById<EditText>(id)

    /** The profile's sex values, by radio button. */
    private val sexes = mapOf(R.id.rbProfileMale to "male", R.id.rbProfileFemale to "female", R.id.rbProfileOther to "other")

    fun onPostCreate() {
        (activity.intent.getSerializableExtra(Constants.ITEM) as FarmerDetail.Farmer?)?.let { farmer ->
            field(R.id.etFirstName).setText(farmer.firstName)
            field(R.id.etLastName).setText(farmer.lastName)
            field(R.id.etAlternateNo).setText(farmer.alternateNo)
            field(R.id.etAge).setText(farmer.age?.toString())
            field(R.id.etEducation).setText(farmer.education)
            // The sex is lowercased before matching, so "Female" checks rbProfileFemale. A null or
            // unknown value leaves every button unchecked.
            sexes.entries.firstOrNull { it.value == farmer.sex?.lowercase() }?.let {
                activity.findViewById<RadioButton>(it.key).isChecked = true
            }
        }
        activity.findViewById<Button>(R.id.btnUpdateProfile).setOnClickListener {
            if (isValid()) sendProfileUpdateRequest()
        }
    }

    /**
     * Checks the first name, then the last name, and stops at the first blank one. Only that field
     * gets the error. Whitespace-only text counts as blank.
     */
    private fun isValid(): Boolean {
        for (id in listOf(R.id.etFirstName, R.id.etLastName)) {
            if (field(id).text.isNullOrBlank()) {
                field(id).error = activity.getString(R.string.do_not_leave_blank)
                return false
            }
        }
        return true
    }

    private fun sendProfileUpdateRequest() {
        // Names are trimmed. An alternate number or education left empty becomes null. Age text
        // that is not a whole number, empty included, becomes null. With no sex button checked,
        // the group reports -1, which is not in sexes, so sex is null.
        val profile = UpdateProfile(
            field(R.id.etFirstName).text.toString().trim(),
            field(R.id.etLastName).text.toString().trim(),
            field(R.id.etAlternateNo).text.toString().trim().ifEmpty { null },
            field(R.id.etAge).text.toString().toIntOrNull(),
            sexes[activity.findViewById<RadioGroup>(R.id.rgProfileSex).checkedRadioButtonId],
            field(R.id.etEducation).text.toString().trim().ifEmpty { null }
        )
        val progressBar = ProgressBar.newInstance(activity.getString(R.string.please_wait))
        // Not cancelable, so the dialog cannot be dismissed while the request is running.
        progressBar.isCancelable = false
        // Observing with the activity as owner stops updates once the activity is destroyed.
        userDashBoardViewModel.sendProfileUpdateRequest(profile).observe(activity) { response ->
            when (response?.status) {
                LDResponse.Status.LOADING -> progressBar.show(activity.supportFragmentManager, null)
                LDResponse.Status.LOADING_FINISHED -> progressBar.dismiss()
                // Shows the reply data as a toast and closes the screen.
                LDResponse.Status.SUCCESS -> {
                    ToastUtils.showToastMessage(activity, response.ldData)
                    activity.finish()
                }
                // Both cases dismiss the dialog and show response.error; a null error falls back
                // to the default text in showErrorMessage.
                LDResponse.Status.ERROR, LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                    progressBar.dismiss()
                    activity.showErrorMessage(response.error)
                }
                else -> {}
            }
        }
    }
}
