/*
 * Holds one crop record of a farm as Gson reads it from JSON; each property is bound to its JSON
 * key by @SerializedName, and the object can go through Java serialization.
 */
package com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property is nullable, so a key missing from the JSON leaves that property null instead of
 * failing. Dates stay as unparsed strings. insuranceCompany is typed Any?, so it takes whatever
 * Gson builds from the JSON value, such as a map for an object or a Double for a number.
 */
data class FarmCrop(
    @SerializedName("id") var id: Int?,
    @SerializedName("plantationDate") var plantationDate: String?,
    @SerializedName("expectedHarvestDate") var expectedHarvestDate: String?,
    @SerializedName("cropArea") var cropArea: Double?,
    @SerializedName("photo") var photo: String?,
    @SerializedName("is_insurance") var isInsurance: Boolean?,
    @SerializedName("a") var a: Int?,
    @SerializedName("b") var b: Int?,
    @SerializedName("c") var c: Int?,
    @SerializedName("land_measurement_type") var landMeasurementType: String?,
    @SerializedName("insuranceCompany") var insuranceCompany: Any?,
    @SerializedName("farm_name") var farmName: String?,
    @SerializedName("crop_name") var cropName: String?,
    @SerializedName("is_deleted") var isDeleted: Boolean?,
    @SerializedName("cropInfo") var cropInfo: Int?,
    @SerializedName("farm") var farm: Int?,
    @SerializedName("insurance") var insurance: Int?
):Serializable
