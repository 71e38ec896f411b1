/*
 * Gson-mapped district record. All fields default to null, so keys missing from the JSON stay
 * null.
 */
package com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.addfarm.dto

import com.google.gson.annotations.SerializedName

data class District(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("dcode")
    var dcode: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("nep_name")
    var nepaliName: String? = null
)
