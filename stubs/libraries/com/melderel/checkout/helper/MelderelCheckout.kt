// Stand-in for the Melderel checkout SDK's checkout start: no Melderel service is reachable here, so a
// checkout never pays; the listener gets onError (on the main thread), never onSuccess.
package com.melderel.checkout.helper

import android.os.Handler
import android.os.Looper

object MelderelCheckout {
    const val ACTION_CHECKOUT = "checkout"

    fun start(amount: Long, productName: String, listener: OnCheckOutListener) {
        val error = mutableMapOf(
            "message" to "Melderel checkout is not available: nothing was paid",
            "amount" to amount.toString(),
            "productName" to productName
        )
        Handler(Looper.getMainLooper()).post { listener.onError(ACTION_CHECKOUT, error) }
    }
}
