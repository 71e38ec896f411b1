/*
 * Requests the current transaction slot, which takes no parameters, and publishes the state on a
 * LiveData the caller supplies. loadFromDb always calls sendNetworkRequest because
 * shouldFetchFromNetwork returns true, and saveInDB keeps nothing, so every load reaches the
 * network. TransactionSlotCallback reports back through this object's public setLiveData and
 * setErrorLiveData.
 */
package com.fenriria.geokrishi_farm_adbl.repositories

import androidx.lifecycle.MutableLiveData
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.arc_component.NetworkBoundResource
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.dto.TransactionSlot
import com.fenriria.geokrishi_farm_adbl.retrofit.RetroHelper
import com.fenriria.geokrishi_farm_adbl.utils.NetworkUtils
import retrofit2.Call

class TransactionSlotResource constructor(
    private val repository: GeoDashBoardRepository,
    private val liveData: MutableLiveData<LDResponse<TransactionSlot>>
) : NetworkBoundResource<TransactionSlot>() {
    override fun checkInternetAvailable(): Boolean {
        return NetworkUtils.hasInternetConnection(repository.context)
    }

    override fun loadFromDb() {
        if (shouldFetchFromNetwork())
            sendNetworkRequest()
    }

    /**
     * Public so the callback can call it. LiveData.value may only be assigned on the main thread.
     */
    public override fun setLiveData(t: TransactionSlot) {
        liveData.value = LDResponse.success(t)
    }

    public override fun setErrorLiveData(errorMessage: String) {
        liveData.value = LDResponse.error(errorMessage)
    }

    override fun setNoInternetAvailableMessage() {
        liveData.value = LDResponse.noInternetAvailable()
    }

    /**
     * Each call builds and enqueues a new request, with a new callback tied to this resource.
     */
    override fun sendNetworkRequest() {
        val call: Call<TransactionSlot> =
            repository.retrofitService.sendTransactionSlotRequest()
        RetroHelper<TransactionSlot>().enqueue(call, TransactionSlotCallback(liveData, this))
    }

    override fun saveInDB(t: TransactionSlot) {
        /*Not required*/
    }

    override fun shouldFetchFromNetwork(): Boolean {
        return true
    }
}
