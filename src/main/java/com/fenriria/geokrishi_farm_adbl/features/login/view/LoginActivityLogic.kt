/*
 * Runs the login screen for LoginActivity. onPostCreate wires every button, fills in saved
 * credentials and gives listeners back to sign-up dialogs that the fragment manager restored. A
 * login tap goes through onValid and then checkUser. checkUser either offers to wipe local data,
 * when the typed username differs from the last one that logged in, or fetches an FCM token and
 * only then sends the LoginRequest. A successful login saves the session, app metadata and sign-up
 * flags before leaving the screen. Sign-up is two dialogs, user detail then address, and its
 * progress lives in SignUpMetaData, which registerNewUser reads to build the request.
 */
package com.fenriria.geokrishi_farm_adbl.features.login.view

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.google.firebase.messaging.FirebaseMessaging
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.changepassword.view.ChangePasswordActivity
import com.fenriria.geokrishi_farm_adbl.features.forgetpassword.view.ForgetPasswordActivity
import com.fenriria.geokrishi_farm_adbl.features.login.dto.LoginRequest
import com.fenriria.geokrishi_farm_adbl.features.login.dto.TokenData
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.view.NewDashBoardActivity
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserViewModel
import com.fenriria.geokrishi_farm_adbl.features.signup.dialog.address.AddressDialog
import com.fenriria.geokrishi_farm_adbl.features.signup.dialog.userdetail.UserDetailDialog
import com.fenriria.geokrishi_farm_adbl.features.signup.dto.SignUpRequest
import com.fenriria.geokrishi_farm_adbl.features.signup.sign_up_manager.SignUpManager
import com.fenriria.geokrishi_farm_adbl.features.signup.sign_up_manager.SignUpMetaData
import com.fenriria.geokrishi_farm_adbl.features.signup.view.SignUpActivity
import com.fenriria.geokrishi_farm_adbl.framework.ProgressBar
import com.fenriria.geokrishi_farm_adbl.framework.UpdateSuccessDialog
import com.fenriria.geokrishi_farm_adbl.retrofit.DefaultResponse
import com.fenriria.geokrishi_farm_adbl.sharedpreferences.Session
import com.fenriria.geokrishi_farm_adbl.sharedpreferences.SessionManager
import com.fenriria.geokrishi_farm_adbl.sharedpreferences.User
import com.fenriria.geokrishi_farm_adbl.sharedpreferences.appmeta.AppMetaData
import com.fenriria.geokrishi_farm_adbl.sharedpreferences.appmeta.RememberMe
import com.fenriria.geokrishi_farm_adbl.utils.DownloadUtils
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils
import com.fenriria.geokrishi_farm_adbl.utils.app_constants.Constants

import java.io.File

import timber.log.Timber

import unnamed.AppMetaManager

/**
 * Keeps no view references; each access looks the view up by id on the activity, so methods here
 * must only run once the activity's layout is set.
 */
class LoginActivityLogic(
    private val activity: LoginActivity,
    private val userViewModel: UserViewModel
) {

    var lat: Double? = null
    var lon: Double? = null

    /**
     * Updated from the checkbox on each tap, and saveMetaInfo reads the checkbox again just before
     * saving.
     */
    var isRememberMe: Boolean = false
    /**
     * Set only inside the token success listener, just before the LoginRequest is built from it.
     */
    private var fcmToken = ""


    /**
     * Each step below finds views by id, so this must run after the layout exists. The tag lookups
     * that follow work only because showUserDetailDialog and showAddressDialog show their dialogs
     * under the same "user_detail" and "address" tags.
     */
    fun onPostCreate() {
        checkMetaInfo()
        getCheckBoxValue()
        clickChangePasswordText()
        clickForgetPasswordText()
        setClickListenerForLoginBtn()
        clickFarmerRegistrationBtn()
        clickOnVideoUserGuide()
        manageLoginAndSignUpButton()
        // Sign-up dialogs restored after the activity is recreated get their listeners again.
        (activity.supportFragmentManager.findFragmentByTag("user_detail") as? UserDetailDialog)?.let { attachUserDetailListener(it) }
        (activity.supportFragmentManager.findFragmentByTag("address") as? AddressDialog)?.let { attachAddressListener(it) }
    }

    /**
     * Picks the sign-up step from saved progress. With no saved data, or a user already
     * registered, it opens the user detail form. With the first screen unfinished it also opens
     * that form. Otherwise it resumes at the address step. Example: isUserRegistered=false and
     * isFirstScreenFullFilled=true opens the address dialog.
     */
    private fun showSignUpDialog() {
        val signUpManager = SignUpManager.getInstance(activity)
        val signUpData = signUpManager.findOne()
        Timber.v("SignUpData : registered=${signUpData?.isUserRegistered}")
        if (signUpData != null) {
            if (signUpData.isUserRegistered) {
                showUserDetailDialog()
            } else if (!signUpData.isFirstScreenFullFilled) {
                showUserDetailDialog()
            } else {
                showAddressDialog()
            }
        } else {
            showUserDetailDialog()
        }
    }

    /**
     * Creates a fresh SignUpMetaData when none is stored, so the registered flag is saved even
     * with no earlier progress.
     */
    private fun setIsUserRegisterToTrue() {
        val signUpManager = SignUpManager.getInstance(activity)
        val signUpData = signUpManager.findOne() ?: SignUpMetaData()
        signUpData.isUserRegistered = true
        signUpManager.persist(signUpData)
    }


    /**
     * The listener is set on the same instance that was just shown, so moving ahead dismisses this
     * dialog and opens the address step.
     */
    private fun showUserDetailDialog() {
        UserDetailDialog().also { dialog ->
            dialog.show(activity.supportFragmentManager, "user_detail")
            attachUserDetailListener(dialog)
        }
    }

    private fun attachUserDetailListener(dialog: UserDetailDialog) {
        dialog.listener = object : UserDetailDialog.OnClickMoveAheadCard {
            override fun onCLick() {
                dialog.dismiss()
                showAddressDialog()
            }
        }
    }


    /**
     * Internal so other code in the module can jump straight to the address step; the dialog is
     * tagged "address" for the lookup in onPostCreate.
     */
    internal fun showAddressDialog() {
        val addressDialog = AddressDialog()
        addressDialog.show(activity.supportFragmentManager, "address")
        attachAddressListener(addressDialog)
    }

    /**
     * Completing passes the dialog itself to registerNewUser, which dismisses it only after a
     * successful response. The correction link goes back to the user detail form instead.
     */
    private fun attachAddressListener(addressDialog: AddressDialog) {
        addressDialog.setListener(object : AddressDialog.OnCompleteButtonClick {


            override fun onCompleteClick(dialog: AddressDialog) {
                registerNewUser(dialog)
            }

            override fun onMobileOrUserDetailsTextCorrectionClick() {
                addressDialog.dismiss()
                showUserDetailDialog()
            }

        })
    }


    /**
     * Works depth-first: each child is removed before its parent, because File.delete only removes
     * empty directories. It stops at the first child that fails and returns false, leaving the
     * rest in place. A plain file is deleted directly. Example: a directory a holding a file b
     * deletes b, then a, and returns true.
     */
    fun deleteDir(dir: File?): Boolean {
        return if (dir != null && dir.isDirectory) {
            val children = dir.list()!!
            for (i in children.indices) {
                val success = deleteDir(File(dir, children[i]))
                if (!success) {
                    return false
                }
            }
            dir.delete()
        } else dir!!.delete()
    }


    /**
     * Wipes local data first, then finishAndRemoveTask closes the activity and drops its task from
     * the recent apps list.
     */
    private fun deleteFromRecentAppListAndClearCache() {
        clearUserAndMetaData()
        activity.finishAndRemoveTask()
    }

    /**
     * Clears the session store, then app metadata, then the database files through the view model.
     * SessionManager.getInstance returns a nullable value, hence the assertion.
     */
    private fun clearUserAndMetaData() {
        val sessionManager = SessionManager.getInstance(activity)
        sessionManager!!.deleteAll()

        val appMetaManager = AppMetaManager.getInstance(activity)
        appMetaManager.deleteAll()
        dropObjectBox()
    }

    private fun dropObjectBox() {
        userViewModel.deleteAllDatabaseFiles()
    }

    private fun clickFarmerRegistrationBtn() {
        activity.findViewById<LinearLayout>(R.id.ll_app_signUp).setOnClickListener {
            showSignUpDialog()
        }
    }

    /**
     * Opens a fixed video guide through goToWebPage.
     */
    private fun clickOnVideoUserGuide() {
        activity.findViewById<AppCompatTextView>(R.id.tvYoutubeLink)
            .setOnClickListener {
                goToWebPage("https://www.youtube.com/watch?v=Zu7KOO33qj4")
            }
    }

    /**
     * startActivity throws when no installed app handles ACTION_VIEW for the URI; catching it
     * shows a toast instead of crashing the screen.
     */
    fun goToWebPage(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            activity.startActivity(intent)
        } catch (ex: Exception) {
            ToastUtils.showToastMessage(
                activity,
                activity.resources.getString(R.string.cant_move_ahead)
            )
        }
    }

    private fun clickChangePasswordText() {
        activity.findViewById<TextView>(R.id.changePasswordText).setOnClickListener {
            goToChangePasswordActivity()
        }
    }

    /**
     * checkMetaInfo ticks the box in code, which fires no click listener, so isRememberMe can lag
     * behind the box until the user taps it; saveMetaInfo reads the box directly for that reason.
     */
    private fun getCheckBoxValue() {
        activity.findViewById<CheckBox>(R.id.rememberCheckbox).setOnClickListener {
            isRememberMe = activity.findViewById<CheckBox>(R.id.rememberCheckbox).isChecked
        }
    }

    /**
     * The token arrives asynchronously. Username and password are read from the fields when it
     * arrives, not when the button was tapped. If the token request fails, a fixed error message
     * is shown and no login request is sent.
     */
    fun getFCMToken() {
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            fcmToken = token
            Timber.v("FCM Token received")
            sendLoginRequest(
                LoginRequest(
                    activity.findViewById<AppCompatEditText>(R.id.etUsername).text.toString(),
                    activity.findViewById<AppCompatEditText>(R.id.etPassword).text.toString(),
                    fcmToken,
                    "android"
                )
            )
        }.addOnFailureListener {
            activity.showErrorMessage("Google Firebase बाट टोकन प्राप्त गर्न सकिएन ।")
        }
    }

    private fun clickForgetPasswordText() {
        activity.findViewById<TextView>(R.id.forgetPasswordText).setOnClickListener {
            goToForgetPasswordActivity()
        }

    }

    private fun clickGroupRegistrationBtn() {
    }

    private fun clickEnterprisesRegistrationBtn() {
    }

    /**
     * Yes wipes all local data and closes the task. No does nothing, so the user stays on the
     * login screen without logging in and can correct the username.
     */
    private fun showCacheClearDialog() {
        UpdateSuccessDialog.showCacheDialog(
            activity,
            activity.resources.getString(R.string.yes),
            "",
            activity.resources.getString(R.string.cache_text_user),
            object : UpdateSuccessDialog.AlertDialogListener {
                override fun onPositiveButtonClick() {
                    deleteFromRecentAppListAndClearCache()
                }

                override fun onNegativeButtonClick() {
                }
            }
        )
    }

    /**
     * The box starts ticked even with nothing saved. A null rememberMe means the last login had
     * the box unticked, so both fields stay empty.
     */
    private fun checkMetaInfo() {
        activity.findViewById<CheckBox>(R.id.rememberCheckbox).isChecked = true
        val appMetaData = findAppMetaData()
        val userNameAndPassword = appMetaData.rememberMe
        if (userNameAndPassword != null) {
            activity.findViewById<AppCompatEditText>(R.id.etUsername)
                .setText(userNameAndPassword.username)
            activity.findViewById<AppCompatEditText>(R.id.etPassword)
                .setText(userNameAndPassword.password)
            activity.findViewById<CheckBox>(R.id.rememberCheckbox).isChecked = true
        }
    }

    /**
     * Falls back to an unsaved default AppMetaData so callers never handle null; it is only
     * written to storage by saveMetaInfo.
     */
    private fun findAppMetaData(): AppMetaData {
        return AppMetaManager.getInstance(activity).findOne() ?: AppMetaData()
    }

    /**
     * Once set, setLoginCredentialsRightAfterRegistered stops filling in the fields, so the
     * registration credentials are offered only until the first successful login.
     */
    private fun setIsLoggedInForFirstTimeToTrueAfterLogin() {
        val signUpManager = SignUpManager.getInstance(activity)
        val signUpData = signUpManager.findOne() ?: SignUpMetaData()
        signUpData.isLoggedInForFirstTime = true
        signUpManager.persist(signUpData)
    }

    /**
     * Fills in the fields only between registration and the first login. Blank stored values are
     * skipped so they never clear what the user typed. Example: registered=true,
     * isLoggedInForFirstTime=false, username "u1" and an empty password fills in only the
     * username.
     */
    fun setLoginCredentialsRightAfterRegistered() {
        val signUpData = SignUpManager.getInstance(activity).findOne() ?: SignUpMetaData()
        if (signUpData.isUserRegistered && !signUpData.isLoggedInForFirstTime) {
            if (signUpData.username.isNotEmpty())
                activity.findViewById<AppCompatEditText>(R.id.etUsername)
                    .setText(signUpData.username)
            if (signUpData.password.isNotEmpty())
                activity.findViewById<AppCompatEditText>(R.id.etPassword)
                    .setText(signUpData.password)
        }
    }

    /**
     * Compares the last logged-in username, set by saveMetaInfo, with the typed one, trimming
     * both. Example: stored "farmer1 " and typed " farmer1" match, so the token fetch starts. A
     * different name opens the wipe dialog and login stops there. With no metadata, or no stored
     * name, login goes straight to the token fetch.
     */
    private fun checkUser() {
        val appMetaData = AppMetaManager.getInstance(activity).findOne()
        if (appMetaData != null) {
            val currentUserName = appMetaData.usernameForCacheCheck
            if (currentUserName != null && currentUserName.isNotEmpty()) {
                if (activity.findViewById<AppCompatEditText>(R.id.etUsername).text.toString()
                        .trim() != currentUserName.trim()
                ) {
                    showCacheClearDialog()
                } else {
                    getFCMToken()
                }
            } else {
                getFCMToken()
            }
        } else {
            getFCMToken()
        }
    }

    private fun goToForgetPasswordActivity() {
        val intent = Intent(activity, ForgetPasswordActivity::class.java)
        activity.startActivity(intent)
    }


    /**
     * usernameForCacheCheck becomes non-null after the first successful login, so a returning user
     * sees Login filled green and Register outlined, and a new install sees the reverse. An empty
     * stored string still counts as non-null here.
     */
    private fun manageLoginAndSignUpButton() {
        val appMetaData = findAppMetaData()
        if (appMetaData.usernameForCacheCheck != null) {
            activity.findViewById<CardView>(R.id.cvLogin).setCardBackgroundColor(
                ContextCompat.getColor(
                    activity, R.color.green
                )
            )
            activity.findViewById<CardView>(R.id.cvRegister).background = ContextCompat.getDrawable(
                activity, R.drawable.bg_green_border
            )
        } else {
            activity.findViewById<CardView>(R.id.cvLogin).background = ContextCompat.getDrawable(
                activity, R.drawable.bg_green_border
            )
            activity.findViewById<CardView>(R.id.cvRegister).setCardBackgroundColor(
                ContextCompat.getColor(
                    activity, R.color.green
                )
            )
        }
    }

    private fun goToChangePasswordActivity() {
        val intent = Intent(activity, ChangePasswordActivity::class.java)
        activity.startActivity(intent)
    }

    /**
     * Nothing is sent until both fields pass onValid; checkUser then decides between the wipe
     * prompt and the login request.
     */
    private fun setClickListenerForLoginBtn() {
        activity.findViewById<LinearLayout>(R.id.btnLogin).setOnClickListener {
            if (onValid()) {
                checkUser()
            }
        }
    }

    private fun getUserName() =
        activity.findViewById<AppCompatEditText>(R.id.etUsername).text.toString()

    private fun getPassword() =
        activity.findViewById<AppCompatEditText>(R.id.etPassword).text.toString()

    /**
     * Stops at the first empty field, so the password error is not shown while the username is
     * still empty. Whitespace-only input counts as filled.
     */
    private fun onValid(): Boolean {
        if (TextUtils.isEmpty(getUserName())) {
            activity.findViewById<AppCompatEditText>(R.id.etUsername)
                .error = Constants.ENTER_USERNAME
            return false
        }
        if (TextUtils.isEmpty(getPassword())) {
            activity.findViewById<AppCompatEditText>(R.id.etPassword)
                .error = Constants.ENTER_PASSWORD
            return false
        }
        return true
    }

    private fun goToFarmerRegistration() {
        val intent = Intent(activity, SignUpActivity::class.java)
        activity.startActivity(intent)
    }

    /**
     * Finishing the login activity keeps the back button from returning to it after login.
     */
    private fun goToNewDashBoardActivity() {
        val intent = Intent(activity, NewDashBoardActivity::class.java)
        activity.startActivity(intent)
        activity.finish()
    }


    private fun checkUserProfileUpdate() {
        goToNewDashBoardActivity()
    }


    /**
     * Cannot be dismissed by tapping outside, so the user must choose a button. OK goes to the
     * dashboard. Watch video opens the link, and the dialog closes, since AlertDialog buttons
     * dismiss it, without going to the dashboard.
     */
    private fun showSuccessDialog(context: Context, message: String?) {
        val builder =
            AlertDialog.Builder(context).setIcon(R.drawable.ic_marked_completed_green_24dp)
                .setTitle(activity.resources.getString(R.string.success_message)).setMessage(message)
                .setCancelable(false)
        val listener = DialogInterface.OnClickListener { dialog, which ->
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> {
                    checkUserProfileUpdate()
                }
                DialogInterface.BUTTON_NEGATIVE -> {
                    goToGeokrishiYoutubeLink()
                }
            }
        }
        builder.setPositiveButton(R.string.ok, listener)
        builder.setNegativeButton(context.getString(R.string.watch_video), listener)
        val alertDialog = builder.create()
        alertDialog.show()
    }

    private fun goToGeokrishiYoutubeLink() {
        val intent: Intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(activity.resources.getString(R.string.geokrishi_youtube_link))
        )
        activity.startActivity(intent)
    }


    /**
     * Observes the view model's LiveData with the activity as lifecycle owner, so updates stop
     * when the activity is destroyed. The non-cancelable progress dialog is shown on LOADING and
     * dismissed on SUCCESS and LOADING_FINISHED. ERROR and NO_INTERNET_AVAILABLE only show a
     * message.
     */
    private fun sendLoginRequest(loginRequest: LoginRequest) {
        val supportFragmentManager = activity.supportFragmentManager
        val message = activity.getString(R.string.logging_in)
        val progressDialog = ProgressBar.newInstance(message)
        progressDialog.isCancelable = false
        userViewModel.sendLoginRequest(loginRequest)
            .observe(activity) { response: LDResponse<DefaultResponse<*>>? ->
                if (response == null) return@observe
                when (response.status) {
                    LDResponse.Status.LOADING -> progressDialog.show(supportFragmentManager, null)
                    LDResponse.Status.ERROR -> {
                        activity.showErrorMessage(response.error.toString())
                        Timber.v("error " + response.error)
                    }
                    LDResponse.Status.SUCCESS -> {
                        progressDialog.dismiss()
                        // An unchecked cast; the code below assumes that a SUCCESS response
                        // carries a non-null TokenData and userInfo.
                        val tokenData = response.ldData as DefaultResponse<TokenData?>?
                        Timber.v("TokenDataLogin: ${tokenData!!.message}")
                        Timber.v("isInAgreement is ${tokenData.data!!.userInfo.isInAgreement}")
                        val sessionManager = SessionManager.getInstance(activity)
                        // Reuses any stored session and replaces only its user, so other session
                        // fields are kept.
                        val session = sessionManager?.findOne() ?: Session()
                        val partnerDetail = tokenData.data!!.userInfo.partnerDetail
                        val logo = partnerDetail?.logo;
                        // Downloads the partner logo for offline use only when a logo path is
                        // present.
                        if (!logo.isNullOrEmpty()) {
                            DownloadUtils.downloadOfflineFile(
                                activity,
                                tokenData.data!!.userInfo.partnerDetail?.logo,
                                "",
                                "",
                                null
                            )
                        }


                        val partnerPlant = if (tokenData.data!!.userInfo.companyDistrict.isNullOrEmpty()){
                            ""
                        }else{
                            tokenData.data!!.userInfo.companyDistrict
                        }

                        // The username comes from the field as it is at response time, not from
                        // the server response.
                        val user = User(
                            tokenData.data!!.accessToken,
                            tokenData.data!!.updated,
                            tokenData.data!!.refreshToken,
                            activity.findViewById<AppCompatEditText>(R.id.etUsername).text.toString(),
                            partnerDetail?.name,
                            partnerDetail?.logo,
                            partnerDetail?.address,
                            tokenData.data!!.userInfo.isInAgreement,
                            true
                        )
                        session.user = user
                        sessionManager!!.persist(session)
                        // Everything is saved before navigating, because goToNewDashBoardActivity
                        // finishes this activity.
                        saveMetaInfo()
                        setIsLoggedInForFirstTimeToTrueAfterLogin()

                        // When updated is true, the message is shown as a toast and the app goes
                        // straight to the dashboard. Otherwise the success dialog decides where to
                        // go.
                        if (tokenData.data!!.updated) {
                            Toast.makeText(activity, tokenData.message, Toast.LENGTH_SHORT).show()
                            goToNewDashBoardActivity()
                        } else {
                            showSuccessDialog(activity, tokenData.message)
                        }
                    }
                    LDResponse.Status.LOADING_FINISHED -> progressDialog.dismiss()
                    LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                        Timber.v("error no internet" + response.error)
                        activity.showErrorMessage(response.error)
                    }
                    else -> {}
                }
            }
    }

    /**
     * Marks the intro as seen and records the typed, untrimmed username that checkUser compares
     * later. With the box ticked, the username and password are saved for checkMetaInfo to fill in
     * next time. With it unticked, rememberMe is cleared.
     */
    private fun saveMetaInfo() {
        isRememberMe = activity.findViewById<CheckBox>(R.id.rememberCheckbox).isChecked
        val appMetaManager = AppMetaManager.getInstance(activity)
        val appMetaData = findAppMetaData()
        Timber.v("AppMetaData Data introSeen=${appMetaData.introSeen}")
        Timber.v("AppMeta  $appMetaData}")
        appMetaData.introSeen = true
        appMetaData.usernameForCacheCheck =
            activity.findViewById<AppCompatEditText>(R.id.etUsername).text.toString()
        if (isRememberMe) {
            appMetaData.rememberMe =
                RememberMe(
                    activity.findViewById<AppCompatEditText>(R.id.etUsername).text.toString(),
                    activity.findViewById<AppCompatEditText>(R.id.etPassword).text.toString()
                )
        } else {
            appMetaData.rememberMe = null
        }
        appMetaManager.persist(appMetaData)
    }

    /**
     * Returns an unsaved default when no sign-up progress is stored, so a missing record shows up
     * later as a null deviceId.
     */
    private fun getSignUpRequestDataFromSharePref(): SignUpMetaData {
        return SignUpManager.getInstance(activity).findOne() ?: SignUpMetaData()
    }

    /**
     * Builds the request from saved sign-up progress, not from dialog fields, lowercasing the
     * gender. Without a deviceId, an error is shown and nothing is sent.
     */
    private fun registerNewUser(dialog: AddressDialog) {
        val supportFragmentManager = activity.supportFragmentManager
        val message = activity.getString(R.string.signing_up)
        val progressDialog = ProgressBar.newInstance(message)
        progressDialog.isCancelable = false

        val signUpRequestData = getSignUpRequestDataFromSharePref()
        val signUpRequest = if (signUpRequestData.deviceId != null) {
            SignUpRequest(
                signUpRequestData.provinceID,
                signUpRequestData.districtName,
                signUpRequestData.municipalityName,
                signUpRequestData.firstName,
                signUpRequestData.lastName,
                signUpRequestData.username,
                signUpRequestData.password,
                signUpRequestData.gender.lowercase(),
                signUpRequestData.wardNo,
                signUpRequestData.deviceId,
                signUpRequestData.promoCode
            )
        } else {
            activity.showErrorMessage("Device cant be identified!\nPlease contact AgroField helpdesk number")
            null
        }
        Timber.v("Offline SignUpMetaData for ${signUpRequestData.username}")
        // Without a device id the error has already been shown; nothing to send.
        if (signUpRequest == null) return
        // On success the address dialog closes, the user is marked registered and the login fields
        // are filled in from the saved credentials. ldData is expected to be the server's message
        // string.
        userViewModel.sendSignUpRequest(
            signUpRequest
        ).observe(activity) { response: LDResponse<out Any?>? ->
            if (response == null) return@observe
            when (response.status) {
                LDResponse.Status.LOADING -> progressDialog.show(supportFragmentManager, null)
                LDResponse.Status.ERROR -> {
                    activity.showErrorMessage(response.error)
                }
                LDResponse.Status.SUCCESS -> {
                    dialog.dismiss()
                    Timber.v("message" + (response.ldData as String))
                    setIsUserRegisterToTrue()
                    // Fills in the fields only if no earlier login on this device has already set
                    // isLoggedInForFirstTime.
                    setLoginCredentialsRightAfterRegistered()
                    Toast.makeText(activity, response.ldData, Toast.LENGTH_SHORT).show()
                }
                LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                    activity.showErrorMessage(response.error)
                }
                LDResponse.Status.LOADING_FINISHED -> {
                    progressDialog.dismiss()
                }
                else -> {}
            }
        }
    }
}
