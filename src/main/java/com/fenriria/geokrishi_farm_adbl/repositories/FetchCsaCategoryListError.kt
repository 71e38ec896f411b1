/*
 * Reports a failed local read of CSA categories. The exception message appears only in the log,
 * and the LiveData gets a fixed error text regardless of the exception type.
 */
package com.fenriria.geokrishi_farm_adbl.repositories

import androidx.lifecycle.MutableLiveData
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.csa_category.dto.CSACategory
import timber.log.Timber

class FetchCsaCategoryListError(private val ex:Exception,
                                private val liveData: MutableLiveData<LDResponse<List<CSACategory>>>) :  (GeoDashBoardRepository) ->Unit {
    override fun invoke(it: GeoDashBoardRepository) {
        Timber.v("inside exception fetchFarmsList ${ex.message}")
        liveData.value =
                LDResponse.error("Database Exception Occur!")

    }
}
