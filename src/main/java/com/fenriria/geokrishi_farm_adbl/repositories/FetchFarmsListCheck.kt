/*
 * Decides what to show for the farm list before fetching it. A non-empty local list is posted as
 * success first. Both branches then request fresh farms from the repository with progress shown.
 */
package com.fenriria.geokrishi_farm_adbl.repositories

import androidx.lifecycle.MutableLiveData
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Farm
import timber.log.Timber

class FetchFarmsListCheck(private val list: List<Farm>?,
        private val liveData: MutableLiveData<LDResponse<List<Farm>>>,
        private val repository: GeoDashBoardRepository ):(GeoDashBoardRepository) ->Unit {
    override fun invoke(it: GeoDashBoardRepository) {
        // A null list throws through !! before any value is posted, so callers must pass an empty
        // list when nothing is stored.
        if (list!!.isNotEmpty()) {
                Timber.v("List is not empty  ")
                liveData.value = LDResponse.success(data = list)
                repository.callApiForFarmListRequest(
                        showProgress = true,
                        liveData = liveData

                )
            } else {
                Timber.v("List is  empty  ${list.size}")
                repository.callApiForFarmListRequest(
                        showProgress = true,
                        liveData = liveData
                )
            }

        }
    }
