/*
 * Forwards the progress and result of a crop health reaction request to a shared LiveData. Loading
 * and finished states go straight to liveData. A NotificationRxResponse result and each failure
 * are handed to the parent resource, which wraps them as success or error on the same LiveData.
 */
package com.fenriria.geokrishi_farm_adbl.repositories

import androidx.lifecycle.MutableLiveData

import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.notification.dto.NotificationRxResponse
import com.fenriria.geokrishi_farm_adbl.retrofit.RetroCallback

/**
 * Shares its LiveData with the parent, so states set here and by the parent appear on one stream.
 */
class SendCropHealthReactionCallback(
    private val liveData: MutableLiveData<LDResponse<NotificationRxResponse>>,
    private val parent: SendCropHealthReactionResource,
) : RetroCallback<NotificationRxResponse> {

    override fun onLoading() {
        liveData.value = LDResponse.loading()
    }

    override fun onFinished() {
        liveData.value = LDResponse.loadingFinished()
    }

    override fun onSuccess(code: Int, response: NotificationRxResponse?) {
        parent.setLiveData(response!!)
    }

    override fun onError(code: Int, message: String) {
        // This and the three exception handlers below collapse to one error state holding only the
        // message text.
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
