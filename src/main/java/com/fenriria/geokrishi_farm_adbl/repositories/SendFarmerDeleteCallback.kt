/*
 * Turns the result of a farmer delete request into a message string on a shared LiveData. Loading
 * and finished states go straight to liveData. On success, the message is logged and passed to the
 * parent resource, and each failure becomes an error through the parent.
 */
package com.fenriria.geokrishi_farm_adbl.repositories

import androidx.lifecycle.MutableLiveData

import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.retrofit.DefaultResponse
import com.fenriria.geokrishi_farm_adbl.retrofit.RetroCallback

import timber.log.Timber

/**
 * The LiveData carries String, so only the message of the DefaultResponse is published.
 */
class SendFarmerDeleteCallback(
    private val liveData: MutableLiveData<LDResponse<String>>,
    private val parent: SendFarmerDeleteResource
) : RetroCallback<DefaultResponse<String>> {

    override fun onLoading() {
        liveData.value = LDResponse.loading()
    }

    override fun onFinished() {
        liveData.value = LDResponse.loadingFinished()
    }

    override fun onSuccess(code: Int, response: DefaultResponse<String>?) {
        // Logs the server message at verbose level before publishing it.
        Timber.v("success" + response!!.message)
        parent.setLiveData(response.message)
    }


    override fun onError(code: Int, message: String) {
        // This and the three exception handlers below collapse to one error state holding only the
        // message.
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
