package com.fenriria.geokrishi_farm_adbl.repositories

import androidx.lifecycle.MutableLiveData
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.FarmerAddedCrop
import com.fenriria.geokrishi_farm_adbl.retrofit.DefaultResponse
import com.fenriria.geokrishi_farm_adbl.retrofit.RetroCallback

/**
 * What the server did with the edited crops decides how they are stored: accepted, as synced; not reached
 * (timeout, I/O), as unsynced for the next sync, the same as offline; refused, not at all, and the error is told.
 */
class UpdateBusinessPlanCallback(
    private val liveData: MutableLiveData<LDResponse<String>>,
    private val repository: BusinessPlanRepo,
    private val farmerAddedCropList: ArrayList<FarmerAddedCrop>
) : RetroCallback<DefaultResponse<String>> {

    override fun onLoading() {
        liveData.value = LDResponse.loading()
    }

    override fun onFinished() {
        liveData.value = LDResponse.loadingFinished()
    }

    /**
     * Any 2xx counts as accepted, whatever the body says and even when there is none.
     */
    override fun onSuccess(code: Int, response: DefaultResponse<String>?) {
        repository.saveFarmerAddedCropList(farmerAddedCropList, liveData, true)
    }

    /**
     * A failure other than a timeout or I/O stores nothing; only the error is told.
     */
    override fun onError(code: Int, message: String?) {
        liveData.value = LDResponse.error(message)
    }

    /**
     * A refusal keeps the edits out of the store as well.
     */
    override fun onHttpException(error: String?, errorBody: String?) {
        liveData.value = LDResponse.error(error, false, true)
    }

    /**
     * A timeout is handled like an I/O failure: the crops are kept, marked unsynced (false).
     */
    override fun onSocketTimeoutException(error: String?) {
        repository.saveFarmerAddedCropList(farmerAddedCropList, liveData, false)
    }

    override fun onIOException(error: String?) {
        repository.saveFarmerAddedCropList(farmerAddedCropList, liveData, false)
    }
}
