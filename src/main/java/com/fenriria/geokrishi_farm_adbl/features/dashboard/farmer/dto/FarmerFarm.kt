/*
 * Holds one farm record read from JSON by Gson, with each property bound to the key named in its
 * SerializedName annotation, and implements Java Serializable so the whole object, crop list
 * included, can be written out as a stream.
 */
package com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property is nullable, so a key missing from the JSON is left null. Each Any? property
 * takes whatever Gson builds for that value, for example the Double 12.5 for a JSON number or a
 * String for text. Serializing the object works only if every FarmCrop in croplist is itself
 * Serializable.
 */
data class FarmerFarm(
    @SerializedName("id") var id: Int?,
    @SerializedName("locationName") var locationName: String?,
    @SerializedName("irrigation") var irrigation: String?,
    @SerializedName("location") var location: String?,
    @SerializedName("area") var area: Double?,
    @SerializedName("polygon") var polygon: String?,
    @SerializedName("elevation") var elevation: Any?,
    @SerializedName("slope") var slope: Any?,
    @SerializedName("aspect") var aspect: Any?,
    @SerializedName("minTemp") var minTemp: Any?,
    @SerializedName("maxTemp") var maxTemp: Any?,
    @SerializedName("minRainfall") var minRainfall: Any?,
    @SerializedName("maxRainfall") var maxRainfall: Any?,
    @SerializedName("sunShineHour") var sunShineHour: Any?,
    @SerializedName("a") var a: Int?,
    @SerializedName("b") var b: Int?,
    @SerializedName("c") var c: Int?,
    @SerializedName("land_measurement_type") var landMeasurementType: String?,
    @SerializedName("is_deleted") var isDeleted: Boolean?,
    @SerializedName("farmer") var farmer: Int?,
    @SerializedName("lat") var lat: Double?,
    @SerializedName("lon") var lon: Double?,
    @SerializedName("croplist") var croplist: List<FarmCrop?>?
) : Serializable
