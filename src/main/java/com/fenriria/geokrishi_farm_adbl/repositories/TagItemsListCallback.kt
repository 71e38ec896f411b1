/*
 * Converts the outcome of the tag items request into LDResponse<List<TagItem>> states shared with
 * TagItemsListResource. The list and all failure messages go through the resource's setters.
 * Loading and loading-finished are written directly to the LiveData.
 */
package com.fenriria.geokrishi_farm_adbl.repositories

import androidx.lifecycle.MutableLiveData
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_health.dto.TagItem
import com.fenriria.geokrishi_farm_adbl.retrofit.RetroCallback

class TagItemsListCallback constructor(
    private val liveData: MutableLiveData<LDResponse<List<TagItem>>>,
    private val resource: TagItemsListResource
) : RetroCallback<List<TagItem>> {
    override fun onFinished() {
        liveData.value = LDResponse.loadingFinished()
    }

    /**
     * An empty list is passed on as a success like any other list.
     */
    override fun onSuccess(code: Int, response: List<TagItem>?) {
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
