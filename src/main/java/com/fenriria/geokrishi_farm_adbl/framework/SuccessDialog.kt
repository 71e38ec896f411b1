/*
 * Shows a titled message with a green check icon and one button the moment it is constructed.
 * Nothing is kept in the instance.
 */
package com.fenriria.geokrishi_farm_adbl.framework

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.fenriria.geokrishi_farm_adbl.R

/** Shows a titled message with one button as soon as it is made. */
class SuccessDialog(context: Context, title: String, message: String?, button: String, listener: AlertDialogListener) {

    /**
     * Called after the button is tapped. The dialog then closes on its own.
     */
    interface AlertDialogListener {
        fun onPositiveButtonClick()
    }

    /**
     * Cancelable by default, so back or an outside tap closes the dialog without calling the
     * listener.
     */
    init {
        AlertDialog.Builder(context)
            .setIcon(R.drawable.ic_marked_completed_green_24dp)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(button) { _, _ -> listener.onPositiveButtonClick() }
            .show()
    }
}
