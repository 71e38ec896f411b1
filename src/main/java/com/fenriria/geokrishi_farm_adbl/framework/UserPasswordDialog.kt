package com.fenriria.geokrishi_farm_adbl.framework

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import com.fenriria.geokrishi_farm_adbl.R

/**
 * Asks for the user's password, as FeedBackDialog asks for feedback: the typed password is kept in
 * the companion field, which the listener reads once the positive button fires.
 */
class UserPasswordDialog {

    companion object {
        /**
         * Null until the first OK. After that it keeps the last typed value, also when a later
         * dialog is cancelled.
         */
        var password: String? = null

        fun initFeedBackDialog(context: Context, listener: AlertDialogListener) {
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_user_password, null, false)
            AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(R.string.enter_password)
                .setView(view)
                .setPositiveButton(R.string.ok) { _, _ ->
                    password = view.findViewById<AppCompatEditText>(R.id.password).text.toString()
                    // password is set just before this call, so the listener can read it here.
                    listener.onPositiveButtonClick()
                }
                .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                .show()
        }
    }

    interface AlertDialogListener {
        fun onPositiveButtonClick()
    }
}
