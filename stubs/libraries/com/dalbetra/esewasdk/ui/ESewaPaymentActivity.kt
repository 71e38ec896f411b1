// Stand-in for the eSewa checkout SDK's payment start: no eSewa service is reachable here, so the
// activity ends at once with RESULT_CANCELED and no confirmation: nothing is paid.
package com.dalbetra.esewasdk.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

class ESewaPaymentActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }

    companion object {
        /** The key of the confirmation JSON in a paid result (ESewaSuccessActivity's). */
        const val EXTRA_RESULT_MESSAGE = "com.esewa.android.sdk.paymentConfirmation"

        /** Start it for a result: RESULT_OK with EXTRA_RESULT_MESSAGE when paid, else RESULT_CANCELED. */
        fun intent(context: Context, amount: String, productName: String, productId: String): Intent =
            Intent(context, ESewaPaymentActivity::class.java)
                .putExtra("amount", amount).putExtra("productName", productName).putExtra("productId", productId)
    }
}
