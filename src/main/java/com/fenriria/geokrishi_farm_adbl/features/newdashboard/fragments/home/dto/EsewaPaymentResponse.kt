/*
 * Gson-mapped reply to an Esewa payment. Every field is nullable with a null default, so keys that
 * are absent from the JSON stay null. Amounts and dates stay as strings and are not parsed.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.dto

import com.google.gson.annotations.SerializedName

data class EsewaPaymentResponse(

    @SerializedName("code") var code: String? = null,
    @SerializedName("environment") var environment: String? = null,
    @SerializedName("merchantName") var merchantName: String? = null,
    @SerializedName("message") var message: Message? = null,
    @SerializedName("productId") var productId: String? = null,
    @SerializedName("productName") var productName: String? = null,
    @SerializedName("totalAmount") var totalAmount: String? = null,
    @SerializedName("transactionDetails") var transactionDetails: TransactionDetails? = null

) {
    /**
     * Holds the success texts; either one may be null.
     */
    data class Message(

        @SerializedName("successMessage") var successMessage: String? = null,
        @SerializedName("technicalSuccessMessage") var technicalSuccessMessage: String? = null

    )

    /**
     * Holds the transaction's date, reference id and status, each as a raw string.
     */
    data class TransactionDetails(

        @SerializedName("date") var date: String? = null,
        @SerializedName("referenceId") var referenceId: String? = null,
        @SerializedName("status") var status: String? = null

    )
}
