/*
 * Turns the outcome of an update request into LDResponse<String> states for
 * UpdateResponseResource, sharing its LiveData. Unlike the other callbacks, it also holds the
 * repository, whose context supplies a localized default success text. Failures and the chosen
 * text go through the resource's setters, while loading states go straight to the LiveData.
 */
package com.fenriria.geokrishi_farm_adbl.repositories

import androidx.lifecycle.MutableLiveData
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.retrofit.DefaultResponse
import com.fenriria.geokrishi_farm_adbl.retrofit.RetroCallback

class UpdateResponseCallback constructor(
    private val liveData: MutableLiveData<LDResponse<String>>,
    private val resource: UpdateResponseResource,
    private val repository: GeoDashBoardRepository
) : RetroCallback<DefaultResponse<String>> {
    override fun onFinished() {
        liveData.value = LDResponse.loadingFinished()
    }

    /**
     * A null body, or a null or empty message, yields the updated_successfully string. For
     * example, a message of "Saved" is passed on as "Saved", while "" becomes the localized
     * default.
     */
    override fun onSuccess(code: Int, response: DefaultResponse<String>?) {
        if (response == null || response.message.isNullOrEmpty())
            resource.setLiveData(repository.context.resources.getString(R.string.updated_successfully))
        else
            resource.setLiveData(response.message!!)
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
