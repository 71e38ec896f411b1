/*
 * Runs a two-step registration. UserDetailDialog comes first, and its listener swaps it for
 * AddressDialog. AddressDialog's complete action reads the stored SignUpMetaData, posts it through
 * UserViewModel and, on success, marks the user registered and closes the screen. The activity
 * reads what the dialogs collected only through SignUpManager's stored record.
 */
package com.fenriria.geokrishi_farm_adbl.features.signup.view

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserViewModel
import com.fenriria.geokrishi_farm_adbl.features.signup.dialog.address.AddressDialog
import com.fenriria.geokrishi_farm_adbl.features.signup.dialog.userdetail.UserDetailDialog
import com.fenriria.geokrishi_farm_adbl.features.signup.dto.SignUpRequest
import com.fenriria.geokrishi_farm_adbl.features.signup.sign_up_manager.SignUpManager
import com.fenriria.geokrishi_farm_adbl.framework.MessageErrorDialog
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils

import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector

import javax.inject.Inject

/** A farmer's registration on its own screen: the two sign-up dialogs, then the request; it closes once registered. */
class SignUpActivity : AppCompatActivity(), HasSupportFragmentInjector {

    @Inject
    lateinit var userViewModel: UserViewModel

    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so the injected fields exist before any restored
        // fragment asks for the fragment injector.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        // Only a fresh start opens the first dialog. On recreation the fragment manager restores
        // the dialogs as new instances with no listener, so they are found by tag and wired again.
        if (savedInstanceState == null) showUserDetailDialog()
        else {
            (supportFragmentManager.findFragmentByTag("user_detail") as? UserDetailDialog)?.let { attachUserDetailListener(it) }
            (supportFragmentManager.findFragmentByTag("address") as? AddressDialog)?.let { attachAddressListener(it) }
        }
    }

    private fun showUserDetailDialog() {
        val dialog = UserDetailDialog()
        attachUserDetailListener(dialog)
        dialog.show(supportFragmentManager, "user_detail")
    }

    private fun attachUserDetailListener(dialog: UserDetailDialog) {
        dialog.listener = object : UserDetailDialog.OnClickMoveAheadCard {
            override fun onCLick() {
                dialog.dismiss()
                showAddressDialog()
            }
        }
    }

    private fun showAddressDialog() {
        val dialog = AddressDialog()
        attachAddressListener(dialog)
        dialog.show(supportFragmentManager, "address")
    }

    private fun attachAddressListener(dialog: AddressDialog) {
        dialog.setListener(object : AddressDialog.OnCompleteButtonClick {
            override fun onCompleteClick(dialog: AddressDialog) = register(dialog)

            // The correction action goes back to the first step with a fresh UserDetailDialog.
            override fun onMobileOrUserDetailsTextCorrectionClick() {
                dialog.dismiss()
                showUserDetailDialog()
            }
        })
    }

    private fun register(dialog: AddressDialog) {
        val manager = SignUpManager.getInstance(this)
        // With no stored record there is nothing to send, so the user is sent back to the first
        // dialog instead.
        val data = manager.findOne() ?: return showUserDetailDialog()
        // Gender is sent lowercased; for example, a stored "Male" goes out as "male".
        val request = SignUpRequest(
            data.provinceID, data.districtName, data.municipalityName, data.firstName, data.lastName,
            data.username, data.password, data.gender.lowercase(), data.wardNo, data.deviceId, data.promoCode
        )
        // Each tap on complete starts a new request with its own observer, bound to this
        // activity's lifecycle.
        userViewModel.sendSignUpRequest(request).observe(this) { response ->
            when (response?.status) {
                LDResponse.Status.SUCCESS -> {
                    // The flag is saved before finishing, so later readers of the sign-up record
                    // see the registration.
                    data.isUserRegistered = true
                    manager.persist(data)
                    ToastUtils.showToastMessage(this, response.ldData)
                    dialog.dismiss()
                    finish()
                }
                // Both failure kinds show the server's error text, or a generic message when it is
                // null, and leave the address dialog open for another try; any other status is
                // ignored.
                LDResponse.Status.ERROR, LDResponse.Status.NO_INTERNET_AVAILABLE ->
                    MessageErrorDialog(this, response.error ?: getString(R.string.cant_move_ahead))
                else -> {}
            }
        }
    }
}
