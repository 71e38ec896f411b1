/*
 * Loads the TagItem list for one tag string and publishes its state on a LiveData the caller
 * supplies. shouldFetchFromNetwork is fixed at true and saveInDB is empty, so loadFromDb always
 * sends a network request and the list is never kept. TagItemsListCallback hands the result back
 * to this instance's setLiveData or setErrorLiveData.
 */
package com.fenriria.geokrishi_farm_adbl.repositories

import androidx.lifecycle.MutableLiveData
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.arc_component.NetworkBoundResource
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_health.dto.TagItem
import com.fenriria.geokrishi_farm_adbl.retrofit.RetroHelper
import com.fenriria.geokrishi_farm_adbl.utils.NetworkUtils
import retrofit2.Call

class TagItemsListResource constructor(
    private val liveData: MutableLiveData<LDResponse<List<TagItem>>>,
    private val repository: GeoDashBoardRepository,
    private val tag: String
) : NetworkBoundResource<List<TagItem>>() {
    public override fun setLiveData(t: List<TagItem>) {
        liveData.value = LDResponse.success(t)
    }

    public override fun setErrorLiveData(errorMessage: String) {
        liveData.value = LDResponse.error(errorMessage)
    }

    override fun setNoInternetAvailableMessage() {
        liveData.value = LDResponse.noInternetAvailable()
    }

    override fun checkInternetAvailable(): Boolean {
        return NetworkUtils.hasInternetConnection(repository.context)
    }

    override fun loadFromDb() {
        if (shouldFetchFromNetwork())
            sendNetworkRequest()
    }

    /**
     * tag is fixed per instance, so loading another tag's items needs a new resource. Each call
     * here enqueues a fresh request.
     */
    override fun sendNetworkRequest() {
        val tagItems: Call<List<TagItem>> =
            repository.retrofitService.getTagItems(tag)
        RetroHelper<List<TagItem>>().enqueue(tagItems, TagItemsListCallback(liveData, this))
    }

    override fun saveInDB(t: List<TagItem>) {
        /*Not required*/
    }

    override fun shouldFetchFromNetwork(): Boolean {
        return true
    }

}
