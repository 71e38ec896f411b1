/*
 * Turns the result of an eSewa payment request into a message string on a shared LiveData. Loading
 * and finished states go straight to liveData. On success, only the message of the DefaultResponse
 * is kept and passed to the parent resource. Every failure becomes an error through the parent.
 */
package com.fenriria.geokrishi_farm_adbl.repositories

import androidx.lifecycle.MutableLiveData

import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.retrofit.DefaultResponse
import com.fenriria.geokrishi_farm_adbl.retrofit.RetroCallback

/**
 * The callback receives DefaultResponse<String> but the LiveData carries plain String, so
 * onSuccess extracts the message.
 */
class SendEsewaPaymentCallback(
    private val liveData: MutableLiveData<LDResponse<String>>,
    private val parent: SendEsewaPaymentResource
) : RetroCallback<DefaultResponse<String>> {

    override fun onLoading() {
        liveData.value = LDResponse.loading()
    }

    override fun onFinished() {
        liveData.value = LDResponse.loadingFinished()
    }

    /**
     * A null body still counts as success and publishes a fixed notice, so observers get a success
     * state either way.
     */
    override fun onSuccess(code: Int, response: DefaultResponse<String>?) {
        if (response != null) {
            parent.setLiveData(response.message)
        } else {
            parent.setLiveData("Could not get response from server.")
        }
    }

    override fun onError(code: Int, message: String) {
        // This and the three exception handlers below forward only the message text.
        parent.setErrorLiveData(message)
    }

    override fun onHttpException(message: String, errorBody: String) {
        parent.setErrorLiveData(message)
    }

    override fun onSocketTimeoutException(message: String) {
        parent.setErrorLiveData(message)
    }

    override fun onIOException(message: String) {
        parent.setErrorLiveData(message)
    }
}
