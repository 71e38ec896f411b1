package com.fenriria.geokrishi_farm_adbl.framework

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * Shared confirm dialog; the caller decides what each button does through the listener.
 */
object UpdateSuccessDialog {

    interface AlertDialogListener {
        fun onPositiveButtonClick()
        fun onNegativeButtonClick()
    }

    /** Asks whether to clear the cached data; the negative button shows only when its text is not empty. */
    fun showCacheDialog(context: Context, positive: String, negative: String, message: String, listener: AlertDialogListener) {
        val builder = AlertDialog.Builder(context)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(positive) { _, _ -> listener.onPositiveButtonClick() }
        // The dialog is not cancelable, so back and outside taps are ignored and one of the
        // buttons must close it.
        if (negative.isNotEmpty()) builder.setNegativeButton(negative) { _, _ -> listener.onNegativeButtonClick() }
        builder.show()
    }
}
