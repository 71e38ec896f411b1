/*
 * Sends the PUT for reply id through NetworkBoundResource's hooks. loadFromDb always goes to the
 * network and saveInDB keeps nothing. Handling of the answer is left to UpdateResponseCallback,
 * which gets this resource and the repository.
 */
package com.fenriria.geokrishi_farm_adbl.repositories

import androidx.lifecycle.MutableLiveData
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.arc_component.NetworkBoundResource
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.crop_health_response.dto.CropHealthFeedback
import com.fenriria.geokrishi_farm_adbl.retrofit.DefaultResponse
import com.fenriria.geokrishi_farm_adbl.retrofit.RetroHelper
import com.fenriria.geokrishi_farm_adbl.utils.NetworkUtils

/** Edits the farmer's own reply [id] in a crop-health thread; nothing is stored locally. */
class UpdateResponseResource(
    private val repository: GeoDashBoardRepository,
    private val liveData: MutableLiveData<LDResponse<String>>,
    private val id: Int,
    private val request: CropHealthFeedback
) : NetworkBoundResource<String>() {

    /**
     * Every outcome lands in the one liveData, so observers tell success from error by the
     * LDResponse, not by separate streams.
     */
    override fun setLiveData(t: String) {
        liveData.value = LDResponse.success(t)
    }

    override fun setErrorLiveData(errorMessage: String) {
        liveData.value = LDResponse.error(errorMessage)
    }

    override fun setNoInternetAvailableMessage() {
        liveData.value = LDResponse.noInternetAvailable()
    }

    override fun shouldFetchFromNetwork(): Boolean = true

    override fun checkInternetAvailable(): Boolean = NetworkUtils.hasInternetConnection(repository.context)

    /**
     * With shouldFetchFromNetwork fixed at true, each load sends the edit again with the same
     * request.
     */
    override fun loadFromDb() {
        if (shouldFetchFromNetwork()) sendNetworkRequest()
    }

    override fun saveInDB(t: String) {
        /*Not required*/
    }

    /**
     * The call yields a DefaultResponse<String> while setLiveData takes a String; the two meet
     * only in UpdateResponseCallback.
     */
    override fun sendNetworkRequest() {
        RetroHelper<DefaultResponse<String>>().enqueue(
            repository.retrofitService.sendUpdateResponseRequest(id, request),
            UpdateResponseCallback(liveData, this, repository)
        )
    }
}
