/*
 * Gives screens the login, signup, OTP, group registration, farm and location lookups, each
 * through the same pattern: a public method builds a fresh MutableLiveData, passes it with the
 * request to GeoProfileRepository, and returns it as read-only LiveData. The repository is what
 * later puts an LDResponse into that holder, so the view model only keeps a reference to the
 * latest holder for each kind of request. Signup, OTP verification and group registration all
 * share one such field. Separately, deleteAllDatabaseFiles wipes the ObjectBox store and has the
 * application set it up again.
 */
package com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.fenriria.geokrishi_farm_adbl.application.MainApplication
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.addfarm.dto.District
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.addfarm.dto.FarmDetailRequest
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.addfarm.dto.Municipality
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.addfarm.dto.Province
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.cropdetail.dto.Farm
import com.fenriria.geokrishi_farm_adbl.features.login.dto.LoginRequest
import com.fenriria.geokrishi_farm_adbl.features.login.dto.TokenData
import com.fenriria.geokrishi_farm_adbl.features.objectbox.ObjectBoxDb
import com.fenriria.geokrishi_farm_adbl.features.register.groups.dto.GroupRegister
import com.fenriria.geokrishi_farm_adbl.features.signup.dto.OTPRequest
import com.fenriria.geokrishi_farm_adbl.features.signup.dto.OTPResponse
import com.fenriria.geokrishi_farm_adbl.features.signup.dto.OTPTokenRequest
import com.fenriria.geokrishi_farm_adbl.features.signup.dto.SignUpRequest
import com.fenriria.geokrishi_farm_adbl.repositories.GeoProfileRepository
import com.fenriria.geokrishi_farm_adbl.retrofit.DefaultResponse

import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

class UserViewModel(
    application: MainApplication,
    private val geoProfileRepository: GeoProfileRepository
) : AndroidViewModel(application) {

    /**
     * Kept with its concrete MainApplication type so objectBoxDB and setUpObjectBox can be reached
     * without casting getApplication().
     */
    private val mainApplication: MainApplication = application
    /**
     * Nothing in this class adds to it; onCleared clears it when the view model is destroyed.
     */
    private val disposals: CompositeDisposable = CompositeDisposable()

    /**
     * Nullable because objectBoxDB may be null; callers go through the safe call below.
     */
    private val objectBoxDb: ObjectBoxDb? = mainApplication.objectBoxDB

    /**
     * Each of these is assigned by its send method right before being returned, so none is read
     * before initialisation; a second call replaces the reference here, while callers keep the
     * object they were given.
     */
    private lateinit var ldLogin: MutableLiveData<LDResponse<DefaultResponse<TokenData>>>
    /**
     * Shared by sendSignUpRequest, sendOTPVerificationRequest and sendGroupOrEnterpriseRequest, so
     * whichever ran last owns this field.
     */
    private lateinit var ldSignUp: MutableLiveData<LDResponse<String>>
    private lateinit var ldFarmDetail: MutableLiveData<LDResponse<String>>
    private lateinit var ldFarmDetailByServerId: MutableLiveData<LDResponse<Farm>>
    private lateinit var ldDistrictList: MutableLiveData<LDResponse<List<District>>>
    private lateinit var ldProvinceList: MutableLiveData<LDResponse<List<Province>>>
    private lateinit var ldMunicipalityList: MutableLiveData<LDResponse<List<Municipality>>>
    private lateinit var ldOTPResponse: MutableLiveData<LDResponse<OTPResponse>>
    private lateinit var ldUpdateFarm: MutableLiveData<LDResponse<String>>

    /**
     * Files are deleted first, then setup runs; if objectBoxDb is null the delete is skipped but
     * setup still happens. The objectBoxDb field keeps the value read at construction and is not
     * re-read here.
     */
    fun deleteAllDatabaseFiles() {
        objectBoxDb?.deleteAllFilesOfObjectBox()
        mainApplication.setUpObjectBox()
    }

    /**
     * A new holder per call starts with no value, so a new observer does not see a previous
     * login's result replayed.
     */
    fun sendLoginRequest(loginRequest: LoginRequest): LiveData<LDResponse<DefaultResponse<TokenData>>> {
        ldLogin = MutableLiveData<LDResponse<DefaultResponse<TokenData>>>()
        geoProfileRepository.sendLoginRequest(loginRequest, ldLogin)
        return ldLogin
    }

    fun sendSignUpRequest(signUpRequest: SignUpRequest): LiveData<LDResponse<String>> {
        ldSignUp = MutableLiveData<LDResponse<String>>()
        geoProfileRepository.sendSignupRequest(signUpRequest, ldSignUp)
        return ldSignUp
    }

    /**
     * Reuses ldSignUp rather than a field of its own, so it replaces the holder made by a signup
     * call.
     */
    fun sendOTPVerificationRequest(request: OTPTokenRequest): LiveData<LDResponse<String>> {
        ldSignUp = MutableLiveData<LDResponse<String>>()
        geoProfileRepository.sendOTPVerificationRequest(request, ldSignUp)
        return ldSignUp
    }

    /**
     * role and groupRegister are handed to the repository unchanged; the result shares ldSignUp
     * too.
     */
    fun sendGroupOrEnterpriseRequest(role: String, groupRegister: GroupRegister): LiveData<LDResponse<String>> {
        ldSignUp = MutableLiveData<LDResponse<String>>()
        geoProfileRepository.sendGroupOrEnterpriseRequest(role, groupRegister, ldSignUp)
        return ldSignUp
    }

    /**
     * Looks up one farm by its server id and returns a Farm, unlike sendFarmDetailRequest, which
     * returns a String result.
     */
    fun sendFarmDetailsRequestByServerId(farmServerID: Int): LiveData<LDResponse<Farm>> {
        ldFarmDetailByServerId = MutableLiveData<LDResponse<Farm>>()
        geoProfileRepository.sendFarmDetailsRequest(farmServerID, ldFarmDetailByServerId)
        return ldFarmDetailByServerId
    }

    fun sendFarmDetailRequest(farmDetailRequest: FarmDetailRequest): LiveData<LDResponse<String>> {
        ldFarmDetail = MutableLiveData<LDResponse<String>>()
        geoProfileRepository.sendFarmDetailRequest(farmDetailRequest, ldFarmDetail)
        return ldFarmDetail
    }

    /**
     * The farm id is a String here, not the Int used by sendFarmDetailsRequestByServerId.
     */
    fun sendFarmUpdateRequest(id: String, farmDetailRequest: FarmDetailRequest): LiveData<LDResponse<String>> {
        ldUpdateFarm = MutableLiveData<LDResponse<String>>()
        geoProfileRepository.sendFarmUpdateRequest(id, farmDetailRequest, ldUpdateFarm)
        return ldUpdateFarm
    }

    fun sendListOfProvinceRequest(): LiveData<LDResponse<List<Province>>> {
        ldProvinceList = MutableLiveData<LDResponse<List<Province>>>()
        geoProfileRepository.sendListOfProvinceRequest(ldProvinceList)
        return ldProvinceList
    }

    /**
     * id is passed to the repository unchanged; each call gives a new holder, so an earlier list
     * stays in the holder that was returned for it.
     */
    fun sendListOfDistrictRequest(id: Int): LiveData<LDResponse<List<District>>> {
        ldDistrictList = MutableLiveData<LDResponse<List<District>>>()
        geoProfileRepository.sendListOfDistrictRequest(id, ldDistrictList)
        return ldDistrictList
    }

    fun sendListOfMunicipalityRequest(id: Int): LiveData<LDResponse<List<Municipality>>> {
        ldMunicipalityList = MutableLiveData<LDResponse<List<Municipality>>>()
        geoProfileRepository.sendListOfMunicipalityRequest(id, ldMunicipalityList)
        return ldMunicipalityList
    }

    /**
     * Fills an OTPResponse rather than the String used by sendOTPVerificationRequest.
     */
    fun sendOTPObtainRequest(otpRequest: OTPRequest): LiveData<LDResponse<OTPResponse>> {
        ldOTPResponse = MutableLiveData<LDResponse<OTPResponse>>()
        geoProfileRepository.sendOTPObtainRequest(otpRequest, ldOTPResponse)
        return ldOTPResponse
    }

    /**
     * CompositeDisposable.clear disposes anything it holds and leaves the container usable; a
     * verbose log marks the clear.
     */
    override fun onCleared() {
        disposals.clear()
        Timber.v("ldData cleared!")
    }
}
