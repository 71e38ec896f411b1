/*
 * Gson-mapped, Serializable holder for one user's profile record, covering personal, location,
 * cooperative, bank, focal-person and chair details. Every field is a nullable var whose JSON key
 * is set by @SerializedName, so Kotlin names may differ from keys, as with mobileNo reading
 * "contactNo". Objects come from Gson through the no-arg constructor or are built in code through
 * the two other constructors. In every case the property initializers run first, so a field a
 * constructor does not set keeps its default.
 */
package com.fenriria.geokrishi_farm_adbl.features.dashboard.shared_dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigInteger

class UserDetail : Serializable{

    /**
     * Only field with a non-null default: when Gson builds through the no-arg constructor and the
     * JSON has no "id", id stays 0, while every other absent key stays null.
     */
    @SerializedName("id")
    var id : Int? = 0
    @SerializedName("name")
    var name : String? = null


    /**
     * Fills only id and name; every other field keeps its initializer value, which is null for all
     * of them.
     */
    constructor(id: Int?, name: String?) {
        this.id = id
        this.name = name
    }

    @SerializedName("firstName")
    var firstName : String? = null

    @SerializedName("lastName")
    var lastName : String? = null

    /**
     * Reads the "contactNo" key as a BigInteger, so Gson accepts a JSON number of any length here
     * rather than limiting it to the Long range.
     */
    @SerializedName("contactNo")
    var mobileNo : BigInteger? = null

    @SerializedName("photo")
    var photo : String? = null

    @SerializedName("district")
    var district: String? = null

    @SerializedName("municipality")
    var municipality: String? = null

    @SerializedName("wardNo")
    var wardNo: String? = null

    @SerializedName("farmerCoop")
    var farmerCoop: Int? = null

    @SerializedName("bank")
    var bank: Int? = null

    @SerializedName("state")
    var state: Int? = null

    @SerializedName("age")
    var age : Int? = null

    @SerializedName("sex")
    var sex: String? = null

    @SerializedName("lat")
    var lat: Double? = null

    /**
     * Typed Any, so Gson stores whatever JSON shape arrives (object, array, number or string) as
     * its own generic representation, and callers must check the runtime type before use.
     */
    @SerializedName("partnerOrg")
    var partnerOrg: Any? = null

    @SerializedName("lon")
    var lon: Double? = null

    @SerializedName("householdIncome")
    var householdIncome: Double? = null

    @SerializedName("expertise")
    var expertise: String? = null

    @SerializedName("coopName")
    var coopName: String? = null

    @SerializedName("farmingType")
    var farmingType: String? = null

    @SerializedName("ethnicity")
    var ethnicity: String? = null

    @SerializedName("disability")
    var disability: String? = null

    @SerializedName("jta")
    var jta: Int? = null

    @SerializedName("jtaName")
    var jtaName: String? = null



    @SerializedName("focalFname")
    var focalFname: String? = null

    @SerializedName("focalLname")
    var focalLname: String? = null

    @SerializedName("focalEmail")
    var focalEmail: String? = null

    /**
     * Focal and chair numbers use BigInteger the same way mobileNo does for the user's own number.
     */
    @SerializedName("focalNo")
    var focalNo: BigInteger? = null


    @SerializedName("chairFname")
    var chairFname: String? = null

    @SerializedName("chairLname")
    var chairLname: String? = null

    @SerializedName("chairEmail")
    var chairEmail: String? = null

    @SerializedName("chairNo")
    var chairNo: BigInteger? = null

    @SerializedName("shop_name")
    var shopName: String? = null
    @SerializedName("branch")
    var branch: String? = null

    @SerializedName("accountNo")
    var accountNo: String? = null

    @SerializedName("bankName")
    var bankName: String? = null

    @SerializedName("userName")
    var userName: String? = null

    @SerializedName("members")
    var members: Int? = null

    @SerializedName("jtaType")
    var jtaType: String? = null

    @SerializedName("settlement_name")
    var settlement_name: String? = null

    @SerializedName("email")
    var email: String? = null

    @SerializedName("maritalStatus")
    var maritalStatus: String? = null

    @SerializedName("education")
    var education: String? = null

    @SerializedName("religion")
    var religion: String? = null

    /**
     * Shares the "contactNo" key with mobileNo but is marked transient, which Gson's default
     * settings and Java serialization both skip. Under those defaults only mobileNo receives the
     * value and this field stays null unless set in code.
     */
    @Transient
    @SerializedName("contactNo")
    var contactNo : Long? = null

    @SerializedName("registration_doc")
    var registrationDoc : String? = null

    @SerializedName("isLeadFarmer")
    var isLeadFarmer : Boolean? = null

    @SerializedName("location")
    var location: String? = null

    /**
     * Java serialization of a UserDetail also writes this nested User and the partnerOrg value, so
     * both must be serializable for the write to succeed.
     */
    @SerializedName("user")
    var user: User? = null


    /**
     * No-arg constructor used when Gson or other code creates an empty instance and fills fields
     * afterwards.
     */
    constructor() {}

    /**
     * Sets the basic identity, contact, photo and address fields plus the nested user; name and
     * the remaining fields keep their defaults.
     */
    constructor(
        id: Int?,
        firstName: String?,
        lastName: String?,
        mobileNo: BigInteger?,
        photo: String?,
        district: String?,
        municipality: String?,
        wardNo: String?,
        user: User?
    ) {
        this.id = id
        this.firstName = firstName
        this.lastName = lastName
        this.mobileNo = mobileNo
        this.photo = photo
        this.district = district
        this.municipality = municipality
        this.wardNo = wardNo
        this.user = user
    }

}
