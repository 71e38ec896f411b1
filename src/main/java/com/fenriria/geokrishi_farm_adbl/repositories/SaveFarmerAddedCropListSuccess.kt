package com.fenriria.geokrishi_farm_adbl.repositories

import androidx.lifecycle.MutableLiveData
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse

/** Run on the main thread once the farmer's crops are stored. */
class SaveFarmerAddedCropListSuccess(private val liveData: MutableLiveData<LDResponse<String>>) : (BusinessPlanRepo) -> Unit {
    override fun invoke(repository: BusinessPlanRepo) {
        // The answer is a fixed string resource read through the repository's context, not the
        // server's message.
        liveData.value = LDResponse.success(repository.context.getString(R.string.crop_details_saved))
    }
}
