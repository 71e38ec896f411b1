package com.fenriria.geokrishi_farm_adbl.repositories

import androidx.lifecycle.MutableLiveData
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.arc_component.NetworkBoundResource
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.FarmerAddedCrop
import com.fenriria.geokrishi_farm_adbl.retrofit.RetroHelper
import com.fenriria.geokrishi_farm_adbl.utils.NetworkUtils

/**
 * Fills the local store with the farmer's crops (CropListSendNetworkCallback stores them) and then
 * with the guide of each crop whose phases are not stored yet, so the dashboard works offline.
 */
class CropListForLocalDatabase(
    private val repository: GeoDashBoardRepository,
    private val liveData: MutableLiveData<LDResponse<List<FarmerAddedCrop>>>
) : NetworkBoundResource<List<FarmerAddedCrop>>() {

    override fun checkInternetAvailable(): Boolean = NetworkUtils.hasInternetConnection(repository.context)

    override fun loadFromDb() {
        // shouldFetchFromNetwork is always true, so each start goes to the server; nothing is
        // shown from the store first.
        if (shouldFetchFromNetwork()) sendNetworkRequest()
    }

    override fun setLiveData(t: List<FarmerAddedCrop>) {
        // The guide requests are started before the list is handed over and then run on their own.
        saveInDB(t)
        liveData.value = LDResponse.success(t)
    }

    override fun setErrorLiveData(errorMessage: String?) {
        liveData.value = LDResponse.error(errorMessage)
    }

    override fun setNoInternetAvailableMessage() {
        liveData.value = LDResponse.noInternetAvailable()
    }

    override fun shouldFetchFromNetwork(): Boolean = true

    /** The crops are stored by the callback; here the guides that are missing are fetched. */
    override fun saveInDB(t: List<FarmerAddedCrop>) {
        val phaseDao = repository.objectBoxDb.returnPhaseDao()
        // Crops without farmer_crop_id are skipped, as the activity request needs it. A crop whose
        // phases are stored is not fetched again.
        t.filter { it.farmer_crop_id != null && phaseDao.findByCropInfoId(it.cropInfoId).isEmpty() }.forEach {
            // A throwaway LiveData with showProgress false: only success is heard, and guideStored
            // still fires when a guide is stored.
            repository.callApiForCropDetailRequest(false, it.cropInfoId.toLong(), it.farmer_crop_id!!.toLong(), MutableLiveData())
        }
    }

    override fun sendNetworkRequest() {
        RetroHelper<List<FarmerAddedCrop>>().enqueue(
            repository.retrofitService.getFarmerCropList(),
            CropListSendNetworkCallback(liveData, repository, this)
        )
    }
}
