/*
 * Exposes the dashboard's data operations to the UI, passing every fetch, lookup, save and delete
 * to GeoDashBoardRepository. Most methods follow one pattern: create a new MutableLiveData, store
 * it in a lateinit field, pass it with the arguments to the matching repository method, and return
 * it as read-only LiveData. The caller observes only that one request's holder, wrapped in
 * LDResponse. Two methods instead build Pager flows cached in viewModelScope, and guideStored
 * returns a LiveData held by the repository's companion. The ObjectBox handle is taken from
 * MainApplication at construction and is used only when the store is wiped.
 */
package com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel

import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.dto.DueTask
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.fenriria.geokrishi_farm_adbl.application.MainApplication
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.changepassword.dto.ChangePasswordRequest
import com.fenriria.geokrishi_farm_adbl.features.common_health_responses.dto.CropHealthSubscribed
import com.fenriria.geokrishi_farm_adbl.features.common_health_responses.subscribed_answer.dto.CropHealthAnswer
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.addfarm.dto.District
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.addfarm.dto.Municipality
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.addfarm.dto.Province
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.cropdetail.dto.CropInfoGuide
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.dto.FarmerDetail
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.dto.UserPassword
import com.fenriria.geokrishi_farm_adbl.features.dashboard.feedback.dto.FeedBackRequest
import com.fenriria.geokrishi_farm_adbl.features.forgetpassword.confirmpassword.dto.ConfirmPassword
import com.fenriria.geokrishi_farm_adbl.features.forgetpassword.dto.HelpDesk
import com.fenriria.geokrishi_farm_adbl.features.forgetpassword.dto.ResetPassword
import com.fenriria.geokrishi_farm_adbl.features.login.dto.ServiceToken
import com.fenriria.geokrishi_farm_adbl.features.login.dto.TokenData
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.dto.CropCultivate
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.dto.CropCultivateReq
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.fragments.cultivatecrop.dto.CropCategory
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.payment.dto.Subscription
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_health.dto.CropHealthReaction
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_health.dto.CropHealthRequest
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_health.dto.QuestionReactionRequest
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_health.dto.TagItem
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.csa_category.dto.CSACategory
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.fragment.dto.CSAActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.fragment.dto.CSAActivityInfo
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.fragment.dto.MarkedReadCSA
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.crop_health_response.dto.CropHealthFeedback
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.dto.CropHealthExt
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.dto.EsewaPaymentReq
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.dto.MelderelPaymentReq
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.dto.SendMCAndExpenses
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.dto.TransactionSlot
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.crop_fc.dto.CropFC
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.crop_fc.dto.CropInfoDetail
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.crop_fc.dto.GovFCReq
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.crop_fc.dto.GovFCRes
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.dto.MenuCategories
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.dto.OrganizationCategory
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.office.dto.Organization
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.organization_link.dto.OrgLinks
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.video.dto.VideoCategory
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.video.dto.VideoLink
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.video.dto.VideoSubCategory
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.market.dto.MarketGraph
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.product.dto.Filter
import com.fenriria.geokrishi_farm_adbl.features.notification.dto.NotificationRxRequest
import com.fenriria.geokrishi_farm_adbl.features.notification.dto.NotificationRxResponse
import com.fenriria.geokrishi_farm_adbl.features.objectbox.ObjectBoxDb
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Activity
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.DiaryExpense
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Farm
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.FarmerAddedCrop
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.FertilizerCalcItem
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.FertilizerPerPhase
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Market
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Phase
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Step
import com.fenriria.geokrishi_farm_adbl.features.profile_update.dto.UpdateProfile
import com.fenriria.geokrishi_farm_adbl.features.weather.dto.WeatherDetail
import com.fenriria.geokrishi_farm_adbl.features.weather.dto.WeatherPalika
import com.fenriria.geokrishi_farm_adbl.features.weather.fragment.daily.dto.DailyWeather
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository
import com.fenriria.geokrishi_farm_adbl.retrofit.DefaultResponse

import io.reactivex.disposables.CompositeDisposable

import kotlinx.coroutines.flow.Flow

import timber.log.Timber

/**
 * Takes MainApplication rather than a plain Application so it can reach objectBoxDB and
 * setUpObjectBox. With a second constructor parameter, the default AndroidViewModelFactory (which
 * looks for an Application-only constructor) cannot create this class, so whatever builds it must
 * supply the repository.
 */
class UserDashBoardViewModel constructor(
    private val application: MainApplication,
    private val geoDashBoardRepository: GeoDashBoardRepository,
) :
    AndroidViewModel(application) {

    /**
     * Holds Rx subscriptions for this ViewModel's lifetime. onCleared calls clear(), which
     * disposes everything added so far and leaves the container usable.
     */
    private val disposals = CompositeDisposable()
    /**
     * Assigned once in init from MainApplication and not reassigned anywhere in this class.
     * Because it is nullable, deleteAllDatabaseFiles reaches it through a ?. call.
     */
    private var objectBoxDb: ObjectBoxDb? = null

    /**
     * Each lateinit field below gets a fresh MutableLiveData at the top of every method that uses
     * it, before any read. No read in this class therefore touches an uninitialized property. A
     * field only ever points at the most recent request's holder. Earlier holders stay alive only
     * through the observers that received them.
     */
    private lateinit var ldProvinceList: MutableLiveData<LDResponse<List<Province>>>
    private lateinit var ldDistrictList: MutableLiveData<LDResponse<List<District>>>
    private lateinit var ldMunicipalityList: MutableLiveData<LDResponse<List<Municipality>>>
    /**
     * Written by both sendCSACategoryRequest and sendAllCSACategoryRequest. Whichever ran last
     * owns the field, but each caller still keeps its own returned holder.
     */
    private lateinit var ldCSACategoryList: MutableLiveData<LDResponse<List<CSACategory>>>
    private lateinit var ldCCSAActivityList: MutableLiveData<LDResponse<List<CSAActivity>>>
    private lateinit var ldCCSAActivityInfosList: MutableLiveData<LDResponse<List<CSAActivityInfo>>>
    /**
     * Shared by many String-result operations: crop save and delete, both payment requests,
     * marking CSA info read, activity completion, schedule updates, response post/update/delete,
     * pre-delete upload and subscribed-crop delete. Each call replaces it, so two overlapping
     * calls get separate holders and neither result reaches the other's observer.
     */
    private lateinit var localResponse: MutableLiveData<LDResponse<String>>
    private lateinit var ldLocalCropList: MutableLiveData<LDResponse<List<FarmerAddedCrop>>>
    private lateinit var ldLocalStepList: MutableLiveData<LDResponse<List<Step>>>
    /**
     * Reused by findActivityListByPhaseId and findAllActivityIsMarkedTrueByCropId. Only the latest
     * of the two is referenced here.
     */
    private lateinit var ldLocalActivityList: MutableLiveData<LDResponse<List<Activity>>>
    private lateinit var ldLocalActivity: MutableLiveData<LDResponse<Activity>>
    private lateinit var ldOrgLinksList: MutableLiveData<LDResponse<List<OrgLinks>>>
    private lateinit var ldCSACategory: MutableLiveData<LDResponse<CSACategory>>
    private lateinit var ldTagItemList: MutableLiveData<LDResponse<List<TagItem>>>
    private lateinit var ldMenuCategoriesList: MutableLiveData<LDResponse<List<MenuCategories>>>
    private lateinit var ldVideoCategoryList: MutableLiveData<LDResponse<List<VideoCategory>>>
    private lateinit var ldVideoSubCategoryList: MutableLiveData<LDResponse<List<VideoSubCategory>>>
    private lateinit var ldVideoLinkList: MutableLiveData<LDResponse<List<VideoLink>>>
    /**
     * Written by both sendOrganizationCategoryListRequest and
     * getOrganizationSecondSubCategoryListRequest.
     */
    private lateinit var ldOrganizationCategoryList: MutableLiveData<LDResponse<List<OrganizationCategory>>>
    /**
     * Written by both sendOrganizationListRequest and sendOrgCompanyListRequest, which share the
     * Organization list type.
     */
    private lateinit var ldOfficeList: MutableLiveData<LDResponse<List<Organization>>>
    /**
     * Fully qualified because the imported District is the add-farm DTO. This field uses the
     * office-menu District type instead.
     */
    private lateinit var ldOfficeDistrictList: MutableLiveData<LDResponse<List<com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.office.dto.District>>>
    /**
     * Shared by the version record, farmer delete, market price sync, password change, and the
     * crop-info-guide fetch and delete calls.
     */
    private lateinit var ldString: MutableLiveData<LDResponse<String>>
    private lateinit var ldFarmList: MutableLiveData<LDResponse<List<Farm>>>
    private lateinit var ldFarmerProfile: MutableLiveData<LDResponse<FarmerDetail>>
    private lateinit var lWeatherCity: MutableLiveData<LDResponse<WeatherPalika>>
    private lateinit var ldHelpDesk: MutableLiveData<LDResponse<HelpDesk>>
    /**
     * Also returned by sendProfileUpdateRequest, not only by the crop health request.
     */
    private lateinit var ldCropHealth: MutableLiveData<LDResponse<String>>
    private lateinit var ldFeedback: MutableLiveData<LDResponse<String>>
    private lateinit var ldCropCategoryList: MutableLiveData<LDResponse<List<CropCategory>>>
    private lateinit var ldTokenData: MutableLiveData<LDResponse<DefaultResponse<TokenData>>>
    private lateinit var ldDiaryExpenseList: MutableLiveData<LDResponse<List<DiaryExpense>>>
    private lateinit var ldWeatherDetails: MutableLiveData<LDResponse<WeatherDetail>>
    private lateinit var ldDailyWeather: MutableLiveData<LDResponse<DailyWeather>>
    private lateinit var ldResetPassword: MutableLiveData<LDResponse<String>>
    /**
     * Also returned by sendDeleteUserCropCultivateRequest.
     */
    private lateinit var ldConfirmPassword: MutableLiveData<LDResponse<String>>
    private lateinit var ldCropCultivateList: MutableLiveData<LDResponse<List<CropCultivate>>>
    private lateinit var ldDeleteFarm: MutableLiveData<LDResponse<String>>
    private lateinit var ldCropHealthExtList: MutableLiveData<LDResponse<List<CropHealthExt>>>
    private lateinit var ldFarmerSubscribeCropList: MutableLiveData<LDResponse<List<FarmerAddedCrop>>>
    private lateinit var ldFarmerAddedCropList: MutableLiveData<LDResponse<List<FarmerAddedCrop>>>
    private lateinit var ldFarmerAddedCrop: MutableLiveData<LDResponse<FarmerAddedCrop>>
    private lateinit var ldCropFCList: MutableLiveData<LDResponse<List<CropFC>>>
    private lateinit var ldFertilizerPerPhase: MutableLiveData<LDResponse<List<FertilizerPerPhase>>>
    private lateinit var ldFertilizerCalcItem: MutableLiveData<LDResponse<List<FertilizerCalcItem>>>
    private lateinit var ldCropInfoDetail: MutableLiveData<LDResponse<CropInfoDetail>>
    private lateinit var ldMarketGraph: MutableLiveData<LDResponse<MarketGraph>>
    private lateinit var ldGovFCRes: MutableLiveData<LDResponse<GovFCRes>>
    private lateinit var ldCropHealthExtAnswer: MutableLiveData<LDResponse<CropHealthExt.Answer>>
    private lateinit var ldQuestionReactionResponse: MutableLiveData<LDResponse<CropHealthSubscribed.PlantQuery>>
    private lateinit var ldNotificationRxResponse: MutableLiveData<LDResponse<NotificationRxResponse>>
    private lateinit var ldSubscriptionResponse: MutableLiveData<LDResponse<Subscription>>
    private lateinit var ldTransactionSlotResponse: MutableLiveData<LDResponse<TransactionSlot>>
    /**
     * Fully qualified to keep the crop-detail DTO Farm apart from the imported ObjectBox entity
     * Farm used by ldFarmList and ldFarmListDB.
     */
    private lateinit var ldFarms: MutableLiveData<LDResponse<List<com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.cropdetail.dto.Farm>>>
    private lateinit var ldCropInfoGuide: MutableLiveData<LDResponse<CropInfoGuide>>
    private lateinit var ldPhaseListDB: MutableLiveData<LDResponse<List<Phase>>>
    /**
     * Written by both fetchMarketPriceList and getMarketPriceListAccordingToDate.
     */
    private lateinit var ldMarketListDB: MutableLiveData<LDResponse<List<Market>>>
    private lateinit var ldFarmListDB: MutableLiveData<LDResponse<List<Farm>>>

    /**
     * Runs once per instance, before any method can be called, so this ViewModel works against the
     * application's store handle.
     */
    init {
        objectBoxDb = application.objectBoxDB
    }


    /**
     * Deletes the ObjectBox files on disk, then opens a fresh, empty store (as UserViewModel
     * does), so the next screen has a store to read. Nothing is deleted when objectBoxDb is null.
     */
    fun deleteAllDatabaseFiles() {
        objectBoxDb?.deleteAllFilesOfObjectBox()
        // Runs regardless of the null check on the line above, so a store is set up whether or not
        // anything was deleted.
        application.setUpObjectBox()
    }

    fun findFertilizerPerPhaseByFertilizerCalcItemId(
        fertilizerCalcItemId: Long,
    ): LiveData<LDResponse<List<FertilizerPerPhase>>> {
        // A new holder per call means a second lookup with a different fertilizerCalcItemId does
        // not overwrite the result an earlier observer is watching.
        ldFertilizerPerPhase = MutableLiveData()
        geoDashBoardRepository.findFertilizerPerPhaseByFertilizerCalcItemId(
            fertilizerCalcItemId,
            ldFertilizerPerPhase
        )
        return ldFertilizerPerPhase
    }

    /**
     * cropId is an Int here, while the per-phase lookup above takes a Long item id. The two are
     * separate repository calls and do not chain inside this class.
     */
    fun getFertilizerCalcByCropId(cropId: Int): LiveData<LDResponse<List<FertilizerCalcItem>>> {
        ldFertilizerCalcItem = MutableLiveData()
        geoDashBoardRepository.callApiForFertilizerCalcByCropId(cropId, ldFertilizerCalcItem)
        return ldFertilizerCalcItem
    }

    /**
     * Takes no arguments. The result arrives in the returned holder as an LDResponse wrapping the
     * province list.
     */
    fun sendListOfProvinceRequest(): LiveData<LDResponse<List<Province>>> {
        ldProvinceList = MutableLiveData()
        geoDashBoardRepository.sendListOfProvinceRequest(ldProvinceList)
        return ldProvinceList
    }

    /**
     * id is passed to the repository unchanged. Choosing another province and calling again yields
     * a new holder, so an old district observer never receives the new list.
     */
    fun sendListOfDistrictRequest(id: Int): LiveData<LDResponse<List<District>>> {
        ldDistrictList = MutableLiveData()
        geoDashBoardRepository.sendListOfDistrictRequest(id, ldDistrictList)
        return ldDistrictList
    }

    /**
     * Same per-call pattern as the district request. The id is forwarded as given, and any range
     * or existence check is left to the repository.
     */
    fun sendListOfMunicipalityRequest(id: Int): LiveData<LDResponse<List<Municipality>>> {
        ldMunicipalityList = MutableLiveData()
        geoDashBoardRepository.sendListOfMunicipalityRequest(id, ldMunicipalityList)
        return ldMunicipalityList
    }

    /**
     * Uses fetchCSACategoryList. The next method fills the same field through
     * sendAllCSACategoryListRequest instead.
     */
    fun sendCSACategoryRequest(): LiveData<LDResponse<List<CSACategory>>> {
        ldCSACategoryList = MutableLiveData()
        geoDashBoardRepository.fetchCSACategoryList(ldCSACategoryList)
        return ldCSACategoryList
    }

    fun sendAllCSACategoryRequest(): LiveData<LDResponse<List<CSACategory>>> {
        ldCSACategoryList = MutableLiveData()
        geoDashBoardRepository.sendAllCSACategoryListRequest(ldCSACategoryList)
        return ldCSACategoryList
    }

    /**
     * Forwards categoryId as the only key. The activity list is delivered into a field separate
     * from the activity-info list below.
     */
    fun sendCSAActivityListRequest(categoryId: Int): LiveData<LDResponse<List<CSAActivity>>> {
        ldCCSAActivityList = MutableLiveData()
        geoDashBoardRepository.fetchCSAActivityList(categoryId, ldCCSAActivityList)
        return ldCCSAActivityList
    }

    /**
     * categoryId is forwarded as the lookup key for a single CSACategory, not a list.
     */
    fun findCSACategoryByCSAActivityId(categoryId: Int): LiveData<LDResponse<CSACategory>> {
        ldCSACategory = MutableLiveData()
        geoDashBoardRepository.findCSACategoryByCSAActivityId(categoryId, ldCSACategory)
        return ldCSACategory
    }

    /**
     * csaActivityId is forwarded unchanged. Results go to ldCCSAActivityInfosList, which no other
     * method writes.
     */
    fun sendCSAActivityInfoListRequest(csaActivityId: Int): LiveData<LDResponse<List<CSAActivityInfo>>> {
        ldCCSAActivityInfosList = MutableLiveData()
        geoDashBoardRepository.fetchCSAActivityInfoList(csaActivityId, ldCCSAActivityInfosList)
        return ldCCSAActivityInfosList
    }

    fun sendVideoCategoryListRequest(): LiveData<LDResponse<List<VideoCategory>>> {
        ldVideoCategoryList = MutableLiveData()
        geoDashBoardRepository.sendVideoCategoryListRequest(ldVideoCategoryList)
        return ldVideoCategoryList
    }

    /**
     * categoryId selects the sub-categories. The link request below takes the same id plus an
     * optional sub-category.
     */
    fun sendVideoSubCategoryListRequest(categoryId: Int): LiveData<LDResponse<List<VideoSubCategory>>> {
        ldVideoSubCategoryList = MutableLiveData()
        geoDashBoardRepository.sendVideoSubCategoryListRequest(categoryId, ldVideoSubCategoryList)
        return ldVideoSubCategoryList
    }

    /**
     * subCategoryId may be null and is passed through as null. How a null sub-category narrows or
     * widens the link list is decided by the repository.
     */
    fun sendVideoLinkListRequest(
        categoryId: Int,
        subCategoryId: Int?,
    ): LiveData<LDResponse<List<VideoLink>>> {
        ldVideoLinkList = MutableLiveData()
        geoDashBoardRepository.sendVideoLinkListRequest(
            categoryId,
            subCategoryId,
            ldVideoLinkList
        )
        return ldVideoLinkList
    }

    /**
     * The result is a String status in LDResponse, not the saved crop. Callers wanting the stored
     * list call findAllLocalCrop afterwards.
     */
    fun persistCrop(crop: FarmerAddedCrop): LiveData<LDResponse<String>> {
        localResponse = MutableLiveData()
        geoDashBoardRepository.persistCrop(crop, localResponse)
        return localResponse
    }

    /**
     * Shares localResponse with the eSewa request below. Each returns its own holder, so a screen
     * observing one payment does not see the other's result.
     */
    fun sendMelderelPaymentRequest(request: MelderelPaymentReq): LiveData<LDResponse<String>> {
        localResponse = MutableLiveData()
        geoDashBoardRepository.sendMelderelPaymentRequest(request, localResponse)
        return localResponse
    }

    fun sendEsewaPaymentRequest(request: EsewaPaymentReq): LiveData<LDResponse<String>> {
        localResponse = MutableLiveData()
        geoDashBoardRepository.sendEsewaPaymentRequest(request, localResponse)
        return localResponse
    }

    /**
     * The String result only reports the outcome. No CSA list is refreshed by this class.
     */
    fun sendMarkedReadForCSAActivityInfo(request: MarkedReadCSA): LiveData<LDResponse<String>> {
        localResponse = MutableLiveData()
        geoDashBoardRepository.sendMarkedReadForCSAActivityInfo(request, localResponse)
        return localResponse
    }

    fun deleteCrop(farmerCrop: FarmerAddedCrop): LiveData<LDResponse<String>> {
        localResponse = MutableLiveData()
        geoDashBoardRepository.deleteCrop(farmerCrop, localResponse)
        return localResponse
    }

    /**
     * date is passed as a String exactly as given; this class does no parsing or formatting.
     */
    fun updateActivityMarkCompleted(
        activityId: Long,
        date: String,
    ): LiveData<LDResponse<String>> {
        localResponse = MutableLiveData()
        geoDashBoardRepository.updateActivityMarkCompleted(
            activityId,
            date,
            localResponse
        )
        return localResponse
    }

    /**
     * Uses the same FarmerAddedCrop type as persistCrop and deleteCrop, with a String status
     * result.
     */
    fun updateCropSchedule(farmerCrop: FarmerAddedCrop): LiveData<LDResponse<String>> {
        localResponse = MutableLiveData()
        geoDashBoardRepository.updateCropSchedule(farmerCrop, localResponse)
        return localResponse
    }

    /**
     * activityId is a Long key. The steps arrive as a List<Step> in their own field.
     */
    fun findAllStepByActivityId(activityId: Long): LiveData<LDResponse<List<Step>>> {
        ldLocalStepList = MutableLiveData()
        geoDashBoardRepository.findAllStepByActivityId(activityId, ldLocalStepList)
        return ldLocalStepList
    }

    /**
     * tag is forwarded verbatim. An empty string is passed through like any other value.
     */
    fun sendTagItemsListRequest(tag: String): LiveData<LDResponse<List<TagItem>>> {
        ldTagItemList = MutableLiveData()
        geoDashBoardRepository.sendTagItemsListRequest(tag, ldTagItemList)
        return ldTagItemList
    }

    /**
     * districtID is a nullable String, unlike the Int id, and is forwarded unchanged. Null
     * handling belongs to the repository.
     */
    fun sendOrganizationListRequest(
        id: Int,
        districtID: String?,
    ): LiveData<LDResponse<List<Organization>>> {
        ldOfficeList = MutableLiveData()
        geoDashBoardRepository.sendOrganizationListRequest(id, districtID, ldOfficeList)
        return ldOfficeList
    }

    /**
     * Both categoryId and districtID are nullable and forwarded as given, alongside the required
     * category string. The result shares ldOfficeList with sendOrganizationListRequest.
     */
    fun sendOrgCompanyListRequest(
        category: String,
        categoryId: Int?,
        districtID: String?
    ): LiveData<LDResponse<List<Organization>>> {
        ldOfficeList = MutableLiveData()
        geoDashBoardRepository.sendOrgCompanyListRequest(category, categoryId, districtID, ldOfficeList)
        return ldOfficeList
    }

    /**
     * Returns office-menu District objects for the given category and optional categoryId. This is
     * separate from the province-based district list.
     */
    fun sendDistrictForAlCompanyList(
        category: String,
        categoryId: Int?,
    ): LiveData<LDResponse<List<com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.office.dto.District>>> {
        ldOfficeDistrictList = MutableLiveData()
        geoDashBoardRepository.sendDistrictForAlCompanyList(
            category,
            categoryId,
            ldOfficeDistrictList
        )
        return ldOfficeDistrictList
    }

    /**
     * Takes no arguments. It fills the field that getOrganizationSecondSubCategoryListRequest also
     * writes.
     */
    fun sendOrganizationCategoryListRequest(): LiveData<LDResponse<List<OrganizationCategory>>> {
        ldOrganizationCategoryList = MutableLiveData()
        geoDashBoardRepository.sendOrganizationCategoryListRequest(ldOrganizationCategoryList)
        return ldOrganizationCategoryList
    }

    /**
     * type is forwarded verbatim as the only selector.
     */
    fun sendMenuCategoryListRequest(type: String): LiveData<LDResponse<List<MenuCategories>>> {
        ldMenuCategoriesList = MutableLiveData()
        geoDashBoardRepository.sendMenuCategoryListRequest(type, ldMenuCategoriesList)
        return ldMenuCategoriesList
    }

    fun sendOrgLinkListRequest(category: String): LiveData<LDResponse<List<OrgLinks>>> {
        ldOrgLinksList = MutableLiveData()
        geoDashBoardRepository.sendOrgLinkListRequest(category, ldOrgLinksList)
        return ldOrgLinksList
    }

    /**
     * categoryId picks the parent. The result type is the same OrganizationCategory list as the
     * top-level request.
     */
    fun getOrganizationSecondSubCategoryListRequest(categoryId: Int): LiveData<LDResponse<List<OrganizationCategory>>> {
        ldOrganizationCategoryList = MutableLiveData()
        geoDashBoardRepository.getOrganizationSecondSubCategoryListRequest(
            categoryId,
            ldOrganizationCategoryList
        )
        return ldOrganizationCategoryList
    }

    /**
     * The activityId argument is forwarded unchanged as the repository's single key.
     */
    fun findActivityListByPhaseId(activityId: Long): LiveData<LDResponse<List<Activity>>> {
        ldLocalActivityList = MutableLiveData()
        geoDashBoardRepository.findActivityListByPhaseId(activityId, ldLocalActivityList)
        return ldLocalActivityList
    }

    fun findActivityById(activityId: Long): LiveData<LDResponse<Activity>> {
        ldLocalActivity = MutableLiveData()
        geoDashBoardRepository.findActivityById(activityId, ldLocalActivity)
        return ldLocalActivity
    }

    /**
     * cropInfoId is a Long here but an Int in findFarmerAddedCropByCropInfoId and
     * deleteCropInfoGuideByCropInfoId. Converting with Long.toInt() keeps only the low 32 bits, so
     * 3_000_000_000L becomes -1_294_967_296.
     */
    fun findAllActivityIsMarkedTrueByCropId(cropInfoId: Long): LiveData<LDResponse<List<Activity>>> {
        ldLocalActivityList = MutableLiveData()
        geoDashBoardRepository.findAllActivityIsMarkedTrueByCropId(cropInfoId, ldLocalActivityList)
        return ldLocalActivityList
    }

    /**
     * version is forwarded as a String. The reply is a String status in the shared ldString field.
     */
    fun sendVersionForLastLoginRecordRequest(version: String): LiveData<LDResponse<String>> {
        ldString = MutableLiveData()
        geoDashBoardRepository.sendVersionForLastLoginRecordRequest(version, ldString)
        return ldString
    }

    /**
     * Sends the UserPassword object as given. The outcome arrives as a String in LDResponse.
     */
    fun sendFarmerDeleteRequest(userPassword: UserPassword): LiveData<LDResponse<String>> {
        ldString = MutableLiveData()
        geoDashBoardRepository.sendFarmerDeleteRequest(userPassword, ldString)
        return ldString
    }

    /**
     * Takes no arguments. Only a String status comes back, not market data.
     */
    fun sendFarmerCropsMarketPrices(): LiveData<LDResponse<String>> {
        ldString = MutableLiveData()
        geoDashBoardRepository.sendFarmerCropsMarketPrices(ldString)
        return ldString
    }

    /**
     * The FarmerDetail result has its own field, separate from the profile update below, which
     * reports a String.
     */
    fun sendFarmerProfileRequest(): LiveData<LDResponse<FarmerDetail>> {
        ldFarmerProfile = MutableLiveData()
        geoDashBoardRepository.sendFarmerProfileRequest(ldFarmerProfile)
        return ldFarmerProfile
    }

    /**
     * Takes no arguments. The WeatherPalika result goes to lWeatherCity, which only this method
     * writes.
     */
    fun sendUserWeatherCityRequest(): LiveData<LDResponse<WeatherPalika>> {
        lWeatherCity = MutableLiveData()
        geoDashBoardRepository.sendUserWeatherCityRequest(lWeatherCity)
        return lWeatherCity
    }

    fun sendHotlineNumbersAndDetailsRequest(): LiveData<LDResponse<HelpDesk>> {
        ldHelpDesk = MutableLiveData()
        geoDashBoardRepository.sendHotlineNumbersAndDetailsRequest(ldHelpDesk)
        return ldHelpDesk
    }

    /**
     * Writes ldCropHealth, which sendProfileUpdateRequest also reuses for its String status.
     */
    fun sendCropHealthRequest(cropHealthRequest: CropHealthRequest): LiveData<LDResponse<String>> {
        ldCropHealth = MutableLiveData()
        geoDashBoardRepository.sendCropHealthRequest(cropHealthRequest, ldCropHealth)
        return ldCropHealth
    }

    fun sendProfileUpdateRequest(updateProfile: UpdateProfile): LiveData<LDResponse<String>> {
        ldCropHealth = MutableLiveData()
        geoDashBoardRepository.sendProfileUpdateRequest(updateProfile, ldCropHealth)
        return ldCropHealth
    }

    /**
     * The only writer of ldFeedback.
     */
    fun sendFeedbackRequest(feedBackRequest: FeedBackRequest): LiveData<LDResponse<String>> {
        ldFeedback = MutableLiveData()
        geoDashBoardRepository.sendFeedBackRequest(feedBackRequest, ldFeedback)
        return ldFeedback
    }

    /**
     * Posting, updating and deleting a response all share localResponse. Update and delete
     * identify the target by the Int id.
     */
    fun sendPostResponses(request: CropHealthFeedback): LiveData<LDResponse<String>> {
        localResponse = MutableLiveData()
        geoDashBoardRepository.sendPostResponses(request, localResponse)
        return localResponse
    }

    /**
     * id picks the existing response and request carries the new content. Both go to the
     * repository in that order.
     */
    fun sendUpdateResponseRequest(
        id: Int,
        request: CropHealthFeedback,
    ): LiveData<LDResponse<String>> {
        localResponse = MutableLiveData()
        geoDashBoardRepository.sendUpdateResponseRequest(id, request, localResponse)
        return localResponse
    }

    fun sendDeleteResponseRequest(id: Int): LiveData<LDResponse<String>> {
        localResponse = MutableLiveData()
        geoDashBoardRepository.sendDeleteResponseRequest(id, localResponse)
        return localResponse
    }

    /**
     * Takes no arguments. The CropCategory list is delivered in its own field.
     */
    fun sendListOfCategoryRequest(): LiveData<LDResponse<List<CropCategory>>> {
        ldCropCategoryList = MutableLiveData()
        geoDashBoardRepository.sendListOfCategoryRequest(ldCropCategoryList)
        return ldCropCategoryList
    }

    /**
     * The result is a DefaultResponse<TokenData> nested inside LDResponse, so observers unwrap two
     * layers to reach the TokenData.
     */
    fun sendServiceTokenToServerRequest(
        organization: String,
        serviceToken: ServiceToken,
    ): LiveData<LDResponse<DefaultResponse<TokenData>>> {
        ldTokenData = MutableLiveData()
        geoDashBoardRepository.sendServiceTokenRequest(organization, serviceToken, ldTokenData)
        return ldTokenData
    }

    /**
     * Returns FarmerAddedCrop items in ldLocalCropList, separate from the subscribed and
     * API-sourced crop lists further down.
     */
    fun findAllLocalCrop(): LiveData<LDResponse<List<FarmerAddedCrop>>> {
        ldLocalCropList = MutableLiveData()
        geoDashBoardRepository.findAllLocalCrop(ldLocalCropList)
        return ldLocalCropList
    }

    /**
     * Looks up a single FarmerAddedCrop by an Int cropInfoId.
     */
    fun findFarmerAddedCropByCropInfoId(cropInfoId: Int): LiveData<LDResponse<FarmerAddedCrop>> {
        ldFarmerAddedCrop = MutableLiveData()
        geoDashBoardRepository.findFarmerAddedCropByCropInfoId(cropInfoId, ldFarmerAddedCrop)
        return ldFarmerAddedCrop
    }

    /**
     * The parameter is named cropInfoId but is a Long forwarded as the expense key, as given.
     */
    fun findExpenseListByFarmerCropId(cropInfoId: Long): LiveData<LDResponse<List<DiaryExpense>>> {
        ldDiaryExpenseList = MutableLiveData()
        geoDashBoardRepository.findExpenseListByFarmerCropId(cropInfoId, ldDiaryExpenseList)
        return ldDiaryExpenseList
    }

    /**
     * appId is supplied on every call and not kept here, so each caller must pass it.
     */
    fun sendWeatherRequest(lat: Double, lon: Double, appId: String): LiveData<LDResponse<WeatherDetail>> {
        ldWeatherDetails = MutableLiveData()
        geoDashBoardRepository.sendWeatherRequest(lat, lon, appId, ldWeatherDetails)
        return ldWeatherDetails
    }

    /**
     * language and count are forwarded unchanged, in the order lat, lon, language, count, appId.
     */
    fun sendWeeklyWeatherRequest(
        lat: Double,
        lon: Double,
        language: String,
        count: Int,
        appId: String,
    ): LiveData<LDResponse<DailyWeather>> {
        ldDailyWeather = MutableLiveData()
        geoDashBoardRepository.sendWeeklyWeatherRequest(
            lat,
            lon,
            language,
            count,
            appId,
            ldDailyWeather,
        )
        return ldDailyWeather
    }

    /**
     * The reset step and the confirm step below use separate fields, so their results never share
     * a holder.
     */
    fun sendVerificationPasswordRequest(resetPassword: ResetPassword): LiveData<LDResponse<String>> {
        ldResetPassword = MutableLiveData()
        geoDashBoardRepository.sendVerificationPasswordRequest(resetPassword, ldResetPassword)
        return ldResetPassword
    }

    fun sendConfirmPasswordRequest(confirmPassword: ConfirmPassword): LiveData<LDResponse<String>> {
        ldConfirmPassword = MutableLiveData()
        geoDashBoardRepository.sendConfirmPasswordRequest(confirmPassword, ldConfirmPassword)
        return ldConfirmPassword
    }

    /**
     * Reuses ldConfirmPassword for a crop-cultivate deletion. Callers still get a fresh holder.
     */
    fun sendDeleteUserCropCultivateRequest(farmerCropId: Int): LiveData<LDResponse<String>> {
        ldConfirmPassword = MutableLiveData()
        geoDashBoardRepository.sendDeleteUserCropCultivateRequest(farmerCropId, ldConfirmPassword)
        return ldConfirmPassword
    }

    /**
     * Unlike most ids here, the farm id is a String.
     */
    fun sendFarmDeleteRequest(id: String): LiveData<LDResponse<String>> {
        ldDeleteFarm = MutableLiveData()
        geoDashBoardRepository.sendFarmDeleteRequest(id, ldDeleteFarm)
        return ldDeleteFarm
    }

    /**
     * The String status from this upload arrives in localResponse before any deletion the caller
     * then starts.
     */
    fun sendDataBeforeDeleteRequest(request: SendMCAndExpenses): LiveData<LDResponse<String>> {
        localResponse = MutableLiveData()
        geoDashBoardRepository.sendDataBeforeDeleteRequest(request, localResponse)
        return localResponse
    }

    /**
     * The three Int arguments go to the repository in the same order: id, month, farm.
     */
    fun sendCropCultivateListRequest(
        id: Int,
        month: Int,
        farm: Int,
    ): LiveData<LDResponse<List<CropCultivate>>> {
        ldCropCultivateList = MutableLiveData()
        geoDashBoardRepository.sendCropCultivateListRequest(id, month, farm, ldCropCultivateList)
        return ldCropCultivateList
    }

    fun getExtReplyList(): LiveData<LDResponse<List<CropHealthExt>>> {
        ldCropHealthExtList = MutableLiveData()
        geoDashBoardRepository.getExtReplyList(ldCropHealthExtList)
        return ldCropHealthExtList
    }

    /**
     * Delivers into ldFarmerSubscribeCropList through the repository's fetchCropList.
     */
    fun sendUserCropCultivateListRequest(): LiveData<LDResponse<List<FarmerAddedCrop>>> {
        ldFarmerSubscribeCropList = MutableLiveData()
        geoDashBoardRepository.fetchCropList(ldFarmerSubscribeCropList)
        return ldFarmerSubscribeCropList
    }

    /**
     * Returns ObjectBox Farm entities, the same type as fetchFarmsList, but in a separate field.
     */
    fun sendFarmListRequest(): LiveData<LDResponse<List<Farm>>> {
        ldFarmList = MutableLiveData()
        geoDashBoardRepository.sendFarmListRequest(ldFarmList)
        return ldFarmList
    }

    /**
     * Has its own field, so it never replaces a holder returned by the subscribed or local crop
     * requests.
     */
    fun callApiForCropListForLocalDatabase(): LiveData<LDResponse<List<FarmerAddedCrop>>> {
        ldFarmerAddedCropList = MutableLiveData()
        geoDashBoardRepository.callApiForCropListForLocalDatabase(ldFarmerAddedCropList)
        return ldFarmerAddedCropList
    }

    /**
     * Takes no arguments and returns the CropFC list.
     */
    fun sendCropFCListRequest(): LiveData<LDResponse<List<CropFC>>> {
        ldCropFCList = MutableLiveData()
        geoDashBoardRepository.sendCropFCListRequest(ldCropFCList)
        return ldCropFCList
    }

    /**
     * cropId is an Int. The single CropInfoDetail result has its own field.
     */
    fun sendCropInfoDetailRequest(cropId: Int): LiveData<LDResponse<CropInfoDetail>> {
        ldCropInfoDetail = MutableLiveData()
        geoDashBoardRepository.sendCropInfoDetailRequest(cropId, ldCropInfoDetail)
        return ldCropInfoDetail
    }

    /**
     * days is nullable and forwarded as null when absent. How a missing range is interpreted is
     * left to the repository.
     */
    fun sendMarketPriceDetailsForGraph(
        marketId: Int,
        productId: Int,
        days: Int?,
    ): LiveData<LDResponse<MarketGraph>> {
        ldMarketGraph = MutableLiveData()
        geoDashBoardRepository.sendMarketPriceDetailsForGraph(
            marketId,
            productId,
            days,
            ldMarketGraph
        )
        return ldMarketGraph
    }

    /**
     * The GovFCRes result has its own field and is not reused by other methods.
     */
    fun sendGovJTAFertilizerElements(request: GovFCReq): LiveData<LDResponse<GovFCRes>> {
        ldGovFCRes = MutableLiveData()
        geoDashBoardRepository.sendGovJTAFertilizerElements(request, ldGovFCRes)
        return ldGovFCRes
    }

    /**
     * The result is a single CropHealthExt.Answer, not a list.
     */
    fun sendCropHealthReactionRequest(request: CropHealthReaction): LiveData<LDResponse<CropHealthExt.Answer>> {
        ldCropHealthExtAnswer = MutableLiveData()
        geoDashBoardRepository.sendCropHealthReactionRequest(request, ldCropHealthExtAnswer)
        return ldCropHealthExtAnswer
    }

    /**
     * Calls the repository's sendCropHealthReactionRequest with a NotificationRxRequest. Kotlin
     * resolves this to the overload taking that type, so the response is NotificationRxResponse
     * rather than an Answer.
     */
    fun sendNotificationReactionRequest(request: NotificationRxRequest): LiveData<LDResponse<NotificationRxResponse>> {
        ldNotificationRxResponse = MutableLiveData()
        geoDashBoardRepository.sendCropHealthReactionRequest(request, ldNotificationRxResponse)
        return ldNotificationRxResponse
    }

    /**
     * Returns the updated PlantQuery, the same item type used by the paged issue list below.
     */
    fun sendCropHealthQuestionReactionRequest(request: QuestionReactionRequest): LiveData<LDResponse<CropHealthSubscribed.PlantQuery>> {
        ldQuestionReactionResponse = MutableLiveData()
        geoDashBoardRepository.sendCropHealthQuestionReactionRequest(request, ldQuestionReactionResponse)
        return ldQuestionReactionResponse
    }

    /**
     * Takes no arguments. Subscription and transaction-slot results use separate fields.
     */
    fun sendSubscriptionPaymentRequest(): LiveData<LDResponse<Subscription>> {
        ldSubscriptionResponse = MutableLiveData()
        geoDashBoardRepository.sendSubscriptionPaymentRequest(ldSubscriptionResponse)
        return ldSubscriptionResponse
    }

    fun sendTransactionSlotRequest(): LiveData<LDResponse<TransactionSlot>> {
        ldTransactionSlotResponse = MutableLiveData()
        geoDashBoardRepository.sendTransactionSlotRequest(ldTransactionSlotResponse)
        return ldTransactionSlotResponse
    }

    /**
     * Returns crop-detail DTO Farm objects, not the ObjectBox Farm entities from
     * sendFarmListRequest and fetchFarmsList.
     */
    fun sendFarmRequest(): LiveData<LDResponse<List<com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.cropdetail.dto.Farm>>> {
        ldFarms = MutableLiveData()
        geoDashBoardRepository.sendFarmRequest(ldFarms)
        return ldFarms
    }

    /**
     * The CropCultivateReq is forwarded as given, and one CropInfoGuide comes back.
     */
    fun sendCropInfoGuideListRequest(request: CropCultivateReq): LiveData<LDResponse<CropInfoGuide>> {
        ldCropInfoGuide = MutableLiveData()
        geoDashBoardRepository.sendCropInfoGuideListRequest(request, ldCropInfoGuide)
        return ldCropInfoGuide
    }

    /**
     * Both keys are Longs and are forwarded in the same order: cropInfoId, then farmerCropId.
     */
    fun fetchPhaseList(cropInfoId: Long, farmerCropId: Long): LiveData<LDResponse<List<Phase>>> {
        ldPhaseListDB = MutableLiveData()
        geoDashBoardRepository.fetchPhaseList(cropInfoId, farmerCropId, ldPhaseListDB)
        return ldPhaseListDB
    }

    /**
     * Shares ldMarketListDB with the date-based lookup. The version string is forwarded as given.
     */
    fun fetchMarketPriceList(
        market: Int,
        version: String,
    ): LiveData<LDResponse<List<Market>>> {
        ldMarketListDB = MutableLiveData()
        geoDashBoardRepository.fetchMarketPriceList(market, version, ldMarketListDB)
        return ldMarketListDB
    }

    fun fetchFarmsList(): LiveData<LDResponse<List<Farm>>> {
        ldFarmListDB = MutableLiveData()
        geoDashBoardRepository.fetchFarmsList(ldFarmListDB)
        return ldFarmListDB
    }

    /**
     * date is passed as a String, so its format must match what the repository expects.
     */
    fun getMarketPriceListAccordingToDate(
        market_id: Int,
        date: String,
    ): LiveData<LDResponse<List<Market>>> {
        ldMarketListDB = MutableLiveData()
        geoDashBoardRepository.getMarketPriceListAccordingToDate(
            market_id,
            date,
            ldMarketListDB,
        )
        return ldMarketListDB
    }

    /**
     * Reuses ldString, like the other single-status account and guide calls.
     */
    fun sendChangePasswordRequest(
        changePasswordRequest: ChangePasswordRequest,
    ): LiveData<LDResponse<String>> {
        ldString = MutableLiveData()
        geoDashBoardRepository.sendChangePasswordRequest(changePasswordRequest, ldString)
        return ldString
    }

    /**
     * Each call builds a new Pager, so two calls produce independent streams with separate caches.
     * cachedIn(viewModelScope) shares loaded pages among collectors of the returned flow until the
     * ViewModel is cleared.
     */
    fun sendCropHealthIssueListRequest(filter: Filter): Flow<PagingData<CropHealthSubscribed.PlantQuery>> {
        // The factory lambda runs on every invalidation and creates a new PagingSource with the
        // same filter. With pageSize 6 and the default initialLoadSize of three pages, the first
        // load asks for 18 items. A prefetchDistance of 20 then triggers the next page once the
        // user is within 20 items of the loaded end, which is more than three pages ahead.
        val data = Pager(
            PagingConfig(
                pageSize = 6,
                prefetchDistance = 20,
                enablePlaceholders = false
            ),
            pagingSourceFactory = { geoDashBoardRepository.sendCropHealthSubscribedDataRequest(filter) }).flow.cachedIn(
            viewModelScope
        )
        return data
    }

    fun sendSubscribedAnswerDataRequest(
        plantQueryId: Int,
        filter: Filter,
    ): Flow<PagingData<CropHealthAnswer.SubscribedAnswer>> {
        // Here pageSize is 10, so the default first load is 30 items. The repository receives
        // filter first and plantQueryId second, the reverse of this method's parameter order.
        val data = Pager(
            PagingConfig(
                pageSize = 10,
                prefetchDistance = 20,
                enablePlaceholders = false
            ),
            pagingSourceFactory = {
                geoDashBoardRepository.sendSubscribedAnswerDataRequest(
                    filter,
                    plantQueryId
                )
            }).flow.cachedIn(viewModelScope)
        return data
    }

    /**
     * Returns only a String status, not the guide list itself.
     */
    fun getCropInfoGuideListByCropInfoId(cropInfoId: Long): LiveData<LDResponse<String>> {
        ldString = MutableLiveData()
        geoDashBoardRepository.getCropInfoGuideListByCropInfoId(cropInfoId, ldString)
        return ldString
    }

    /**
     * Takes an Int cropInfoId, whereas the fetch above takes a Long.
     */
    fun deleteCropInfoGuideByCropInfoId(cropInfoId: Int): LiveData<LDResponse<String>> {
        ldString = MutableLiveData()
        geoDashBoardRepository.deleteCropInfoGuideByCropInfoId(cropInfoId, ldString)
        return ldString
    }

    /**
     * Result goes to the shared localResponse, like deleteCrop.
     */
    fun deleteSubscribedCrop(cropInfoId: Int): LiveData<LDResponse<String>> {
        localResponse = MutableLiveData()
        geoDashBoardRepository.deleteSubscribedCrop(cropInfoId, localResponse)
        return localResponse
    }

    /**
     * Uses a local holder instead of a field, so nothing is retained after the method returns and
     * each call stands alone.
     */
    fun findDueTaskList(): LiveData<LDResponse<List<DueTask>>> {
        val liveData = MutableLiveData<LDResponse<List<DueTask>>>()
        geoDashBoardRepository.findDueTaskList(liveData)
        return liveData
    }

    /**
     * Returns the LiveData held in the repository's companion object, the same instance on every
     * call and for every ViewModel. Clearing this ViewModel does not reset its value.
     */
    fun guideStored(): LiveData<Long> = GeoDashBoardRepository.guideStored

    /**
     * clear() disposes the composite's contents before the ViewModel goes away. None of the
     * LiveData holders need disposing; they are dropped along with their observers.
     */
    override fun onCleared() {
        disposals.clear()
        Timber.v("ldData cleared!")
    }
}
