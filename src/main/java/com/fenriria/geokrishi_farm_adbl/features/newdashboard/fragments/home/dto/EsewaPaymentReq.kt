/*
 * Request body for an Esewa payment, serialized by Gson with snake_case keys. The amount is sent
 * as a String.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.dto

import com.google.gson.annotations.SerializedName

data class EsewaPaymentReq(

    @SerializedName("reference_key")
    val referenceKey: String,

    @SerializedName("txn_id")
    val transactionId: String,

    @SerializedName("amount")
    val amount: String
)
