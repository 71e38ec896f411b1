/*
 * Maps the outcome of the Melderel payment request onto LDResponse<String> states for
 * SendMelderelPaymentResource, which shares the same LiveData. Loading states are written
 * directly, while the server's message and all failures go through the resource's setters.
 */
package com.fenriria.geokrishi_farm_adbl.repositories

import androidx.lifecycle.MutableLiveData
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.retrofit.DefaultResponse
import com.fenriria.geokrishi_farm_adbl.retrofit.RetroCallback

class SendMelderelPaymentCallback constructor(
    private val liveData: MutableLiveData<LDResponse<String>>,
    private val resource: SendMelderelPaymentResource
) : RetroCallback<DefaultResponse<String>> {
    override fun onFinished() {
        liveData.value = LDResponse.loadingFinished()
    }

    /**
     * A null body is still reported as success, carrying a fixed text. Observers therefore cannot
     * tell it from a real server message by state alone.
     */
    override fun onSuccess(code: Int, response: DefaultResponse<String>?) {
        if (response != null) {
            resource.setLiveData(response.message!!)
        } else {
            resource.setLiveData("Could not get response from server.")
        }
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
