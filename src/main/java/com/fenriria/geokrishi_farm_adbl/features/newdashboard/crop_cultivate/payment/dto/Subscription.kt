/*
 * Holds a farmer's crop subscription as Gson parses it, with each property bound to the snake_case
 * JSON key in its SerializedName: slot and crop counts, charge, validity days and the active
 * slots.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.payment.dto

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Subscription(
    @SerializedName("active_slots") val activeSlots: List<ActiveSlot>,
    @SerializedName("no_of_added_crops") val noOfAddedCrops: Int,
    @SerializedName("no_of_free_crops") val noOfFreeCrops: Int,
    @SerializedName("no_of_paid_crops") val noOfPaidCrops: Int,
    @SerializedName("total_slots") val totalSlots: Int,
    @SerializedName("subscription_charge") val subscriptionCharge: Int,
    @SerializedName("subscription_validity_days") val subscriptionValidityDays: Int,
) : Serializable {
    /**
     * Must be Serializable as well, because Java serialization of a Subscription also writes every
     * slot in activeSlots.
     */
    data class ActiveSlot(
        @SerializedName("farmer") val farmer: Int,
        @SerializedName("id") val id: Int,
        @SerializedName("status") val status: String,
        @SerializedName("date_created") val dateCreated: String,
        @SerializedName("expiry_date") val expiryDate: String,
        @SerializedName("transaction") val transaction: Int
    ) : Serializable
}
