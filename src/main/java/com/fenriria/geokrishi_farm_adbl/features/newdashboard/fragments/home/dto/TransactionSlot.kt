package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.dto

import com.google.gson.annotations.SerializedName

/**
 * Gson model of one transaction slot; transaction is the id passed on with the Melderel payment
 * request.
 */
data class TransactionSlot(
	@SerializedName("farmer") val farmer: Int,
	@SerializedName("id") val id: Int,
	@SerializedName("status") val status: String,
	@SerializedName("transaction") val transaction: Int
)
