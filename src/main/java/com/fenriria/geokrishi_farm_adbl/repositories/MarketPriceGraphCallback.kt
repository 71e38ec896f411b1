/*
 * Turns the outcome of the market price graph request into LDResponse states on a LiveData shared
 * with MarketPriceGraphResource. Loading and loading-finished are written straight to that
 * LiveData. The graph and every failure kind are handed to the resource's setters, which write the
 * same LiveData, so the last write is what a later observer sees.
 */
package com.fenriria.geokrishi_farm_adbl.repositories

import androidx.lifecycle.MutableLiveData
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.market.dto.MarketGraph
import com.fenriria.geokrishi_farm_adbl.retrofit.RetroCallback

class MarketPriceGraphCallback constructor(
    private val liveData: MutableLiveData<LDResponse<MarketGraph>>,
    private val resource: MarketPriceGraphResource
) : RetroCallback<MarketGraph> {
    override fun onFinished() {
        liveData.value = LDResponse.loadingFinished()
    }

    override fun onSuccess(code: Int, response: MarketGraph?) {
        resource.setLiveData(response!!)
    }

    override fun onError(code: Int, message: String) {
        resource.setErrorLiveData(message)
    }

    override fun onSocketTimeoutException(error: String) {
        resource.setErrorLiveData(error)
    }

    override fun onIOException(error: String) {
        resource.setErrorLiveData(error)
    }

    /**
     * Only the error text reaches observers; errorBody is dropped.
     */
    override fun onHttpException(error: String, errorBody: String) {
        resource.setErrorLiveData(error)
    }

    override fun onLoading() {
        liveData.value = LDResponse.loading()
    }

}
