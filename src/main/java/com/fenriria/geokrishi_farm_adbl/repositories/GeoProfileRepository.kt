/*
 * Sends each account, farm and address-list request as a Retrofit call through one private send
 * helper, which hands it to sendInto with the caller's LiveData. Each public method only chooses
 * the RetrofitService call and how the answer becomes the success value: `{ it }` passes it on
 * whole, while `{ it.message }` keeps only its message text. On an answer, the LiveData gets
 * LDResponse.success of that mapped value. How states are set when there is no internet or on
 * failure is left to sendInto.
 */
package com.fenriria.geokrishi_farm_adbl.repositories

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.addfarm.dto.District
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.addfarm.dto.FarmDetailRequest
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.addfarm.dto.Municipality
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.addfarm.dto.Province
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.cropdetail.dto.Farm
import com.fenriria.geokrishi_farm_adbl.features.login.dto.LoginRequest
import com.fenriria.geokrishi_farm_adbl.features.login.dto.TokenData
import com.fenriria.geokrishi_farm_adbl.features.register.groups.dto.GroupRegister
import com.fenriria.geokrishi_farm_adbl.features.signup.dto.OTPRequest
import com.fenriria.geokrishi_farm_adbl.features.signup.dto.OTPResponse
import com.fenriria.geokrishi_farm_adbl.features.signup.dto.OTPTokenRequest
import com.fenriria.geokrishi_farm_adbl.features.signup.dto.SignUpRequest
import com.fenriria.geokrishi_farm_adbl.retrofit.DefaultResponse
import com.fenriria.geokrishi_farm_adbl.retrofit.RetrofitService
import retrofit2.Call

/** Login, sign-up, OTP, group registration, farms and the address lists, for UserViewModel. */
class GeoProfileRepository(application: Application, private val retrofitService: RetrofitService) {

    /**
     * This is the application context, which lives as long as the process, so keeping it here
     * holds no screen alive; send hands it to sendInto on every call.
     */
    private val context: Context = application.applicationContext

    /**
     * The whole DefaultResponse, with the TokenData inside it, reaches the LiveData, so the screen
     * unwraps the token itself.
     */
    fun sendLoginRequest(loginRequest: LoginRequest, liveData: MutableLiveData<LDResponse<DefaultResponse<TokenData>>>) =
        send(retrofitService.sendLoginRequest(loginRequest), liveData) { it }

    /**
     * Only the server's message text becomes the success value; the rest of the answer is dropped.
     */
    fun sendSignupRequest(signUpRequest: SignUpRequest, liveData: MutableLiveData<LDResponse<String>>) =
        send(retrofitService.sendSignupRequest(signUpRequest), liveData) { it.message }

    /**
     * The OTPResponse is passed on unchanged, unlike verification below, which keeps only the
     * message.
     */
    fun sendOTPObtainRequest(otpRequest: OTPRequest, liveData: MutableLiveData<LDResponse<OTPResponse>>) =
        send(retrofitService.sendOTPObtainRequest(otpRequest), liveData) { it }

    fun sendOTPVerificationRequest(request: OTPTokenRequest, liveData: MutableLiveData<LDResponse<String>>) =
        send(retrofitService.sendOTPVerificationRequest(request), liveData) { it.message }

    /**
     * role is passed to the service next to the body; which registration it selects is decided by
     * the RetrofitService call, not here.
     */
    fun sendGroupOrEnterpriseRequest(role: String, groupRegister: GroupRegister, liveData: MutableLiveData<LDResponse<String>>) =
        send(retrofitService.sendGroupOrEnterpriseRequest(role, groupRegister), liveData) { it.message }

    /**
     * Fetches one farm by its server id and passes the Farm on whole.
     */
    fun sendFarmDetailsRequest(farmServerId: Int, liveData: MutableLiveData<LDResponse<Farm>>) =
        send(retrofitService.sendFarmDetailsRequest(farmServerId), liveData) { it }

    /**
     * Creates a farm; the update below sends the same request body but adds the farm's id as a
     * String.
     */
    fun sendFarmDetailRequest(farmDetailRequest: FarmDetailRequest, liveData: MutableLiveData<LDResponse<String>>) =
        send(retrofitService.sendFarmDetailRequest(farmDetailRequest), liveData) { it.message }

    fun sendFarmUpdateRequest(id: String, farmDetailRequest: FarmDetailRequest, liveData: MutableLiveData<LDResponse<String>>) =
        send(retrofitService.sendFarmUpdateRequest(id, farmDetailRequest), liveData) { it.message }

    /**
     * The address lists cascade: a province's id feeds sendListOfDistrictRequest, and a district's
     * id feeds sendListOfMunicipalityRequest.
     */
    fun sendListOfProvinceRequest(liveData: MutableLiveData<LDResponse<List<Province>>>) =
        send(retrofitService.sendListOfProvinceRequest(), liveData) { it }

    fun sendListOfDistrictRequest(provinceId: Int, liveData: MutableLiveData<LDResponse<List<District>>>) =
        send(retrofitService.sendListOfDistrictRequest(provinceId), liveData) { it }

    fun sendListOfMunicipalityRequest(districtId: Int, liveData: MutableLiveData<LDResponse<List<Municipality>>>) =
        send(retrofitService.sendListOfMunicipalityRequest(districtId), liveData) { it }

    /**
     * T is the call's answer type and D is what the LiveData holds; result maps one to the other.
     * For example, sign-up passes `{ it.message }`, so the LiveData ends up holding only the
     * message String.
     */
    private fun <T, D> send(call: Call<T>, liveData: MutableLiveData<LDResponse<D>>, result: (T) -> D) =
        sendInto(context, call, liveData) { liveData.value = LDResponse.success(result(it)) }
}
