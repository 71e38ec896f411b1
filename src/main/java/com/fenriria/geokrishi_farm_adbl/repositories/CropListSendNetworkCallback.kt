/*
 * Handles the outcome of a crop-list network call. Loading and finished states go straight onto
 * the given LiveData. A successful body is stored in the local crop DAO and then handed to the
 * parent. Each failure callback forwards a single string to the parent's error setter, so errors
 * never reach the LiveData held here.
 */
package com.fenriria.geokrishi_farm_adbl.repositories

import androidx.lifecycle.MutableLiveData
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.FarmerAddedCrop
import com.fenriria.geokrishi_farm_adbl.retrofit.RetroCallback
import timber.log.Timber

class CropListSendNetworkCallback(private val liveData: MutableLiveData<LDResponse<List<FarmerAddedCrop>>>,
                                  private val repository: GeoDashBoardRepository,private val parent:CropListForLocalDatabase): RetroCallback<List<FarmerAddedCrop>> {

    override fun onLoading() {
        liveData.value = LDResponse.loading()
    }

    override fun onFinished() {
        liveData.value = LDResponse.loadingFinished()
    }

    override fun onSuccess(code: Int, response: List<FarmerAddedCrop>?) {
        Timber.v("success${response.toString()}")
        if(!response.isNullOrEmpty()){
            // Only a non-empty body is stored. The cast needs the list to be an ArrayList at
            // runtime, and either !! throws if the database or DAO is null.
            repository.objectBoxDb!!.returnCropDao()!!.insertAll(response as ArrayList<FarmerAddedCrop>)

        }
        // orEmpty turns a null body into an empty list, so the parent always receives a list.
        parent.setLiveData(response.orEmpty())
    }

    override fun onError(code: Int, message: String?) {
        parent.setErrorLiveData(message)
    }

    override fun onHttpException(error: String?, errorBody: String?) {
        // Only the error text is forwarded; errorBody is not passed on.
        parent.setErrorLiveData(error)
    }

    override fun onSocketTimeoutException(error: String?) {
        parent.setErrorLiveData(error)
    }

    override fun onIOException(error: String?) {
        parent.setErrorLiveData(error)
    }
}
