/*
 * Sends a crop health reaction, built as a NotificationRxRequest, through the notification
 * reaction endpoint and publishes the NotificationRxResponse. It fills in the NetworkBoundResource
 * hooks with no local storage, so loading goes straight to the network. The call is enqueued via
 * RetroHelper with a callback that returns results to setLiveData or setErrorLiveData on this
 * instance.
 */
package com.fenriria.geokrishi_farm_adbl.repositories

import androidx.lifecycle.MutableLiveData

import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.arc_component.NetworkBoundResource
import com.fenriria.geokrishi_farm_adbl.features.notification.dto.NotificationRxRequest
import com.fenriria.geokrishi_farm_adbl.features.notification.dto.NotificationRxResponse
import com.fenriria.geokrishi_farm_adbl.retrofit.RetroHelper
import com.fenriria.geokrishi_farm_adbl.utils.NetworkUtils

/**
 * The request is fixed per instance; liveData is also passed to the callback so both write to one
 * stream.
 */
class SendCropHealthReactionResource(
    private val repository: GeoDashBoardRepository,
    private val liveData: MutableLiveData<LDResponse<NotificationRxResponse>>,
    private val request: NotificationRxRequest,
) : NetworkBoundResource<NotificationRxResponse>() {


    override fun setLiveData(t: NotificationRxResponse) {
        liveData.value = LDResponse.success(t)
    }

    override fun setErrorLiveData(errorMessage: String) {
        liveData.value = LDResponse.error(errorMessage)
    }

    override fun setNoInternetAvailableMessage() {
        liveData.value = LDResponse.noInternetAvailable()
    }

    /**
     * Always true, so loadFromDb below never skips the network request.
     */
    override fun shouldFetchFromNetwork(): Boolean {
        return true
    }

    override fun checkInternetAvailable(): Boolean {
        return NetworkUtils.hasInternetConnection(repository.context)
    }

    /**
     * With shouldFetchFromNetwork returning true, this only sends the request and reads nothing
     * locally.
     */
    override fun loadFromDb() {
        if (shouldFetchFromNetwork()) {
            sendNetworkRequest()
        }
    }

    /**
     * Reaction responses are not stored, so this does nothing.
     */
    override fun saveInDB(t: NotificationRxResponse) {
    }

    /**
     * Each send creates a callback tied to this resource, so its outcome returns to the setters
     * above.
     */
    override fun sendNetworkRequest() {
        val call = repository.retrofitService.sendNotificationReactionRequest(request)
        RetroHelper<NotificationRxResponse>().enqueue(
            call,
            SendCropHealthReactionCallback(
                liveData,
                this
            )
        )
    }
}
