/*
 * Confirms logout in a dialog built from string resources. Only the logout button calls the
 * listener.
 */
package com.fenriria.geokrishi_farm_adbl.framework

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.fenriria.geokrishi_farm_adbl.R

object LogoutDialog {

    interface LogoutListener {
        fun onLogout()
    }

    fun logout(activity: Activity, listener: LogoutListener) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.logout)
            .setMessage(R.string.logout_message)
            .setPositiveButton(R.string.logout) { _, _ -> listener.onLogout() }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
