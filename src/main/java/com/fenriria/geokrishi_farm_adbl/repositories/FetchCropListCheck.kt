/*
 * Chooses how to load the crop list based on what is stored locally. A cached list is posted at
 * once and then refreshed from the API without a progress indicator. A missing or empty list
 * triggers an API call with progress shown.
 */
package com.fenriria.geokrishi_farm_adbl.repositories

import androidx.lifecycle.MutableLiveData
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.FarmerAddedCrop
import kotlin.jvm.internal.Ref

class FetchCropListCheck(private val list: Ref.ObjectRef<List<FarmerAddedCrop>?>,
                         private val liveData: MutableLiveData<LDResponse<List<FarmerAddedCrop>>>,
                         private val repository: GeoDashBoardRepository): (GeoDashBoardRepository) ->Unit {
    override fun invoke(it: GeoDashBoardRepository) {

        // element is read when invoke runs, so the ref holds whatever value was stored in it
        // before this point, not at construction.
        if (list.element.isNullOrEmpty()) {
            repository.callApiForCropList(
                    showProgress = true,
                    liveData = liveData
            )
        } else {
            // Setting value must happen on the main thread, as LiveData throws otherwise; the
            // refresh call then reuses the same LiveData.
            liveData.value = LDResponse.success(data = list.element!!)
            repository.callApiForCropList(
                    showProgress = false,
                    liveData = liveData
            )
        }
    }
}
