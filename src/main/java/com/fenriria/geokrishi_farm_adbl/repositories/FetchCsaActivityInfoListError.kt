/*
 * Reports a failed local read of CSA activity info. The exception message goes only to the log,
 * and the LiveData receives a fixed error text whatever the exception was.
 */
package com.fenriria.geokrishi_farm_adbl.repositories

import androidx.lifecycle.MutableLiveData
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.fragment.dto.CSAActivityInfo
import timber.log.Timber

class FetchCsaActivityInfoListError(private val ex:Exception,
private val liveData: MutableLiveData<LDResponse<List<CSAActivityInfo>>>) :  (GeoDashBoardRepository) ->Unit {
    override fun invoke(it: GeoDashBoardRepository) {
        Timber.v("inside exception fetchFarmsList ${ex.message}")
        liveData.value =
                LDResponse.error("Database Exception Occur!")
    }

}
