/*
 * Runs the subscribe request through NetworkBoundResource's hooks with no local read or write.
 * loadFromDb goes straight to the network and saveInDB keeps nothing. The callback is handed this
 * resource, together with its set* hooks and the repository.
 */
package com.fenriria.geokrishi_farm_adbl.repositories

import androidx.lifecycle.MutableLiveData
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.arc_component.NetworkBoundResource
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.cropdetail.dto.CropInfoGuide
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.dto.CropCultivateReq
import com.fenriria.geokrishi_farm_adbl.retrofit.RetroHelper
import com.fenriria.geokrishi_farm_adbl.utils.NetworkUtils

/**
 * Subscribes a crop and hands back its guide; the callback fetches the guide's pictures for offline
 * use. The crop itself is stored by the screen (persistCrop).
 */
class SendCropInfoGuideListResource(
    private val repository: GeoDashBoardRepository,
    private val liveData: MutableLiveData<LDResponse<CropInfoGuide>>,
    private val request: CropCultivateReq
) : NetworkBoundResource<CropInfoGuide>() {

    override fun setLiveData(t: CropInfoGuide) {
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
     * shouldFetchFromNetwork is always true, so every load sends the request and nothing is read
     * locally.
     */
    override fun loadFromDb() {
        if (shouldFetchFromNetwork()) sendNetworkRequest()
    }

    override fun saveInDB(t: CropInfoGuide) {
        /*Not required*/
    }

    /**
     * Each call sends a new POST, so a repeated load sends the subscription again. A fresh
     * RetroHelper per request keeps its counters apart.
     */
    override fun sendNetworkRequest() {
        RetroHelper<CropInfoGuide>().enqueue(
            repository.retrofitService.sendCropInfoGuideListRequest(request),
            SendCropInfoGuideListCallback(liveData, this, repository)
        )
    }
}
