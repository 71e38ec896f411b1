package com.fenriria.geokrishi_farm_adbl.framework

import android.content.Context
import androidx.appcompat.app.AlertDialog

object WarningDialog {

    interface AlertDialogListener {
        fun onPositiveButtonClick()
    }

    /** A warning with a title; the negative button, only when its text is not empty, just closes it. */
    fun showWarningDialog(context: Context, positive: String, negative: String, title: String, message: String, listener: AlertDialogListener) {
        val builder = AlertDialog.Builder(context)
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positive) { _, _ -> listener.onPositiveButtonClick() }
        // This dialog stays cancelable, so back or an outside tap closes it without calling the
        // listener.
        if (negative.isNotEmpty()) builder.setNegativeButton(negative) { dialog, _ -> dialog.dismiss() }
        builder.show()
    }
}
