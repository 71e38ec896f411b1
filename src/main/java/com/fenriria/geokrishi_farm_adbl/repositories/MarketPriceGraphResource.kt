/*
 * Fetches the price graph for one market, one product and an optional day span, and publishes its
 * states on a LiveData the caller supplies. shouldFetchFromNetwork is fixed at true and saveInDB
 * keeps nothing, so loadFromDb goes straight to sendNetworkRequest and no cached copy exists. The
 * result comes back through MarketPriceGraphCallback, which calls this instance's setLiveData and
 * setErrorLiveData.
 */
package com.fenriria.geokrishi_farm_adbl.repositories

import androidx.lifecycle.MutableLiveData
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.arc_component.NetworkBoundResource
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.market.dto.MarketGraph
import com.fenriria.geokrishi_farm_adbl.retrofit.RetroHelper
import com.fenriria.geokrishi_farm_adbl.utils.NetworkUtils
import retrofit2.Call

class MarketPriceGraphResource constructor(
    private val repository: GeoDashBoardRepository,
    private val liveData: MutableLiveData<LDResponse<MarketGraph>>,
    private val marketId: Int,
    private val productId: Int,
    private val days:Int?
) : NetworkBoundResource<MarketGraph>() {
    override fun checkInternetAvailable(): Boolean {
        return NetworkUtils.hasInternetConnection(repository.context)
    }

    override fun loadFromDb() {
        if (shouldFetchFromNetwork())
            sendNetworkRequest()
    }

    /**
     * Public so MarketPriceGraphCallback can deliver the graph. LiveData.value may only be
     * assigned on the main thread.
     */
    public override fun setLiveData(t: MarketGraph) {
        liveData.value = LDResponse.success(t)
    }

    public override fun setErrorLiveData(errorMessage: String) {
        liveData.value = LDResponse.error(errorMessage)
    }

    override fun setNoInternetAvailableMessage() {
        liveData.value = LDResponse.noInternetAvailable()
    }

    /**
     * Builds a fresh call from the values fixed at construction, and passes days through even when
     * it is null. Asking for other parameters needs a new resource.
     */
    override fun sendNetworkRequest() {
        val call: Call<MarketGraph> =
            repository.retrofitService.sendMarketPriceDetailsForGraph(marketId,productId,days)
        RetroHelper<MarketGraph>().enqueue(call, MarketPriceGraphCallback(liveData, this))
    }

    override fun saveInDB(t: MarketGraph) {
        /*Not required*/
    }

    override fun shouldFetchFromNetwork(): Boolean {
        return true
    }
}
