package com.fenriria.geokrishi_farm_adbl.repositories

import androidx.lifecycle.MutableLiveData
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Phase

/**
 * Loads the phases of one farmer crop. A non-empty local list is posted as success, and the crop
 * detail request goes out with false as its first argument. A null or empty list sends the request
 * with true instead. Both ids are passed through unchanged.
 */
class FetchPhaseListCheck(private val list: List<Phase>?,
                          private val liveData: MutableLiveData<LDResponse<List<Phase>>>,
                          private val repository: GeoDashBoardRepository,
                          private val cropInfoId: Long,
                          private val farmerCropId: Long): (GeoDashBoardRepository) ->Unit {
    override fun invoke(it: GeoDashBoardRepository) {
        // isNullOrEmpty sends a null list to the else branch instead of throwing, unlike the CSA
        // and farm checks.
        if (!list.isNullOrEmpty()) {
            liveData.value = LDResponse.success(data = list)
            repository.callApiForCropDetailRequest(
                    false,
                    cropInfoId = cropInfoId,
                    farmerCropId = farmerCropId,
                    liveData = liveData
            )
        } else {
            repository.callApiForCropDetailRequest(
                    true,
                    cropInfoId = cropInfoId,
                    farmerCropId = farmerCropId,
                    liveData = liveData
            )
        }
    }
}
