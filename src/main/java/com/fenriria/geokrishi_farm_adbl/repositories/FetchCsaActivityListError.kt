/*
 * Reports a failed local read of CSA activities. The exception message is only logged, and the
 * LiveData always gets the same fixed error text.
 */
package com.fenriria.geokrishi_farm_adbl.repositories

import androidx.lifecycle.MutableLiveData
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.fragment.dto.CSAActivity
import timber.log.Timber

class FetchCsaActivityListError(private val ex:Exception,
private val liveData: MutableLiveData<LDResponse<List<CSAActivity>>>) : (GeoDashBoardRepository) ->Unit {
    override fun invoke(it: GeoDashBoardRepository) {
        Timber.v("inside exception fetchFarmsList ${ex.message}")
        liveData.value =
                LDResponse.error("Database Exception Occur!")

    }
}
