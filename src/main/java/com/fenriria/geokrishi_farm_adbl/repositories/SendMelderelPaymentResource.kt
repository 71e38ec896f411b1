/*
 * Sends one MelderelPaymentReq and exposes the result as LDResponse<String> on a LiveData the
 * caller supplies. shouldFetchFromNetwork is fixed at true and saveInDB is empty, so loadFromDb
 * always goes to sendNetworkRequest and nothing is cached. SendMelderelPaymentCallback receives
 * the response and calls back into setLiveData or setErrorLiveData here, so both classes write the
 * same LiveData.
 */
package com.fenriria.geokrishi_farm_adbl.repositories

import androidx.lifecycle.MutableLiveData
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.arc_component.NetworkBoundResource
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.dto.MelderelPaymentReq
import com.fenriria.geokrishi_farm_adbl.retrofit.DefaultResponse
import com.fenriria.geokrishi_farm_adbl.retrofit.RetroHelper
import com.fenriria.geokrishi_farm_adbl.utils.NetworkUtils
import retrofit2.Call

class SendMelderelPaymentResource constructor(
    private val liveData: MutableLiveData<LDResponse<String>>,
    private val repository: GeoDashBoardRepository,
    private val request: MelderelPaymentReq
) : NetworkBoundResource<String>() {
    /**
     * On success, t is the server's message, or a fixed fallback text when the body was null.
     */
    public override fun setLiveData(t: String) {
        liveData.value = LDResponse.success(t)
    }

    public override fun setErrorLiveData(errorMessage: String) {
        liveData.value = LDResponse.error(errorMessage)
    }

    override fun setNoInternetAvailableMessage() {
        liveData.value = LDResponse.noInternetAvailable()
    }

    override fun checkInternetAvailable(): Boolean {
        return NetworkUtils.hasInternetConnection(repository.context)
    }

    override fun loadFromDb() {
        if (shouldFetchFromNetwork())
            sendNetworkRequest()
    }

    /**
     * The request given at construction is sent as is. Each call to this method enqueues a new
     * request with that same payload.
     */
    override fun sendNetworkRequest() {
        val call: Call<DefaultResponse<String>> =
            repository.retrofitService.sendMelderelPaymentRequest(request)
        RetroHelper<DefaultResponse<String>>().enqueue(call, SendMelderelPaymentCallback(liveData, this))
    }

    override fun saveInDB(t: String) {
        /*Not required*/
    }

    override fun shouldFetchFromNetwork(): Boolean {
        return true
    }
}
