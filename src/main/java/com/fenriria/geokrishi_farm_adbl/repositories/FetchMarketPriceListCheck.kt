/*
 * Requests market prices for marketId and version through the repository. The local list only
 * decides whether the market id is logged, because both branches make the same call with progress
 * shown and neither branch posts the cached list.
 */
package com.fenriria.geokrishi_farm_adbl.repositories

import androidx.lifecycle.MutableLiveData
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Market
import timber.log.Timber

class FetchMarketPriceListCheck(private val list: List<Market>?,
                                private val repository: GeoDashBoardRepository,
                                private val marketId:Int,
                                private val version: String,
                                private val liveData: MutableLiveData<LDResponse<List<Market>>>): (GeoDashBoardRepository) -> Unit {
    override fun invoke(it: GeoDashBoardRepository) {
        // For example, a null list and a three-item list lead to the same API request, and only
        // the three-item case writes the log line.
        if (!list.isNullOrEmpty()) {
            repository.callApiForMarketPriceListRequest(
                    marketId = marketId,
                    version =  version,
                    showProgress = true,
                    liveData =  liveData
            )
Timber.v("Market Id $marketId")
        } else {
            repository.callApiForMarketPriceListRequest(
                    marketId= marketId,
                    version= version,
                    showProgress=true,
                    liveData= liveData
            )
        }
    }

}
