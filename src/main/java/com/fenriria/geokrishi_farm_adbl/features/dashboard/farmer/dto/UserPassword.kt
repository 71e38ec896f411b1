/*
 * Holds one password, which Gson reads and writes under the JSON key "password".
 */
package com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.dto

import com.google.gson.annotations.SerializedName

data class UserPassword(@SerializedName("password")var password:String)
