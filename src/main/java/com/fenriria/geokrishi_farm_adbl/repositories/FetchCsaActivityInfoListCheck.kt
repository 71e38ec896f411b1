/*
 * Decides what to show for a CSA activity's info list before fetching it. A non-empty local list
 * is posted as success first. Both branches then ask the repository for fresh data for
 * csaActivityId with progress shown, so the list only decides whether cached data appears first.
 */
package com.fenriria.geokrishi_farm_adbl.repositories

import androidx.lifecycle.MutableLiveData
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.fragment.dto.CSAActivityInfo
import timber.log.Timber

class FetchCsaActivityInfoListCheck(private val list: List<CSAActivityInfo>?,
private val liveData: MutableLiveData<LDResponse<List<CSAActivityInfo>>>,
private val repository: GeoDashBoardRepository,
private val csaActivityId:Int):  (GeoDashBoardRepository) ->Unit {
    override fun invoke(it: GeoDashBoardRepository) {
        // The !! makes a null list throw NullPointerException before anything is posted, so
        // callers must pass an empty list rather than null.
        if (list!!.isNotEmpty()) {
            Timber.v("List is not empty  ")
            liveData.value = LDResponse.success(data = list)
            repository.callApiForCSAActivityInfoListRequest(
                    csaActivityId = csaActivityId,
                    showProgress = true,
                    liveData = liveData

            )
        } else {
            Timber.v("List is  empty  ${list.size}")
            repository.callApiForCSAActivityInfoListRequest(
                    csaActivityId =  csaActivityId,
                    showProgress = true,
                    liveData = liveData
            )
        }
    }
}
