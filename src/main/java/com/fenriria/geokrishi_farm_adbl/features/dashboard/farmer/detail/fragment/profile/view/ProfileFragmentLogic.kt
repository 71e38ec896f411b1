/*
 * Drives the farmer profile screen in ProfileFragment. onPostCreate asks the shared view model for
 * the farmer profile, fills the views when the data arrives, and sets up the edit and
 * delete-account controls. The loaded farmer is kept in farmerItem, which the edit button reads at
 * click time to open the update screen. Deleting the account asks for the password in a dialog and
 * sends it through the view model. On success it clears the local database, session and app
 * metadata, then restarts at the splash or login screen depending on the package name. Every step
 * needs the fragment's view to exist.
 */
package com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.fragment.profile.view

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner

import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.dto.FarmerDetail
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.dto.UserPassword
import com.fenriria.geokrishi_farm_adbl.features.login.view.LoginActivity
import com.fenriria.geokrishi_farm_adbl.features.profile_update.view.ProfileUpdateActivity
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.splashscreen.view.SplashScreenActivity
import com.fenriria.geokrishi_farm_adbl.framework.UserPasswordDialog
import com.fenriria.geokrishi_farm_adbl.sharedpreferences.SessionManager
import com.fenriria.geokrishi_farm_adbl.utils.GsonUtils
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils
import com.fenriria.geokrishi_farm_adbl.utils.app_constants.Constants
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import java.io.Serializable

import timber.log.Timber

import unnamed.AppMetaManager

class ProfileFragmentLogic(
    private val fragment: ProfileFragment,
    private val userDashBoardViewModel: UserDashBoardViewModel
) {

    /**
     * Null until a successful profile response arrives; it is written in getFarmerProfileDetail
     * and read by the edit button's listener.
     */
    var farmerItem : FarmerDetail.Farmer? = null
    /**
     * The profile request starts first, but its result comes through LiveData, so setProfile may
     * run only after the listeners below are set.
     */
    fun onPostCreate() {
        Timber.v("Success message from ProfileFragment")
        getFarmerProfileDetail()
        clickEditProfile()
        clickDeleteAccount()
        hideDeleteAccountLL()

    }


    /**
     * Optional fields that are null or empty are skipped, so those views keep their layout text.
     */
    private fun setProfile(item: FarmerDetail.Farmer) {
        fragment.requireView().findViewById<TextView>(R.id.name).text =
            "${item.firstName} ${item.lastName}"
        item.contactNo?.let {
            fragment.requireView().findViewById<TextView>(R.id.mobileNo).text =
                it.toString()
        }

        Timber.v("FaremrDetailFor Profile Fragment: ${GsonUtils.toString(item)}")
        // Picasso loads the image only when the photo URL is non-empty, and it loads it
        // asynchronously into the circular view.
        if (item.photo?.isNotEmpty() == true) {
            try {
                Picasso.get().load(item.photo)
                    .into(fragment.requireView().findViewById<CircleImageView>(R.id.profilePicture))
            } catch (e: Exception) {
                ToastUtils.showToastMessage(
                    fragment.requireContext(),
                    fragment.requireContext().resources.getString(R.string.cant_load_circular_image)
                )
            }
        }
        // Email and the alternate number are shown only when they are non-null and non-empty; the
        // alternate number is followed by its label.
        item.user.email?.let {
            if (it.isNotEmpty()) {
                fragment.requireView().findViewById<TextView>(R.id.email).text =
                    item.user.email
            }
        }
        item.alternateNo?.let {
            if (it.isNotEmpty()) {
                fragment.requireView().findViewById<TextView>(R.id.optionalMobileNo).text =
                    "${item.alternateNo} ${fragment.resources.getString(R.string.alternate_contact)}"

            }
        }

        // Age is shown as it is, while sex and education are capitalized; each label and value are
        // separated by a tab.
        item.age?.let {
            fragment.requireView().findViewById<TextView>(R.id.age).text =
                "${fragment.resources.getString(R.string.age_)}\t${item.age}"
        }

        item.sex?.let {
            fragment.requireView().findViewById<TextView>(R.id.sex).text =
                "${fragment.resources.getString(R.string.gender_)}\t${it.capitalize()}"
        }

        item.education?.let {
            fragment.requireView().findViewById<TextView>(R.id.education).text =
                "${fragment.resources.getString(R.string.education_)}\t${it.capitalize()}"
        }
        // Province, district, municipality and ward are combined. For example "P", "D", "M" and
        // ward 5 give "P, " + "D " + "M " + "-5" = "P, D M -5".
        var location = ""
        if (item.provinceName.isNullOrEmpty().not()) {
            location += "${item.provinceName}, "
        }
        if (item.district.isNullOrEmpty().not()) {
            location += addSpaceAfterString(item.district)
        }

        if (item.municipality.isNullOrEmpty().not()) {
            location += addSpaceAfterString(item.municipality)
        }
        // The ward is added with a leading hyphen and no space, so a ward alone shows as "-5".
        item.wardNo?.let {
            location += "-${item.wardNo.toString()}"
        }
        fragment.requireView().findViewById<TextView>(R.id.address).text =
            "${fragment.resources.getString(R.string.address_)}\t${location}"
    }

    private fun addSpaceAfterString(string: String): String {
        return "$string "
    }

    /**
     * farmerItem is checked when the button is clicked, not when the listener is set, so clicks
     * after the profile loads open the update screen.
     */
    private fun clickEditProfile() {
        fragment.requireView().findViewById<TextView>(R.id.editProfile).setOnClickListener {
            if (farmerItem != null ) {
                goToProfileUpdateActivity(farmerItem!!)
            } else {
                fragment.showErrorMessage("प्रोफाइलको डाटा प्राप्त भएको छैन ।")
            }
        }
    }

    private fun goToProfileUpdateActivity(item: FarmerDetail.Farmer) {
        val intent = Intent(fragment.context, ProfileUpdateActivity::class.java)
        // The farmer is passed under Constants.ITEM; the cast needs Farmer to implement
        // Serializable.
        intent.putExtra(Constants.ITEM, item as Serializable)
        fragment.requireContext().startActivity(intent)
    }

    /**
     * Observed with the fragment's view lifecycle as owner, so the observer is removed when
     * this fragment's view is destroyed and requireView is only reached while the view exists.
     */
    private fun getFarmerProfileDetail() {
        userDashBoardViewModel.sendFarmerProfileRequest()
            .observe(fragment.viewLifecycleOwner) { apiResponse: LDResponse<Any>? ->
                when (apiResponse?.status) {
                    LDResponse.Status.SUCCESS -> {

                        // ldData is cast to FarmerDetail, and its farmer is both kept for editing
                        // and shown.
                        if (apiResponse.ldData != null) {
                            farmerItem = (apiResponse.ldData as FarmerDetail?)?.farmer
                            setProfile(farmerItem!!)
                        }
                    }
                    // Both failure statuses show the response's error text; any other status, or a
                    // null response, is ignored.
                    LDResponse.Status.ERROR -> {
                        ToastUtils.showToastMessage(fragment.activity, apiResponse.error)
                    }
                    LDResponse.Status.NO_INTERNET_AVAILABLE ->
                        ToastUtils.showToastMessage(fragment.activity, apiResponse.error)
                    else -> {}
                }
            }
    }

    private fun clickDeleteAccount() {
        fragment.requireView().findViewById<LinearLayout>(R.id.deleteAccountLL)
            .setOnClickListener {
                showUserPasswordDialog()
            }
    }

    /**
     * The delete row is hidden only when the app's package matches this id. The same check in
     * deleteAllUserInformation chooses the splash screen.
     */
    private fun hideDeleteAccountLL(){
        if (fragment.requireActivity().packageName.equals("com.fenriria.geokrishi_farm_adbl")) {
            fragment.requireView().findViewById<LinearLayout>(R.id.deleteAccountLL).visibility = View.GONE
        }
    }
    private fun showUserPasswordDialog() {
        UserPasswordDialog.initFeedBackDialog(
            fragment.requireContext(),
            object : UserPasswordDialog.AlertDialogListener {
                override fun onPositiveButtonClick() {
                    // The password is read from the dialog's shared field after the positive
                    // click; the non-null assertion requires that the dialog has set it.
                    val userPassword = UserPassword(UserPasswordDialog.password!!)
                    Timber.v("UserPassword ${GsonUtils.toString(userPassword)}")
                    sendFarmerDeleteRequest(userPassword)
                }
            })
    }

    private fun goToSplashScreenActivity() {
        val intent = Intent(fragment.requireContext(), SplashScreenActivity::class.java)
        // Finishing the host activity after the start keeps Back from returning to the deleted
        // account's profile.
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        fragment.startActivity(intent)
        fragment.activity?.finish()
    }
    private fun goToLoginActivity() {
        val intent = Intent(fragment.requireContext(), LoginActivity::class.java)
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        fragment.startActivity(intent)
        fragment.activity?.finish()
    }
    /**
     * Local database, session and app metadata are all cleared before navigating, so the next
     * screen starts with no stored user.
     */
    fun deleteAllUserInformation() {
        userDashBoardViewModel.deleteAllDatabaseFiles()
        val sessionManager: SessionManager = SessionManager.getInstance(fragment.requireContext())!!
        sessionManager.deleteAll()
        AppMetaManager.getInstance(fragment.requireContext()).deleteAll()
        // This is the same package comparison as hideDeleteAccountLL, but both sides are trimmed.
        if (fragment.requireActivity().packageName.trim().equals("com.fenriria.geokrishi_farm_adbl".trim())) {
            goToSplashScreenActivity()
        }else{
            goToLoginActivity()
        }

    }

    fun sendFarmerDeleteRequest(userPassword: UserPassword) {
        // Observed with the fragment itself as owner, so the observer stays until the fragment is
        // destroyed, not just its view.
        userDashBoardViewModel.sendFarmerDeleteRequest(userPassword).observe(
            fragment
        ) { apiResponse: LDResponse<Any>? ->
            when (apiResponse?.status) {
                // On success ldData is cast to String and shown as the message, then local data is
                // wiped. On failure, local data is left untouched.
                LDResponse.Status.SUCCESS -> {
                    ToastUtils.showToastMessage(
                        fragment.requireContext(),
                        apiResponse.ldData as String?
                    )
                    deleteAllUserInformation()
                }
                LDResponse.Status.ERROR ->
                    ToastUtils.showToastMessage(
                        fragment.requireContext(),
                        apiResponse.error
                    )
                LDResponse.Status.NO_INTERNET_AVAILABLE ->
                    ToastUtils.showToastMessage(
                        fragment.requireContext(),
                        apiResponse.error
                    )
                else -> {}
            }
        }
    }


}
