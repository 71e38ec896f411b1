package com.fenriria.geokrishi_farm_adbl.repositories

import androidx.lifecycle.MutableLiveData
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.crop.dto.BusinessPlanDto

/** Asks the server for a crop's business plan as soon as it is made, and hands it over as received (not stored). */
class SendBusinessPlanByCropIdRequestTask(
    private val liveData: MutableLiveData<LDResponse<BusinessPlanDto>>,
    repository: BusinessPlanRepo,
    cropId: Int
) {
    /**
     * The request goes out from the constructor: each new instance sends one, and there is nothing
     * else to call.
     */
    init {
        sendInto(repository.context, repository.retrofitService.sendRequestForBusinessPlanEstimationByCropId(cropId), liveData) {
            liveData.value = LDResponse.success(it)
        }
    }
}
