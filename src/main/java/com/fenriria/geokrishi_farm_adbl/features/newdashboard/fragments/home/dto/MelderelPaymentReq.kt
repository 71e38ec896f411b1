package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.dto

import com.google.gson.annotations.SerializedName

/**
 * Body for a Melderel payment; amount is a Long and txn_id an Int here.
 */
data class MelderelPaymentReq(

    @SerializedName("amount")
    val amount: Long,

    @SerializedName("token")
    val token: String,

    @SerializedName("txn_id")
    val txnId: Int

)
