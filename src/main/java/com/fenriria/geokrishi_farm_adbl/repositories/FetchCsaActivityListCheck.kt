/*
 * Decides what to show for the CSA activity list of one category before fetching it. A non-empty
 * local list is posted as success first. Both branches then request fresh activities for
 * categoryId with progress shown.
 */
package com.fenriria.geokrishi_farm_adbl.repositories

import androidx.lifecycle.MutableLiveData
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.fragment.dto.CSAActivity
import timber.log.Timber

class FetchCsaActivityListCheck(private val list: List<CSAActivity>?,
private val liveData: MutableLiveData<LDResponse<List<CSAActivity>>>,
private val repository: GeoDashBoardRepository,
private val categoryId: Int):  (GeoDashBoardRepository) ->Unit {
    override fun invoke(it: GeoDashBoardRepository) {
        // A null list throws here through !! before any value is posted; an empty list skips
        // straight to the API request.
        if (list!!.isNotEmpty()) {
            Timber.v("List is not empty  ")
            liveData.value = LDResponse.success(data = list)
            repository.callApiForCSAActivityListRequest(
                    categoryId = categoryId,
                    showProgress = true,
                    liveData = liveData
            )
        } else {
            Timber.v("List is  empty  ${list.size}")
            repository.callApiForCSAActivityListRequest(
                    categoryId =  categoryId,
                    showProgress = true,
                    liveData = liveData
            )
        }

    }
}
