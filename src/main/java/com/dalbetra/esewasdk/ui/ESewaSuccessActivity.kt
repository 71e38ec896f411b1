/*
 * Shows a payment confirmation screen built from a JSON string passed in the launching intent,
 * filling the payer, payee, amount and product labels. When the finish button is pressed, the
 * activity returns that JSON as its result and closes.
 */
package com.dalbetra.esewasdk.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.dalbetra.esewasdk.R
import org.json.JSONException
import org.json.JSONObject

class ESewaSuccessActivity : AppCompatActivity() {

    private fun finishWithResult(jsonData: JSONObject, view: View) {
        val dataIntent = Intent()
        // The extra is added after setResult, but to the same Intent object, and before finish()
        // hands the result back.
        setResult(Activity.RESULT_OK, dataIntent)
        dataIntent.putExtra("com.esewa.android.sdk.paymentConfirmation", jsonData.toString())
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_esewa_success)

        val data = intent.getStringExtra("com.esewa.android.sdk.paymentConfirmation")
        // Starts as an empty object, so if the extra is missing or malformed, every optString read
        // below yields an empty label.
        var jsonData = JSONObject()

        try {
            data?.let { jsonData = JSONObject(it) }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val userName = intent.getStringExtra("USER_NAME")
        findViewById<AppCompatTextView>(R.id.payFromTV).apply {
            text = userName
        }
        findViewById<AppCompatTextView>(R.id.payToTV).apply {
            // org.json optString returns an empty string when the key is absent, and these reads
            // sit outside the try above.
            text = jsonData.optString("merchantName")
        }
        findViewById<AppCompatTextView>(R.id.amountTV).apply {
            // For example, a totalAmount of "100" shows as "NPR. 100".
            text = String.format("NPR. %s", jsonData.optString("totalAmount"))
        }
        findViewById<AppCompatTextView>(R.id.productNameTV).apply {
            text = String.format("Your %s is done", jsonData.optString("productName"))
        }
        findViewById<AppCompatButton>(R.id.finishBtn).apply {
            setOnClickListener {
                // Reads jsonData when clicked, which by then holds whatever the try block parsed.
                finishWithResult(jsonData, it)
            }
        }
    }

}
