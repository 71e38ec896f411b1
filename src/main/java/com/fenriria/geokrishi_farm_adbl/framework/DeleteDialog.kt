/*
 * Shows a delete confirmation with a delete icon. Each button calls its listener method, and
 * AlertDialog then closes.
 */
package com.fenriria.geokrishi_farm_adbl.framework

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** Asks before something is removed. */
object DeleteDialog {

    interface AlertDialogListener {
        fun onPositiveButtonClick()
        fun onNegativeButtonClick()
    }

    /**
     * The builder's default leaves the dialog cancelable, so back or an outside tap closes it
     * without calling either listener method.
     */
    fun showDeleteDialog(context: Context, yes: String, cancel: String, message: String, listener: AlertDialogListener) {
        AlertDialog.Builder(context)
            .setIcon(android.R.drawable.ic_menu_delete)
            .setMessage(message)
            .setPositiveButton(yes) { _, _ -> listener.onPositiveButtonClick() }
            .setNegativeButton(cancel) { _, _ -> listener.onNegativeButtonClick() }
            .show()
    }
}
