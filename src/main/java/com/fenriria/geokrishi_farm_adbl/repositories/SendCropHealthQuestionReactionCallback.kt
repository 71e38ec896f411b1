/*
 * Forwards the progress and result of one crop health question reaction request to a shared
 * LiveData. Loading and finished states are written straight to liveData. A PlantQuery result and
 * each kind of failure go to the parent resource, which wraps them as success or error on that
 * same LiveData.
 */
package com.fenriria.geokrishi_farm_adbl.repositories

import androidx.lifecycle.MutableLiveData

import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.common_health_responses.dto.CropHealthSubscribed
import com.fenriria.geokrishi_farm_adbl.retrofit.RetroCallback

/**
 * Holds the same LiveData instance as the parent resource, so every state, whether written here or
 * by the parent, reaches one observer stream.
 */
class SendCropHealthQuestionReactionCallback(
    private val liveData: MutableLiveData<LDResponse<CropHealthSubscribed.PlantQuery>>,
    private val parent: SendCropHealthQuestionReactionResource,
) : RetroCallback<CropHealthSubscribed.PlantQuery> {

    override fun onLoading() {
        liveData.value = LDResponse.loading()
    }

    override fun onFinished() {
        liveData.value = LDResponse.loadingFinished()
    }

    override fun onSuccess(code: Int, response: CropHealthSubscribed.PlantQuery?) {
        parent.setLiveData(response!!)
    }

    override fun onError(code: Int, message: String) {
        // This and the three exception callbacks below all end in the same error state carrying
        // only the message; the code and errorBody are not passed on.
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
