/*
 * Shows a message dialog whose buttons report to the listener, passing the dialog itself so the
 * listener can act on it. The shorter overload makes the dialog cancelable.
 */
package com.fenriria.geokrishi_farm_adbl.framework

import android.content.Context
import androidx.appcompat.app.AlertDialog

object AlertDialogUtils {

    interface AlertDialogListener {
        fun onPositiveButtonClick(dialog: AlertDialog)
        fun onNegativeButtonClick(dialog: AlertDialog)
    }

    fun show(context: Context, positive: String, negative: String?, message: String?, listener: AlertDialogListener) {
        // Cancelable: back or an outside tap closes the dialog without calling either listener
        // method.
        show(context, true, positive, negative, message, listener)
    }

    /** A message with a positive button and, when its text is given, a negative one. */
    fun show(
        context: Context, cancelable: Boolean, positive: String, negative: String?, message: String?,
        listener: AlertDialogListener
    ) {
        // The button lambdas need the dialog, which exists only after create. lateinit lets them
        // refer to it, and they only run on a click, after it has been set.
        lateinit var dialog: AlertDialog
        val builder = AlertDialog.Builder(context)
            .setMessage(message)
            .setCancelable(cancelable)
            .setPositiveButton(positive) { _, _ -> listener.onPositiveButtonClick(dialog) }
        // A null or empty negative text gives a single-button dialog. AlertDialog closes itself
        // after either button's handler runs.
        if (!negative.isNullOrEmpty()) builder.setNegativeButton(negative) { _, _ -> listener.onNegativeButtonClick(dialog) }
        dialog = builder.create()
        dialog.show()
    }
}
