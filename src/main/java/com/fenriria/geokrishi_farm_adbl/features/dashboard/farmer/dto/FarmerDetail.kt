/*
 * Holds the farmer profile response: an optional Farmer with a nested User, and a list of farms,
 * each listing its crops.
 */
package com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.dto

import java.io.Serializable

/** The signed-in farmer's profile and farms. */
data class FarmerDetail(val farmer: Farmer?, val farmlist: List<Farmlist>?) {

    /** Serializable: the profile screen hands it to the profile editor in an Intent. */
    data class Farmer(
        val firstName: String? = null,
        val lastName: String? = null,
        val contactNo: String? = null,
        val photo: String? = null,
        val user: User = User(),
        val alternateNo: String? = null,
        val age: Int? = null,
        val sex: String? = null,
        val education: String? = null,
        val provinceName: String? = null,
        val district: String = "",
        val municipality: String = "",
        val wardNo: Int? = null
    ) : Serializable

    /**
     * Must be Serializable too, because Farmer holds one and is serialized whole.
     */
    data class User(val email: String? = null) : Serializable

    /**
     * Unlike Farmer, farms and crops are not Serializable, so only the profile part can travel in
     * an Intent this way.
     */
    data class Farmlist(val locationName: String?, val area: String?, val croplist: List<Croplist>?) {
        data class Croplist(val cropName: String?, val cropArea: Double?, val plantationDate: String?)
    }
}
