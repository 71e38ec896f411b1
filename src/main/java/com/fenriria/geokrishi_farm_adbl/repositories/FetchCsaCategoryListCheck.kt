/*
 * Decides what to show for the CSA category list before fetching it. A non-empty local list is
 * posted as success first, and both branches then request fresh categories from the repository
 * with progress shown.
 */
package com.fenriria.geokrishi_farm_adbl.repositories

import androidx.lifecycle.MutableLiveData
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.csa_category.dto.CSACategory
import timber.log.Timber

class FetchCsaCategoryListCheck(private val list: List<CSACategory>?,
                                private val liveData: MutableLiveData<LDResponse<List<CSACategory>>>,
                                private val repository: GeoDashBoardRepository) : (GeoDashBoardRepository) ->Unit {
    override fun invoke(it: GeoDashBoardRepository) {
        // The !! requires a non-null list; for example, an empty list logs size 0 and goes
        // straight to the API call.
        if (list!!.isNotEmpty()) {
            Timber.v("List is not empty  ")
            liveData.value = LDResponse.success(data = list)
            repository.callApiForCSACategoryListRequest(
                    showProgress = true,
                    liveData = liveData
            )
        } else {
            Timber.v("List is  empty  ${list.size}")
            repository.callApiForCSACategoryListRequest(
                    showProgress = true,
                    liveData = liveData
            )
        }

    }
}
