/*
 * Issues the parameterless subscription payment request and publishes its state on a LiveData the
 * caller supplies. shouldFetchFromNetwork returns true and saveInDB stores nothing, so loadFromDb
 * just calls sendNetworkRequest. SubscriptionPaymentCallback receives the result and calls this
 * object's public setters.
 */
package com.fenriria.geokrishi_farm_adbl.repositories

import androidx.lifecycle.MutableLiveData
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.arc_component.NetworkBoundResource
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.payment.dto.Subscription
import com.fenriria.geokrishi_farm_adbl.retrofit.RetroHelper
import com.fenriria.geokrishi_farm_adbl.utils.NetworkUtils
import retrofit2.Call

class SubscriptionPaymentResource constructor(
    private val repository: GeoDashBoardRepository,
    private val liveData: MutableLiveData<LDResponse<Subscription>>
) : NetworkBoundResource<Subscription>() {
    /**
     * Checks connectivity through the repository's context. setNoInternetAvailableMessage is the
     * matching state for a failed check.
     */
    override fun checkInternetAvailable(): Boolean {
        return NetworkUtils.hasInternetConnection(repository.context)
    }

    override fun loadFromDb() {
        if (shouldFetchFromNetwork())
            sendNetworkRequest()
    }

    public override fun setLiveData(t: Subscription) {
        liveData.value = LDResponse.success(t)
    }

    public override fun setErrorLiveData(errorMessage: String) {
        liveData.value = LDResponse.error(errorMessage)
    }

    override fun setNoInternetAvailableMessage() {
        liveData.value = LDResponse.noInternetAvailable()
    }

    /**
     * The callback gets both this resource and the same LiveData. Success and error therefore go
     * through the setters, while loading states bypass them.
     */
    override fun sendNetworkRequest() {
        val call: Call<Subscription> =
            repository.retrofitService.sendSubscriptionPaymentRequest()
        RetroHelper<Subscription>().enqueue(call, SubscriptionPaymentCallback(liveData, this))
    }

    override fun saveInDB(t: Subscription) {
        /*Not Required*/
    }

    override fun shouldFetchFromNetwork(): Boolean {
        return true
    }
}
