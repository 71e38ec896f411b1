/*
 * Runs the splash screen's startup work. It requests permissions, stores any service token passed
 * in the launching intent, opens the dashboard at once when the intro was already seen, and checks
 * Google Play for an immediate update. State is shared through fields on the activity
 * (serviceToken, appUpdateManager) and through the single app-meta record read and written via
 * AppMetaManager.
 */
package com.fenriria.geokrishi_farm_adbl.features.splashscreen.view

import android.content.Intent

import com.fenriria.geokrishi_farm_adbl.features.newdashboard.view.NewDashBoardActivity
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.sharedpreferences.appmeta.AppMetaData
import com.fenriria.geokrishi_farm_adbl.utils.permission.PermissionUtils
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

import timber.log.Timber

import unnamed.AppMetaManager

class SplashScreenActivityLogic(private var activity: SplashScreenActivity, private var userDashBoardViewModel: UserDashBoardViewModel) {

    /**
     * The steps run in this fixed order, so the token is saved before showIntro can finish the
     * activity.
     */
    fun onPostCreate() {
        PermissionUtils.requestAllPermissions(activity, activity.requestPermissionCode)
        saveServiceTokenAndDeclareWhereToGo()
        showIntro()
        askForAppUpdates()
    }

    private fun askForAppUpdates() {
        activity.appUpdateManager = AppUpdateManagerFactory.create(activity)
        val appUpdateInfo = activity.appUpdateManager?.appUpdateInfo
        appUpdateInfo?.addOnSuccessListener {
            Timber.v("I am inside addOnSuccessListener for app update")
            // The update flow starts only when an update is available and the immediate type is
            // allowed; its result comes back to the activity under REQUEST_CODE_FOR_UPDATE_APP.
            if (it.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && it.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                activity.appUpdateManager?.startUpdateFlowForResult(it, AppUpdateType.IMMEDIATE, activity, activity.REQUEST_CODE_FOR_UPDATE_APP)
            }
        }
    }

    private fun showIntro() {
        val data = AppMetaManager.getInstance(activity).findOne()
        // With no stored record, or with isIntroSeen false, nothing happens here and the splash
        // screen stays open.
        if (data != null) {
            if (data.isIntroSeen) {
                goToNewDashBoardActivity()
            }
        }
    }


    private fun saveServiceTokenAndDeclareWhereToGo() {
        Timber.v("Package name: " + activity.packageName)
        // The token is read from an intent extra whose key is the app's own package name.
        activity.serviceToken = activity.intent.getStringExtra(activity.packageName)
        // A null or empty token leaves any stored record untouched.
        if (activity.serviceToken.isNullOrEmpty()) {
            return
        }
        val instance = AppMetaManager.getInstance(activity)
        var data: AppMetaData? = instance.findOne()
        // When no record exists yet, a new one is created so the token can still be saved; an
        // existing record keeps its other fields.
        if (data == null) {
            data = AppMetaData()
        }
        data.serviceToken = activity.serviceToken
        instance.persist(data)
    }

    private fun goToNewDashBoardActivity() {
        val intent = Intent(activity, NewDashBoardActivity::class.java)
        // CLEAR_TOP together with finish() keeps the splash screen off the back stack.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        activity.startActivity(intent)
        activity.finish()
    }
}
