/*
 * Models a user profile JSON object that Gson fills through the @SerializedName keys, so each
 * property is read from the key in its annotation rather than from its Kotlin name. The outer
 * class holds personal and company location fields, and two nested classes hold the objects under
 * the "user" and "palika_partner_detail" keys.
 */
package com.fenriria.geokrishi_farm_adbl.features.login.dto

import com.google.gson.annotations.SerializedName

/**
 * All fields except user and isInAgreement are nullable. Keys such as company_wardNo and wardNo
 * must match the JSON exactly, and renaming a property leaves its key unchanged.
 */
data class UserInfo(
    @SerializedName("company_district") val companyDistrict: String?,
    @SerializedName("company_district_id") val companyDistrictId: Int?,
    @SerializedName("company_municipality") val companyMunicipality: String?,
    @SerializedName("company_municipality_id") val companyMunicipalityId: Int?,
    @SerializedName("company_name") val companyName: String?,
    @SerializedName("company_state") val companyState: String?,
    @SerializedName("company_state_id") val companyStateId: Int?,
    @SerializedName("company_tole") val companyTole: String?,
    @SerializedName("company_wardNo") val companyWardNo: Int?,
    @SerializedName("district") val district: String?,
    @SerializedName("municipality") val municipality: String?,
    @SerializedName("partner") val partner: String?,
    @SerializedName("project_type") val projectType: String?,
    @SerializedName("sex") val sex: String?,
    @SerializedName("state") val state: Int?,
    @SerializedName("state_name") val stateName: String?,
    @SerializedName("tole") val tole: String?,
    @SerializedName("user") val user: UserDetail,
    @SerializedName("palika_partner_detail")val partnerDetail: PartnerDetail?,
    @SerializedName("wardNo") val wardNo: Int?,
    @SerializedName("is_in_agreement") val isInAgreement: Boolean
) {
    /**
     * Read from the "user" object; dateJoined stays an unparsed String.
     */
    data class UserDetail(
        @SerializedName("date_joined")val dateJoined: String?,
        @SerializedName("email") val email: String?,
        @SerializedName("first_name") val firstName: String?,
        @SerializedName("last_name") val lastName: String?,
        @SerializedName("username") val username: String?
    )
    /**
     * Read from "palika_partner_detail"; logo is kept as the received String.
     */
    data class PartnerDetail(
        @SerializedName("name") val name: String?,
        @SerializedName("address") val address: String?,
        @SerializedName("logo") val logo: String?
    )
}
