package com.fenriria.geokrishi_farm_adbl.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

object ToastUtils {

    /** Shows a short toast; nothing for a null context or an empty message. Safe from any thread. */
    fun showToastMessage(context: Context?, message: String?) {
        if (context == null || message.isNullOrEmpty()) return
        // The application context keeps the toast from holding an activity that may close first.
        val show = Runnable { Toast.makeText(context.applicationContext, message, Toast.LENGTH_SHORT).show() }
        // Toasts need a looper thread, so other threads post to the main one.
        if (Looper.myLooper() == Looper.getMainLooper()) show.run() else Handler(Looper.getMainLooper()).post(show)
    }
}
