/*
 * Routes the subscription payment response into LDResponse<Subscription> states and shares its
 * LiveData with SubscriptionPaymentResource. onLoading and onFinished write directly. The
 * Subscription body and each failure kind (server error, timeout, I/O, HTTP) are passed to the
 * resource's setters.
 */
package com.fenriria.geokrishi_farm_adbl.repositories

import androidx.lifecycle.MutableLiveData
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.payment.dto.Subscription
import com.fenriria.geokrishi_farm_adbl.retrofit.RetroCallback

class SubscriptionPaymentCallback constructor(
    private val liveData: MutableLiveData<LDResponse<Subscription>>,
    private val resource: SubscriptionPaymentResource
) : RetroCallback<Subscription> {
    override fun onFinished() {
        liveData.value = LDResponse.loadingFinished()
    }

    override fun onSuccess(code: Int, response: Subscription?) {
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
     * errorBody is not forwarded; observers only see error.
     */
    override fun onHttpException(error: String, errorBody: String) {
        resource.setErrorLiveData(error)
    }

    override fun onLoading() {
        liveData.value = LDResponse.loading()
    }

}
