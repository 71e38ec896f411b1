package com.fenriria.geokrishi_farm_adbl.repositories

import androidx.lifecycle.MutableLiveData
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse

/** Run on the main thread when storing the farmer's crops failed. */
class SaveFarmerAddedCropListFailure(
    private val exception: Exception,
    private val liveData: MutableLiveData<LDResponse<String>>
) : (BusinessPlanRepo) -> Unit {
    override fun invoke(repository: BusinessPlanRepo) {
        // A null message falls back to toString(), which names the exception's class.
        liveData.value = LDResponse.error(exception.message ?: exception.toString())
    }
}
