/*
 * Sends a user's reaction to a crop health question and publishes the returned PlantQuery through
 * the LiveData it is given. It fills in the hooks of NetworkBoundResource. Nothing is stored
 * locally, so the load step goes straight to the network. The request is handed to RetroHelper
 * together with a callback that reports back through setLiveData and setErrorLiveData.
 * checkInternetAvailable and setNoInternetAvailableMessage are hooks for the base class and are
 * not called within this file.
 */
package com.fenriria.geokrishi_farm_adbl.repositories

import androidx.lifecycle.MutableLiveData

import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.arc_component.NetworkBoundResource
import com.fenriria.geokrishi_farm_adbl.features.common_health_responses.dto.CropHealthSubscribed
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_health.dto.QuestionReactionRequest
import com.fenriria.geokrishi_farm_adbl.retrofit.RetroHelper
import com.fenriria.geokrishi_farm_adbl.utils.NetworkUtils

/**
 * request is fixed at construction, so each instance sends one particular reaction; liveData is
 * shared with the callback created in sendNetworkRequest.
 */
class SendCropHealthQuestionReactionResource(
    private val repository: GeoDashBoardRepository,
    private val liveData: MutableLiveData<LDResponse<CropHealthSubscribed.PlantQuery>>,
    private val request: QuestionReactionRequest,
) : NetworkBoundResource<CropHealthSubscribed.PlantQuery>() {


    override fun setLiveData(t: CropHealthSubscribed.PlantQuery) {
        liveData.value = LDResponse.success(t)
    }

    override fun setErrorLiveData(errorMessage: String) {
        liveData.value = LDResponse.error(errorMessage)
    }

    override fun setNoInternetAvailableMessage() {
        liveData.value = LDResponse.noInternetAvailable()
    }

    /**
     * Returning true makes loadFromDb below go to the network every time.
     */
    override fun shouldFetchFromNetwork(): Boolean {
        return true
    }

    override fun checkInternetAvailable(): Boolean {
        return NetworkUtils.hasInternetConnection(repository.context)
    }

    /**
     * Since shouldFetchFromNetwork is true, a database load always becomes a network request and
     * nothing is read from storage.
     */
    override fun loadFromDb() {
        if (shouldFetchFromNetwork()) {
            sendNetworkRequest()
        }
    }

    /**
     * Responses are not persisted, so there is nothing to save.
     */
    override fun saveInDB(t: CropHealthSubscribed.PlantQuery) {
    }

    /**
     * A new callback bound to this instance is created for each send, so results flow back into
     * setLiveData or setErrorLiveData here.
     */
    override fun sendNetworkRequest() {
        val call = repository.retrofitService.sendCropHealthQuestionReactionRequest(request)
        RetroHelper<CropHealthSubscribed.PlantQuery>().enqueue(
            call,
            SendCropHealthQuestionReactionCallback(
                liveData,
                this
            )
        )
    }
}
