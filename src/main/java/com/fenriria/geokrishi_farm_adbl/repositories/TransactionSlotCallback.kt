/*
 * Translates the transaction slot response into LDResponse<TransactionSlot> states for
 * TransactionSlotResource, with which it shares one LiveData. Loading states are set here
 * directly, while the slot and each failure kind go through the resource's setters.
 */
package com.fenriria.geokrishi_farm_adbl.repositories

import androidx.lifecycle.MutableLiveData
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.dto.TransactionSlot
import com.fenriria.geokrishi_farm_adbl.retrofit.RetroCallback

class TransactionSlotCallback constructor(
    private val liveData: MutableLiveData<LDResponse<TransactionSlot>>,
    private val resource: TransactionSlotResource
) : RetroCallback<TransactionSlot> {
    /**
     * Written to the same LiveData as the result. If it arrives after the result, an observer
     * subscribing later sees loading-finished rather than success or error.
     */
    override fun onFinished() {
        liveData.value = LDResponse.loadingFinished()
    }

    override fun onSuccess(code: Int, response: TransactionSlot?) {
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

    override fun onHttpException(error: String, errorBody: String) {
        resource.setErrorLiveData(error)
    }

    override fun onLoading() {
        liveData.value = LDResponse.loading()
    }

}
