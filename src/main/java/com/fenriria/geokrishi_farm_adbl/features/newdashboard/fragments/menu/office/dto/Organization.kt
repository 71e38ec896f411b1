/*
 * Holds one office record parsed by Gson from JSON, with SerializedName mapping keys such as
 * latitude and longitude onto lat and lon. Every field is nullable with a null default, so
 * Organization() builds an empty record; the map dialog uses this as its default item.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.office.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Organization(
    @SerializedName("category") var category: Int? = null,
    @SerializedName("contacts") var contacts: List<Contact>? = null,
    @SerializedName("district_name") var districtName: String? = null,
    @SerializedName("id") var id: Int? = null,
    @SerializedName("locationName") var locationName: String? = null,
    @SerializedName("latitude") var lat: Double? = null,
    @SerializedName("longitude") var lon: Double? = null,
    @SerializedName("website") var webLink: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("rating") var rating: Float? = null,
    @SerializedName("municipality_name") var municipalityName: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("province_name") var provinceName: String? = null
) : Serializable {
    /**
     * A name and number pair. It is Serializable like its outer class, so a whole Organization,
     * contacts included, can be Java-serialized.
     */
    data class Contact(
        @SerializedName("name") var name: String? = null,
        @SerializedName("number") var number: String? = null
    ) : Serializable
}
