/*
 * Handles the sign-in handoff on the last intro slide. It reads the stored service token from app
 * metadata. With no token it asks the user to open the external app; otherwise it fetches the
 * Firebase messaging token and posts both tokens to the server through UserDashBoardViewModel. The
 * reply is observed as LiveData, and a non-cancelable progress dialog follows the LOADING and
 * LOADING_FINISHED states. On SUCCESS it stores the returned tokens as a Session, marks the intro
 * as seen and shows a dialog that opens NewDashBoardActivity, so the fragment must stay attached
 * while the flow runs.
 */
package com.fenriria.geokrishi_farm_adbl.features.splashscreen.fragment.third_fragment.view

import android.content.Context
import android.content.DialogInterface
import android.content.Intent

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.messaging.FirebaseMessaging
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.login.dto.ServiceToken
import com.fenriria.geokrishi_farm_adbl.features.login.dto.TokenData
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.view.NewDashBoardActivity
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.framework.ProgressBar
import com.fenriria.geokrishi_farm_adbl.framework.WarningDialog
import com.fenriria.geokrishi_farm_adbl.retrofit.DefaultResponse
import com.fenriria.geokrishi_farm_adbl.sharedpreferences.Session
import com.fenriria.geokrishi_farm_adbl.sharedpreferences.SessionManager
import com.fenriria.geokrishi_farm_adbl.sharedpreferences.User
import com.fenriria.geokrishi_farm_adbl.sharedpreferences.appmeta.AppMetaData
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils

import timber.log.Timber

import unnamed.AppMetaManager

/**
 * Keeps no state of its own beyond the fragment it drives and the shared view model that makes the
 * network call.
 */
class ThirdSlideFragmentLogic constructor(var fragment: ThirdSlideFragment, var userDashBoardViewModel: UserDashBoardViewModel) {

    fun onPostCreate() {
        Timber.v("Success message from ThirdSlideFragment")
    }

    /**
     * This is the entry point of the flow. A missing metadata record falls back to a fresh
     * AppMetaData, so a first launch with nothing stored takes the dialog branch, the same as a
     * stored null or empty token.
     */
    fun getServiceTokenFromSharePref() {
        val appMetaData = AppMetaManager.getInstance(fragment.requireContext()).findOne() ?: AppMetaData()
        Timber.v("ThirdSlideFragment : " + appMetaData.serviceToken)
        if (appMetaData.serviceToken.isNullOrEmpty()) {
            showWhereToGoDialog()
        } else {
            // The !! cannot fail here because the isNullOrEmpty check above rules out null.
            getFCMAndSendToServer(appMetaData.serviceToken!!)
        }
    }

    private fun showWhereToGoDialog() {
        // The listener handles only the positive button, which hands control to the fragment to
        // open the other app; nothing is sent to the server on this path.
        WarningDialog.showWarningDialog(fragment.requireContext(), fragment.resources.getString(R.string.ok), "", "लगइनका लागि किसान एपमा जानुहोस् ।", "अगाडि बढ्न 'ठीक छ' मा थिच्नुहोस् ।",
            object : WarningDialog.AlertDialogListener {
                override fun onPositiveButtonClick() {
                    fragment.openExternalApp()
                }
            })
    }

    private fun showSuccessDialog(context: Context, message: String) {
        // The dialog is not cancelable, so it can be left only through OK, and that button is what
        // moves the user on to the dashboard.
        val builder = AlertDialog.Builder(context)
                .setIcon(R.drawable.ic_marked_completed_green_24dp)
                .setTitle(fragment.requireContext().resources.getString(R.string.success_message))
                .setMessage(message)
                .setCancelable(false)
        builder.setPositiveButton(R.string.ok) { dialog, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                goToNewDashBoardActivity()
            }
        }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    private fun goToNewDashBoardActivity() {
        val intent = Intent(fragment.context, NewDashBoardActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        fragment.startActivity(intent)
        // Finishing the host activity takes the intro slides off the back stack; activityLocal
        // must be non-null here or the !! throws.
        fragment.activityLocal!!.finish()
    }

    private fun getFCMAndSendToServer(serviceToken: String) {
        // The token lookup is asynchronous, so either listener may run after this method has
        // returned. A failure and a null token both end in the same error message, and no request
        // is sent.
        FirebaseMessaging.getInstance().token
                .addOnSuccessListener(OnSuccessListener<String> { fcmToken ->
                    if (fcmToken != null)
                        // The organization and platform values are fixed strings; only the two
                        // tokens vary between calls.
                        sendServiceTokenToServerRequest("adbl", ServiceToken(serviceToken, fcmToken, "android"))
                    else
                        fragment.showErrorMessage("Can't get fcm from firebase. Please try again!")
                })
                .addOnFailureListener { fragment.showErrorMessage("Can't get fcm from firebase. Please try again!") }
    }

    /**
     * Reads, updates and writes back the whole metadata record, creating one if none exists, so
     * only the intro flag is changed on the stored record.
     */
    private fun saveMetaInfoIsIntroSeenToTrue() {
        val appMetaManager = AppMetaManager.getInstance(fragment.requireContext())
        val appMetaData = appMetaManager.findOne() ?: AppMetaData()
        appMetaData.setIntroSeen(true)
        appMetaManager.persist(appMetaData)
    }

    private fun sendServiceTokenToServerRequest(organization: String, serviceToken: ServiceToken) {
        val fragmentManager = fragment.activityLocal!!.supportFragmentManager
        val progressBar = ProgressBar.newInstance(fragment.resources.getString(R.string.verification_process_in_progress))
        progressBar.isCancelable = false
        // With the fragment as lifecycle owner, updates stop once the fragment is destroyed. The
        // progress dialog is shown on LOADING and dismissed on LOADING_FINISHED; no other status
        // touches it.
        userDashBoardViewModel.sendServiceTokenToServerRequest(organization, serviceToken).observe(this.fragment,
                Observer<LDResponse<DefaultResponse<TokenData>>> { response ->
                    if (response != null) {
                        when (response.status) {
                            LDResponse.Status.LOADING -> progressBar.show(fragmentManager, null)
                            LDResponse.Status.LOADING_FINISHED -> progressBar.dismiss()
                            LDResponse.Status.SUCCESS -> {
                                Timber.v("message" + response.ldData)
                                // These casts throw if ldData or its data is null or of another
                                // type, so a SUCCESS status must carry a TokenData payload.
                                val defaultServiceTokenResponse = response.ldData as DefaultResponse<TokenData>
                                Timber.v("message" + defaultServiceTokenResponse.message)
                                val token = defaultServiceTokenResponse.data as TokenData
                                Timber.v("updated is " + token.updated)

                                // The new Session holds only this user, built from the access
                                // token, the updated value and the refresh token. The intro flag
                                // is saved after the session, and both are written before the
                                // success dialog can send the user on.
                                val userLocal = User(token.accessToken, token.updated, token.refreshToken)
                                val sessionLocal = Session()
                                sessionLocal.user = userLocal
                                SessionManager.getInstance(fragment.requireContext())!!.persist(sessionLocal)
                                saveMetaInfoIsIntroSeenToTrue()
                                showSuccessDialog(fragment.requireContext(), defaultServiceTokenResponse.message)
                            }
                            // Both error statuses show the error text as a toast and leave the
                            // user on the slide.
                            LDResponse.Status.ERROR -> {
                                ToastUtils.showToastMessage(fragment.context, response.error)
                            }
                            LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                                ToastUtils.showToastMessage(fragment.context, response.error)
                            }
                            else -> {
                            }
                        }
                    }
                })
    }
}
