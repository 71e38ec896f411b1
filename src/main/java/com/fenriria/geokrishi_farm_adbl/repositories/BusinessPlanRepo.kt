/*
 * Connects the crop screens to the server and to the ObjectBox store for business plans,
 * farmer-added crops and fertilizer schedules. Business-plan reads use the stored plan when
 * offline; online, they fetch the plan from the server, save it and post it. Fertilizer reads post
 * stored items first and then refresh from the server. Farmer-added crops are either stored
 * locally with a false sync flag when offline or uploaded, and syncBusinessPlanFarmerAddedCrop
 * later uploads whatever the crop DAO reports as unsynced. Results reach callers only through the
 * MutableLiveData they pass in, wrapped as LDResponse values.
 */
package com.fenriria.geokrishi_farm_adbl.repositories

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.application.MainApplication
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.crop.dto.BusinessPlanDto
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.crop.dto.FertilizerCalcItemDto
import com.fenriria.geokrishi_farm_adbl.features.objectbox.ObjectBoxDb
import com.fenriria.geokrishi_farm_adbl.features.objectbox.dao.BusinessPlanDao
import com.fenriria.geokrishi_farm_adbl.features.objectbox.dao.CropDao
import com.fenriria.geokrishi_farm_adbl.features.objectbox.dao.ExpenseHeadingDao
import com.fenriria.geokrishi_farm_adbl.features.objectbox.dao.FertilizerCalcDao
import com.fenriria.geokrishi_farm_adbl.features.objectbox.dao.FertilizerPerPhaseDao
import com.fenriria.geokrishi_farm_adbl.features.objectbox.dao.PhaseDao
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.BusinessPlan
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.FarmerAddedCrop
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.FertilizerCalcItem
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.FertilizerPerPhase
import com.fenriria.geokrishi_farm_adbl.retrofit.DefaultResponse
import com.fenriria.geokrishi_farm_adbl.retrofit.RetroCallback
import com.fenriria.geokrishi_farm_adbl.retrofit.RetroHelper
import com.fenriria.geokrishi_farm_adbl.retrofit.RetrofitService
import com.fenriria.geokrishi_farm_adbl.utils.GsonUtils
import com.fenriria.geokrishi_farm_adbl.utils.NetworkUtils
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import timber.log.Timber

/**
 * The application passed in must be a MainApplication, because init casts it; any other
 * Application subclass throws ClassCastException at construction.
 */
class BusinessPlanRepo(application: Application, val retrofitService: RetrofitService) {
    private val application: MainApplication
    var context: Context

    private var objectBoxDb: ObjectBoxDb

    private val farmerAddedCropDao: CropDao
    private val businessPlanDao: BusinessPlanDao
    private val fertilizerCalcDao: FertilizerCalcDao
    private val fertilizerPerPhaseDao: FertilizerPerPhaseDao
    private var phaseDao: PhaseDao? = null
    private val expenseHeadingDao: ExpenseHeadingDao? = null

    init {
        this.application = application as MainApplication
        context = this.application.applicationContext
        // All DAOs come from this single ObjectBox instance, so they are ready before any method
        // runs and never change afterwards.
        objectBoxDb = this.application.objectBoxDB
        farmerAddedCropDao = objectBoxDb.returnCropDao()
        businessPlanDao = objectBoxDb.returnBusinessPlanDao()
        fertilizerCalcDao = objectBoxDb.returnFertilizerCalcDao()
        fertilizerPerPhaseDao = objectBoxDb.returnFertilizerPerPhaseDao()
    }

    /**
     * Results reach liveData in one of three ways: offline, from the stored plan; online, as
     * loading, then error or the saved server plan.
     */
    fun callApiForBusinessPlanByCropId(cropId: Int, liveData: MutableLiveData<LDResponse<BusinessPlan>>) {
        if (!NetworkUtils.hasInternetConnection(context)) {
            // Offline, a stored plan for this crop is posted as success, and only a missing plan
            // turns into the no-internet state; no request is made in either case.
            val businessPlan = businessPlanDao.findByFarmerCropId(cropId)
            if (businessPlan != null)
                liveData.value = LDResponse.success(businessPlan)
            else
                liveData.value = LDResponse.noInternetAvailable()
            return
        }

        val call = retrofitService.sendRequestForBusinessPlanEstimationByCropId(cropId)
        val retroHelper = RetroHelper<BusinessPlanDto>()
        retroHelper.enqueue(call, object : RetroCallback<BusinessPlanDto> {
            override fun onFinished() {
            }

            // Uses setValue, so this callback must run on the main thread, unlike the error
            // callbacks below, which use postValue and may run on any thread.
            override fun onLoading() {
                liveData.value = LDResponse.loading(context.resources.getString(R.string.fetching_business_plan))
            }

            // Timeouts, IO failures and HTTP errors all post the same error form with the extra
            // false/true flags; only onError below omits them.
            override fun onSocketTimeoutException(error: String) {
                liveData.postValue(LDResponse.error(error, false, true))
            }

            override fun onIOException(error: String) {
                liveData.postValue(LDResponse.error(error, false, true))
            }

            override fun onHttpException(error: String, errorBody: String) {
                liveData.postValue(LDResponse.error(error, false, true))
            }

            override fun onError(code: Int, message: String) {
                liveData.postValue(LDResponse.error(message))

            }

            // The DTO is persisted before it is posted, so a later offline call to this method
            // finds the same plan in the store.
            override fun onSuccess(code: Int, response: BusinessPlanDto) {
                saveBusinessPlan(response, liveData)
            }

        })

    }

    /**
     * Only constructs the task with the live data, this repository and the crop id; the work it
     * does is up to that task.
     */
    fun sendBusinessPlanByCropIdRequest(cropId: Int, liveData: MutableLiveData<LDResponse<BusinessPlanDto>>) {
        SendBusinessPlanByCropIdRequestTask(liveData, this, cropId)
    }

    /**
     * A null DTO leaves liveData untouched, so an observer that saw the loading state gets no
     * further update.
     */
    fun saveBusinessPlan(businessPlanDto: BusinessPlanDto?, liveData: MutableLiveData<LDResponse<BusinessPlan>>) {
        businessPlanDto?.let {
            val businessPlan = BusinessPlan()
            businessPlan.income = businessPlanDto.income
            businessPlan.profit = businessPlanDto.profit
            businessPlan.totalCost = businessPlanDto.totalCost
            businessPlan.cropInfoId = businessPlanDto.cropInfoId
            businessPlan.cropName = businessPlanDto.cropName
            // The nested plan items are stored as one JSON string rather than as separate
            // entities.
            businessPlan.businessPlanItemJson = GsonUtils.toString(businessPlanDto.businessPlanItem)
            // insertOrUpdate is used so that fetching the same crop again replaces the stored plan
            // instead of duplicating it.
            businessPlanDao.insertOrUpdate(businessPlan)
            liveData.value = LDResponse.success(businessPlan)
        }
    }

    /**
     * Offline, the crop is stored with isSync false, to be uploaded later by
     * syncBusinessPlanFarmerAddedCrop; online, it is sent straight to the server.
     */
    fun saveFarmerAddedCropFromBusinessPlanUpdateOfflineOnline(farmerAddedCrop: FarmerAddedCrop, liveData: MutableLiveData<LDResponse<String>>){
        if (!NetworkUtils.hasInternetConnection(context)) {
            val list = arrayListOf(farmerAddedCrop)
            saveFarmerAddedCropList(list, liveData, false)
        } else {
            val list = arrayListOf(farmerAddedCrop)
            updateBusinessPlanWithFarmerAddedCropList(list, liveData)
        }
    }

    // stores the crops in objectbox in the background with the given sync flag
    fun saveFarmerAddedCropList(farmerAddedCropList: ArrayList<FarmerAddedCrop>, liveData: MutableLiveData<LDResponse<String>>, isSync: Boolean) {
        // The DAO write runs off the main thread, and success or failure is handed back through
        // uiThread, so either result class touches liveData on the main thread.
        doAsync {
            try {
                farmerAddedCropDao.insertToSync(farmerAddedCropList, isSync)
                uiThread(SaveFarmerAddedCropListSuccess(liveData))
            } catch (ex: Exception) {
                uiThread(SaveFarmerAddedCropListFailure(ex, liveData))
            }
        }
    }

    /**
     * Offline, this posts the no-internet state and stops before the DAO is read.
     */
    fun syncBusinessPlanFarmerAddedCrop(liveData: MutableLiveData<LDResponse<String>>) {
        if (!NetworkUtils.hasInternetConnection(context)) {
            liveData.value = LDResponse.noInternetAvailable()
            return
        }
        val farmerAddedCropList: List<FarmerAddedCrop>? = farmerAddedCropDao.findAllUnsyncedData()
        // An empty or null list posts nothing to liveData, so a caller waiting on it sees no
        // result.
        if (farmerAddedCropList.isNullOrEmpty())
            Timber.v("Nothing to sync : diary expenses")
        else {
            // Hands all unsynced crops to a single upload request.
            updateBusinessPlanWithFarmerAddedCropList(farmerAddedCropList as ArrayList<FarmerAddedCrop>, liveData)
        }

    }

    /**
     * The connectivity check repeats the one done by the callers above, so this method also guards
     * direct callers.
     */
    fun updateBusinessPlanWithFarmerAddedCropList(farmerAddedCropList: ArrayList<FarmerAddedCrop>, liveData: MutableLiveData<LDResponse<String>>) {
        if (!NetworkUtils.hasInternetConnection(context)) {
            liveData.value = LDResponse.noInternetAvailable()
            return
        }
        val call = retrofitService.updateBusinessPlanRequest(farmerAddedCropList)
        val retroHelper = RetroHelper<DefaultResponse<String>>()
        // The callback receives the repository and the same list, so it can update liveData and
        // the stored crops once the server replies.
        retroHelper.enqueue(call, UpdateBusinessPlanCallback(liveData, this, farmerAddedCropList))
    }


    /**
     * Null or empty input does nothing. Otherwise each item is upserted first, then its per-phase
     * fertilizers, each linked back by the item's server id.
     */
    fun saveFertilizerCalc(list: List<FertilizerCalcItemDto>?) {
        if (list.isNullOrEmpty()) {
        } else {
            Timber.v("sizecrop" + list.size)
            list.forEach {
                val fertilizerCalcItem = FertilizerCalcItem()
                fertilizerCalcItem.sId = it.id
                fertilizerCalcItem.cropInfo = it.cropInfo
                fertilizerCalcItem.cropInfoName = it.cropInfoName
                fertilizerCalcItem.description = it.description
                fertilizerCalcItem.phase = it.phase
                fertilizerCalcItem.phaseName = it.phaseName
                fertilizerCalcItem.whenX = it.whenX
                fertilizerCalcItem.crop_image = it.crop_image
                fertilizerCalcItem.phase_image = it.phase_image
                fertilizerCalcItem.order = it.order
                fertilizerCalcDao.insertOrUpdate(fertilizerCalcItem)
                val fertilizersPerPhase = it.fertilizersPerPhases
                if (!fertilizersPerPhase.isNullOrEmpty()) {
                    fertilizersPerPhase.forEach {

                        val fertilizerPerPhase = FertilizerPerPhase()
                        // A per-phase entry without an id throws NullPointerException here, which
                        // aborts the rest of the save; items already written stay stored.
                        fertilizerPerPhase.sId = it.id!!
                        // This link is the key that findByFertilizerCalcItemId later uses to load
                        // the children of an item.
                        fertilizerPerPhase.fertilizerCalcItemId = fertilizerCalcItem.sId
                        fertilizerPerPhase.fertilizer = it.fertilizer
                        fertilizerPerPhase.fertilizerName = it.fertilizerName
                        fertilizerPerPhase.instruction = it.instruction
                        fertilizerPerPhase.phaseInfo = it.phaseInfo
                        fertilizerPerPhase.quantity = it.quantity

                        fertilizerPerPhase.unit = it.unit
                        fertilizerPerPhase.biological = it.isBiological
                        fertilizerPerPhaseDao.insertOrUpdate(fertilizerPerPhase)

                    }
                }

            }

        }
    }

    /**
     * Rebuilds DTOs from stored entities with one child query per item, so n items cost n queries;
     * a null sId throws.
     */
    fun convertEntityToFertilizerCalcItemDto(list: List<FertilizerCalcItem>): List<FertilizerCalcItemDto> {
        val dtoList = mutableListOf<FertilizerCalcItemDto>()
        list.forEach {
            val dto = FertilizerCalcItemDto()
            dto.id = it.sId!!
            dto.cropInfo = it.cropInfo
            dto.cropInfoName = it.cropInfoName
            dto.description = it.description
            dto.phase = it.phase
            dto.phaseName = it.phaseName
            dto.whenX = it.whenX
            val fertilizerPerPhaseList = fertilizerPerPhaseDao.findByFertilizerCalcItemId(it.sId!!)
            val fertilizerPerPhaseDtoList =
                mutableListOf<FertilizerCalcItemDto.FertilizersPerPhase>()
            if (!fertilizerPerPhaseList.isNullOrEmpty()) {
                fertilizerPerPhaseList.forEach { fpp ->
                    val fpDto = FertilizerCalcItemDto.FertilizersPerPhase()
                    fpDto.id = fpp.sId
                    fpDto.fertilizerCalcItemId = fpp.fertilizerCalcItemId
                    fpDto.fertilizer = fpp.fertilizer
                    fpDto.fertilizerName = fpp.fertilizerName
                    fpDto.instruction = fpp.instruction
                    fpDto.phaseInfo = fpp.phaseInfo
                    fpDto.quantity = fpp.quantity
                    fpDto.unit = fpp.unit
                    fertilizerPerPhaseDtoList.add(fpDto)
                }
            }
            // Always assigns a list, so an item with no stored fertilizers gets an empty list
            // rather than null.
            dto.fertilizersPerPhases = fertilizerPerPhaseDtoList
            dtoList.add(dto)
        }
        return dtoList
    }

    fun findFertilizerPerPhaseByFertilizerCalcItemId(
        fertilizerCalcItemId: Long,
        liveData: MutableLiveData<LDResponse<List<FertilizerPerPhase>>>
    ) {
        // The !! throws NullPointerException if the DAO returns null for this id.
        liveData.value =
            LDResponse.success(fertilizerPerPhaseDao.findByFertilizerCalcItemId(fertilizerCalcItemId)!!)
    }

    // shows stored records if any, otherwise reports none found; then always refreshes from the server
    fun callApiForFertilizerCalcByCropId(cropId: Int, liveData: MutableLiveData<LDResponse<List<FertilizerCalcItem>>>) {
        // The stored list is read once and captured by the callback below, which uses it to decide
        // whether to post again.
        val oldList = fertilizerCalcDao.findByFarmerCropId(cropId.toLong())
        if (!oldList.isNullOrEmpty()) {
            Timber.v("oldlist " + oldList.size)
            liveData.value = LDResponse.success(oldList)
        } else if (!oldList.isNullOrEmpty()) {
            if (!NetworkUtils.hasInternetConnection(context)) {
                liveData.value = LDResponse.noInternetAvailable()
                return
            }
        } else {
            // The error is posted, but execution still falls through to the request, so a
            // successful response can replace it with data.
            liveData.value = LDResponse.error(context.resources.getString(R.string.no_fertilizer_records_for_this_crop))
        }

        val call = retrofitService.sendRequestForFertilizerCalcByCropId(cropId.toLong())
        val retroHelper = RetroHelper<List<FertilizerCalcItemDto>>()
        retroHelper.enqueue(call, object : RetroCallback<List<FertilizerCalcItemDto>> {
            override fun onFinished() {

            }

            // No loading state is posted, so any stored list or error shown above stays visible
            // while the request runs.
            override fun onLoading() {

            }

            // Unlike the business-plan callback, these use setValue, which needs a main-thread
            // callback.
            override fun onSocketTimeoutException(error: String) {
                liveData.value = LDResponse.error(error)
            }

            override fun onIOException(error: String) {
                liveData.value = LDResponse.error(error)
            }

            override fun onHttpException(error: String, errorBody: String) {
                liveData.value = LDResponse.error(error)
            }

            override fun onError(code: Int, message: String) {
                liveData.value = LDResponse.error(message)
            }

            override fun onSuccess(code: Int, response: List<FertilizerCalcItemDto>) {
                Timber.v("success" + response)
                // Server data is always saved, even when stored items were already posted.
                saveFertilizerCalc(response)
                // Example: with 3 stored items, success was already posted, so the refreshed rows
                // are saved but not posted again; with 0 stored, the fresh rows replace the
                // earlier error.
                if (oldList.isNullOrEmpty()) {
                    val list = fertilizerCalcDao.findByFarmerCropId(cropId.toLong())
                    if (!list.isNullOrEmpty())
                        liveData.value =
                            LDResponse.success(list)

                }
            }

        })


    }

    /**
     * Builds a snapshot of the helper's current upload counters for a progress response; the
     * values are copied when the method is called and do not update afterwards.
     */
    fun <T> setProgressStat(message: String, retroHelper: RetroHelper<T>): LDResponse.ProgressStat {
        val progressStat = LDResponse.ProgressStat()
        progressStat.message = message
        progressStat.percent = retroHelper.totalUploadPercent
        progressStat.totalFileCount = retroHelper.totalFileCount
        progressStat.totalUploadFileCountTillNow = retroHelper.totalUploadedFileCount
        progressStat.totalUploadFileTillNowInMb = retroHelper.totalFileUploadedInMb
        progressStat.totalSizeFileInMb = retroHelper.totalFileInMb
        return progressStat
    }

}
