/*
 * Sends an eSewa payment request and publishes the server's message string through the given
 * LiveData. It fills in the NetworkBoundResource hooks with no local storage, so loading goes
 * straight to the network. The call is enqueued via RetroHelper with a callback that converts the
 * DefaultResponse into a string and calls back into setLiveData or setErrorLiveData.
 */
package com.fenriria.geokrishi_farm_adbl.repositories

import androidx.lifecycle.MutableLiveData

import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.arc_component.NetworkBoundResource
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.dto.EsewaPaymentReq
import com.fenriria.geokrishi_farm_adbl.retrofit.DefaultResponse
import com.fenriria.geokrishi_farm_adbl.retrofit.RetroHelper
import com.fenriria.geokrishi_farm_adbl.utils.NetworkUtils

/**
 * Unlike the other resources here, liveData comes before repository in the constructor, so callers
 * must pass arguments in this order.
 */
class SendEsewaPaymentResource(
    private val liveData: MutableLiveData<LDResponse<String>>,
    private val repository: GeoDashBoardRepository,
    private val request: EsewaPaymentReq,
) : NetworkBoundResource<String>() {

    override fun setLiveData(t: String) {
        liveData.value = LDResponse.success(t)
    }

    override fun setErrorLiveData(errorMessage: String) {
        liveData.value = LDResponse.error(errorMessage)
    }

    override fun setNoInternetAvailableMessage() {
        liveData.value = LDResponse.noInternetAvailable()
    }

    /**
     * True, so loadFromDb below always sends the payment request.
     */
    override fun shouldFetchFromNetwork(): Boolean {
        return true
    }

    override fun checkInternetAvailable(): Boolean {
        return NetworkUtils.hasInternetConnection(repository.context)
    }

    /**
     * Reads nothing locally; with shouldFetchFromNetwork true, this only calls sendNetworkRequest.
     */
    override fun loadFromDb() {
        if (shouldFetchFromNetwork()) {
            sendNetworkRequest()
        }
    }

    /**
     * Payment results are not persisted.
     */
    override fun saveInDB(t: String) {
    }

    /**
     * The call is typed on DefaultResponse<String>, while this resource is typed on String;
     * SendEsewaPaymentCallback bridges the two.
     */
    override fun sendNetworkRequest() {
        val call = repository.retrofitService.sendEsewaPaymentRequest(request)
        RetroHelper<DefaultResponse<String>>().enqueue(call, SendEsewaPaymentCallback(liveData, this))
    }
}
