/*
 * A thin pass-through from screens to BusinessPlanRepo that keeps no state of its own. Two calls
 * therefore give two independent LiveData streams, and nothing is cached between them. Callers
 * observe the returned instance and read the LDResponse status, data and error. Returning the
 * LiveData type rather than the mutable one keeps callers from posting into it.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.crop.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.BusinessPlan
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.FarmerAddedCrop
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.FertilizerCalcItem
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.FertilizerPerPhase
import com.fenriria.geokrishi_farm_adbl.repositories.BusinessPlanRepo

/** The business-plan tab and the fertilizer calculator. Each call returns a new LiveData that the repository fills. */
class BusinessPlanVM(application: Application, private val businessPlanRepo: BusinessPlanRepo) : AndroidViewModel(application) {

    /** The crop's business plan from the server (stored), or the stored one offline. */
    fun getBusinessPlanByCropId(cropId: Int): LiveData<LDResponse<BusinessPlan>> {
        // Created empty; an observer sees nothing until the repository sets a value.
        val liveData = MutableLiveData<LDResponse<BusinessPlan>>()
        businessPlanRepo.callApiForBusinessPlanByCropId(cropId, liveData)
        return liveData
    }

    /** Sends the edited crop (area, farm, date), or stores it for the next sync when offline. */
    fun saveFarmerAddedCropFromBusinessPlanUpdate(farmerAddedCrop: FarmerAddedCrop): LiveData<LDResponse<String>> {
        val liveData = MutableLiveData<LDResponse<String>>()
        businessPlanRepo.saveFarmerAddedCropFromBusinessPlanUpdateOfflineOnline(farmerAddedCrop, liveData)
        return liveData
    }

    /**
     * Syncs the business-plan crops; the result arrives as a String response.
     */
    fun syncBusinessPlanFarmerAddedCrop(): LiveData<LDResponse<String>> {
        val liveData = MutableLiveData<LDResponse<String>>()
        businessPlanRepo.syncBusinessPlanFarmerAddedCrop(liveData)
        return liveData
    }

    /**
     * The fertilizer plan steps of one crop, as FertilizerCalcItem entities.
     */
    fun getFertilizerCalcByCropId(cropId: Int): LiveData<LDResponse<List<FertilizerCalcItem>>> {
        val liveData = MutableLiveData<LDResponse<List<FertilizerCalcItem>>>()
        businessPlanRepo.callApiForFertilizerCalcByCropId(cropId, liveData)
        return liveData
    }

    /**
     * The fertilizers of one step, keyed by the step's Long id, as
     * FertilizersPerPhase.fertilizerCalcItemId is in the server DTO.
     */
    fun findFertilizerPerPhaseByFertilizerCalcItemId(fertilizerCalcItemId: Long): LiveData<LDResponse<List<FertilizerPerPhase>>> {
        val liveData = MutableLiveData<LDResponse<List<FertilizerPerPhase>>>()
        businessPlanRepo.findFertilizerPerPhaseByFertilizerCalcItemId(fertilizerCalcItemId, liveData)
        return liveData
    }
}
