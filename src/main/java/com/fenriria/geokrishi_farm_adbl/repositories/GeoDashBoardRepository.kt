/*
 * Serves the dashboard screens from the server and from the ObjectBox store by writing LDResponse
 * states into LiveData that the caller owns. Nearly every server call goes through send, which
 * checks for internet, enqueues the call with RetroHelper and turns its callbacks into loading,
 * finished, error or success; fetch and message are thin forms of it. Local reads and writes go
 * through local, which runs the DAO work on a background thread and hands the outcome over on the
 * main thread. Multi-part downloads nest send calls inside each other's onBody, so each request
 * starts only after the previous answer is stored. The store is reached through the application on
 * every use, and the companion's guideStored LiveData is shared by all instances.
 */
package com.fenriria.geokrishi_farm_adbl.repositories

import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.dto.DueTask
import android.app.Application
import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource

import com.fenriria.geokrishi_farm_adbl.R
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
import com.fenriria.geokrishi_farm_adbl.retrofit.DefaultResponse
import com.fenriria.geokrishi_farm_adbl.retrofit.RetroCallback
import com.fenriria.geokrishi_farm_adbl.retrofit.RetroHelper
import com.fenriria.geokrishi_farm_adbl.retrofit.RetrofitService
import com.fenriria.geokrishi_farm_adbl.utils.NetworkUtils

import java.io.File

import kotlin.jvm.internal.Ref

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

import retrofit2.Call

import timber.log.Timber

/**
 * The dashboard's data: each method takes the LiveData that the view model hands out and fills it with
 * LDResponse states. Server calls go through RetroHelper (or the NetworkBoundResource classes beside
 * this one) only where there is internet; the lists the app needs offline are stored in ObjectBox and
 * read back from it first (the Fetch* classes).
 */
class GeoDashBoardRepository(application: Application, val retrofitService: RetrofitService) {
    /**
     * The cast throws ClassCastException unless the Application handed in is a MainApplication; it
     * is needed for objectBoxDB and for building BusinessPlanRepo. The property shadows the
     * constructor parameter of the same name.
     */
    private val application: MainApplication = application as MainApplication
    /**
     * The application context is used for the internet checks, for string resources and for the
     * DAO calls that take a context, so no Activity is held by the repository.
     */
    val context: Context = application.applicationContext

    /** Read on each use, as the store is opened again after its files are deleted. */
    val objectBoxDb: ObjectBoxDb get() = application.objectBoxDB
    /**
     * Like objectBoxDb, each of these DAO properties is a getter, so every access asks the current
     * store for its DAO. A DAO kept in a val would keep pointing at the store that was open when
     * the repository was built.
     */
    private val cropDao get() = objectBoxDb.returnCropDao()
    private val phaseDao get() = objectBoxDb.returnPhaseDao()
    private val activityDao get() = objectBoxDb.returnActivityDao()
    private val stepDao get() = objectBoxDb.returnStepDao()
    private val farmDao get() = objectBoxDb.returnFarmDao()
    private val marketDao get() = objectBoxDb.returnMarketDao()
    private val csaCategoryDao get() = objectBoxDb.returnCSACategoryDao()
    private val csaActivityDao get() = objectBoxDb.returnCSAActivityDao()
    private val csaActivityInfoDao get() = objectBoxDb.returnCSAActivityInfoDao()

    // region helpers

    /**
     * Sends [call] where there is internet and tells [liveData] how it goes: loading, finished, then an
     * error, or [onBody] with the answer. With showProgress false it is a refresh under data already
     * shown: only [onBody] is heard. [uploading] names the files a multipart call sends, for the
     * progress dialog.
     */
    private fun <T, R> send(
        liveData: MutableLiveData<LDResponse<R>>,
        call: Call<T>,
        showProgress: Boolean = true,
        uploading: String? = null,
        onBody: (T) -> Unit
    ) {
        // Errors reach the LiveData only when progress is shown. A silent refresh therefore never
        // replaces data already on screen with an error. The server and network flags are passed
        // through to LDResponse.error so the screen can tell the two kinds apart.
        fun fail(message: String?, server: Boolean = false, network: Boolean = false) {
            if (showProgress) liveData.value = LDResponse.error(message, server, network)
        }
        // The call object already exists at this point, but it is never enqueued when offline, so
        // onBody does not run. A silent refresh ends here without telling anyone.
        if (!NetworkUtils.hasInternetConnection(context)) {
            if (showProgress) liveData.value = LDResponse.noInternetAvailable()
            return
        }
        // The helper is kept in a local so that the onLoading callback can read its upload
        // counters through progressStat.
        val retroHelper = RetroHelper<T>()
        retroHelper.enqueue(call, object : RetroCallback<T> {
            override fun onLoading() {
                // A silent refresh gets no LOADING state, so a list already shown is not covered
                // by a progress indicator.
                if (!showProgress) return
                liveData.value = LDResponse.loading()
                // Posted, so that a screen observing the LiveData just handed out sees LOADING first.
                if (uploading != null) liveData.postValue(LDResponse.inProgress(progressStat(uploading, retroHelper)))
            }

            // The FINISHED state is emitted only for calls that show progress.
            override fun onFinished() {
                if (showProgress) liveData.value = LDResponse.loadingFinished()
            }

            // A successful code with no body is reported as a server error with NO_ANSWER, so
            // onBody is never called with null.
            override fun onSuccess(code: Int, response: T?) {
                if (response == null) return fail(NO_ANSWER, server = true)
                // Exceptions from onBody, which are mostly DAO writes, are logged and reported as
                // DATABASE_ERROR. Only RuntimeException is caught here. In a nested send, the
                // inner onBody runs in a later callback, so its failures are caught by the inner
                // send and not by this one.
                try {
                    onBody(response)
                } catch (e: RuntimeException) {
                    Timber.e(e)
                    fail(DATABASE_ERROR)
                }
            }

            // The HTTP code is not looked at; the message is passed on with neither the server
            // flag nor the network flag.
            override fun onError(code: Int, message: String?) = fail(message)

            // The error body is dropped; only the message reaches the screen, flagged as a server
            // error.
            override fun onHttpException(message: String?, errorBody: String?) = fail(message, server = true)

            // Timeouts and other I/O failures share the network flag, so the screen treats both
            // the same way.
            override fun onSocketTimeoutException(message: String?) = fail(message, network = true)

            override fun onIOException(message: String?) = fail(message, network = true)
        })
    }

    /** Sends [call] and hands its answer over as it is. */
    private fun <T> fetch(liveData: MutableLiveData<LDResponse<T>>, call: Call<T>) =
        send(liveData, call) { liveData.value = LDResponse.success(it) }

    /** Sends [call] and hands over the message the server answers. */
    private fun message(liveData: MutableLiveData<LDResponse<String>>, call: Call<DefaultResponse<String>>, uploading: String? = null) =
        send(liveData, call, uploading = uploading) { liveData.value = LDResponse.success(it.message) }

    /** Runs [work] on the local store off the main thread and hands its answer to [liveData] on it. */
    private fun <T> local(liveData: MutableLiveData<LDResponse<T>>, work: () -> T) {
        // The work is run through anko's doAsync, so it happens off the main thread. That is why
        // local can be used for ObjectBox queries that could take a while.
        doAsync {
            // Any exception thrown by the work becomes an error answer, so the LiveData always
            // gets exactly one value per call.
            val answer: LDResponse<T> = try {
                LDResponse.success(work())
            } catch (e: Exception) {
                Timber.v("local store: ${e.message}")
                // A NoSuchElementException carries a user-facing message, because orNotFound
                // builds it from record_not_found, so that message is passed on. Every other
                // failure is shown as DATABASE_ERROR. For example, findActivityById with an
                // unknown id yields the record_not_found text.
                LDResponse.error(if (e is NoSuchElementException) e.message else DATABASE_ERROR)
            }
            // LiveData.value may only be set on the main thread, so the answer is built in the
            // background and assigned here.
            uiThread { liveData.value = answer }
        }
    }

    /**
     * Turns a null lookup result into an exception whose message is the localized record_not_found
     * string; local then reports that message as the error.
     */
    private fun <T : Any> T?.orNotFound(): T = this ?: throw NoSuchElementException(context.getString(R.string.record_not_found))

    /**
     * Copies RetroHelper's upload counters once, when onLoading runs; in the code shown this
     * snapshot is posted once and not refreshed afterwards.
     */
    private fun <T> progressStat(message: String, retroHelper: RetroHelper<T>) = LDResponse.ProgressStat().apply {
        this.message = message
        percent = retroHelper.totalUploadPercent
        totalFileCount = retroHelper.totalFileCount
        totalUploadFileCountTillNow = retroHelper.totalUploadedFileCount
        totalUploadFileTillNowInMb = retroHelper.totalFileUploadedInMb
        totalSizeFileInMb = retroHelper.totalFileInMb
    }

    /**
     * A null mimeType, or one that toMediaTypeOrNull cannot parse, gives a part with no media
     * type. The file is read only when the request body is written, not here.
     */
    private fun filePart(name: String, path: String, mimeType: String?): MultipartBody.Part {
        val file = File(path)
        return MultipartBody.Part.createFormData(name, file.name, file.asRequestBody(mimeType?.toMediaTypeOrNull()))
    }

    // endregion

    // region sign-in, account and profile

    fun sendServiceTokenRequest(
        organization: String,
        serviceToken: ServiceToken,
        liveData: MutableLiveData<LDResponse<DefaultResponse<TokenData>>>
    ) = fetch(liveData, retrofitService.sendServiceTokenRequest(organization, serviceToken))

    /**
     * The version goes to the server as a one-entry map under the key "version"; the screen gets
     * only the server's message.
     */
    fun sendVersionForLastLoginRecordRequest(version: String, liveData: MutableLiveData<LDResponse<String>>) =
        message(liveData, retrofitService.sendVersionForLastLoginRecordRequest(hashMapOf("version" to version)))

    /**
     * This is handed to SendFarmerDeleteResource, which is started at once with the password
     * given.
     */
    fun sendFarmerDeleteRequest(userPassword: UserPassword, liveData: MutableLiveData<LDResponse<String>>) =
        SendFarmerDeleteResource(liveData, this, userPassword).start()

    /**
     * The profile is handed over as received; nothing is stored, so it needs internet on every
     * call.
     */
    fun sendFarmerProfileRequest(liveData: MutableLiveData<LDResponse<FarmerDetail>>) =
        fetch(liveData, retrofitService.sendFarmerProfileRequest())

    /**
     * Like the other message calls, the screen gets the server's message text and not the response
     * body.
     */
    fun sendProfileUpdateRequest(updateProfile: UpdateProfile, liveData: MutableLiveData<LDResponse<String>>) =
        message(liveData, retrofitService.sendProfileUpdateRequest(updateProfile))

    fun sendFeedBackRequest(feedBackRequest: FeedBackRequest, liveData: MutableLiveData<LDResponse<String>>) =
        message(liveData, retrofitService.sendFeedBackRequest(feedBackRequest))

    /**
     * Like confirm and change password below, this is a plain message call, with no local state
     * touched.
     */
    fun sendVerificationPasswordRequest(resetPassword: ResetPassword, liveData: MutableLiveData<LDResponse<String>>) =
        message(liveData, retrofitService.sendVerificationPasswordRequest(resetPassword))

    fun sendConfirmPasswordRequest(confirmPassword: ConfirmPassword, liveData: MutableLiveData<LDResponse<String>>) =
        message(liveData, retrofitService.sendConfirmPasswordRequest(confirmPassword))

    fun sendChangePasswordRequest(changePasswordRequest: ChangePasswordRequest, liveData: MutableLiveData<LDResponse<String>>) =
        message(liveData, retrofitService.sendChangePasswordRequest(changePasswordRequest))

    /**
     * The help desk details are fetched each time and not kept for offline use.
     */
    fun sendHotlineNumbersAndDetailsRequest(liveData: MutableLiveData<LDResponse<HelpDesk>>) =
        fetch(liveData, retrofitService.sendHotlineNumbersAndDetailsRequest())

    // endregion

    // region places and weather

    fun sendListOfProvinceRequest(liveData: MutableLiveData<LDResponse<List<Province>>>) =
        fetch(liveData, retrofitService.sendListOfProvinceRequest())

    /**
     * The server narrows the districts by provinceId; nothing is cached, so each step of the place
     * lists needs internet.
     */
    fun sendListOfDistrictRequest(provinceId: Int, liveData: MutableLiveData<LDResponse<List<District>>>) =
        fetch(liveData, retrofitService.sendListOfDistrictRequest(provinceId))

    /**
     * The same as for districts, one level down, keyed by districtId.
     */
    fun sendListOfMunicipalityRequest(districtId: Int, liveData: MutableLiveData<LDResponse<List<Municipality>>>) =
        fetch(liveData, retrofitService.sendListOfMunicipalityRequest(districtId))

    /**
     * This is handed to WeatherCityNetworkBoundResource, started at once.
     */
    fun sendUserWeatherCityRequest(liveData: MutableLiveData<LDResponse<WeatherPalika>>) =
        WeatherCityNetworkBoundResource(this, liveData).start()

    /**
     * The coordinates and appId are passed unchanged to the service call; the weather answer is
     * not stored.
     */
    fun sendWeatherRequest(lat: Double, lon: Double, appId: String, liveData: MutableLiveData<LDResponse<WeatherDetail>>) =
        fetch(liveData, retrofitService.sendWeatherRequest(lat, lon, appId))

    /**
     * language and count are passed straight through; like the current weather, the daily forecast
     * is fetched fresh every time.
     */
    fun sendWeeklyWeatherRequest(
        lat: Double,
        lon: Double,
        language: String,
        count: Int,
        appId: String,
        liveData: MutableLiveData<LDResponse<DailyWeather>>
    ) = fetch(liveData, retrofitService.sendWeeklyWeatherRequest(lat, lon, language, count, appId))

    // endregion

    // region farms

    /** The stored farms first (FetchFarmsListCheck), then the server's. */
    fun fetchFarmsList(liveData: MutableLiveData<LDResponse<List<Farm>>>) {
        // The stored farms are read on a background thread; FetchFarmsListCheck is built there
        // with that list and then run by uiThread on the main thread.
        doAsync {
            try {
                // Only exceptions from the read or from building the check land in the catch
                // below.
                uiThread(FetchFarmsListCheck(farmDao.findAll(), liveData, this@GeoDashBoardRepository))
            } catch (ex: Exception) {
                Timber.v("fetchFarmsList ${ex.message}")
                // The exception's message goes only to the log; the screen sees DATABASE_ERROR.
                uiThread { liveData.value = LDResponse.error(DATABASE_ERROR) }
            }
        }
    }

    /**
     * replaceAll swaps the whole stored farm list for the server's, so farms gone from the server
     * also vanish locally. With showProgress false it works as the silent refresh behind the
     * stored list.
     */
    fun callApiForFarmListRequest(showProgress: Boolean, liveData: MutableLiveData<LDResponse<List<Farm>>>) =
        send(liveData, retrofitService.sendFarmListRequest(), showProgress) {
            farmDao.replaceAll(it)
            liveData.value = LDResponse.success(it)
        }

    /**
     * This is the variant that shows progress and errors.
     */
    fun sendFarmListRequest(liveData: MutableLiveData<LDResponse<List<Farm>>>) = callApiForFarmListRequest(true, liveData)

    /**
     * The fully qualified Farm is a different DTO from the stored entity; this list is handed over
     * as received and not stored.
     */
    fun sendFarmRequest(
        liveData: MutableLiveData<LDResponse<List<com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.cropdetail.dto.Farm>>>
    ) = fetch(liveData, retrofitService.sendFarmRequest())

    /**
     * The local copy is removed only after the server confirms. The id is parsed as a Long server
     * id: a non-numeric id skips the local delete but still reports success with the server's
     * message.
     */
    fun sendFarmDeleteRequest(id: String, liveData: MutableLiveData<LDResponse<String>>) =
        send(liveData, retrofitService.sendFarmDeleteRequest(id)) { answer ->
            id.toLongOrNull()?.let { farmDao.deleteBySid(it) }
            liveData.value = LDResponse.success(answer.message)
        }

    // endregion

    // region crops, their guides and schedules

    fun sendListOfCategoryRequest(liveData: MutableLiveData<LDResponse<List<CropCategory>>>) =
        fetch(liveData, retrofitService.sendListOfCategoryRequest())

    /**
     * The category id, month and farm are passed through as they are; the result is not stored.
     */
    fun sendCropCultivateListRequest(id: Int, month: Int, farm: Int, liveData: MutableLiveData<LDResponse<List<CropCultivate>>>) =
        fetch(liveData, retrofitService.sendCropCultivateListRequest(id, month, farm))

    /** The stored crops first, then the server's (FetchCropListCheck). */
    fun fetchCropList(liveData: MutableLiveData<LDResponse<List<FarmerAddedCrop>>>) {
        // The list goes to FetchCropListCheck in a Ref holder rather than as a plain list; its
        // element is set on the background thread before uiThread runs the check.
        val list = Ref.ObjectRef<List<FarmerAddedCrop>?>()
        doAsync {
            try {
                list.element = cropDao.findAll()
                // The check is built and run on the main thread after the read has finished.
                uiThread(FetchCropListCheck(list, liveData, this@GeoDashBoardRepository))
            } catch (ex: Exception) {
                Timber.v("fetchCropList ${ex.message}")
                // The log gets the cause; the screen gets DATABASE_ERROR.
                uiThread { liveData.value = LDResponse.error(DATABASE_ERROR) }
            }
        }
    }

    /** The farmer's crops from the server, stored for offline use. */
    fun callApiForCropList(showProgress: Boolean, liveData: MutableLiveData<LDResponse<List<FarmerAddedCrop>>>) =
        send(liveData, retrofitService.getFarmerCropList(), showProgress) {
            // The list is copied into an ArrayList for insertAll, and unlike the farms it goes
            // through insertAll rather than replaceAll. The screen is given the server's list, not
            // a re-read of the store.
            cropDao.insertAll(ArrayList(it))
            liveData.value = LDResponse.success(it)
        }

    /**
     * CropListForLocalDatabase requests the crop list every time; after storing it, it downloads
     * the guide of each crop whose phases are missing. It does this through
     * callApiForCropDetailRequest with progress off and a throwaway LiveData.
     */
    fun callApiForCropListForLocalDatabase(liveData: MutableLiveData<LDResponse<List<FarmerAddedCrop>>>) =
        CropListForLocalDatabase(this, liveData).start()

    /**
     * This is handed to SendCropInfoGuideListResource, started at once.
     */
    fun sendCropInfoGuideListRequest(request: CropCultivateReq, liveData: MutableLiveData<LDResponse<CropInfoGuide>>) =
        SendCropInfoGuideListResource(this, liveData, request).start()

    /** The stored phases of a crop first, then the guide from the server (FetchPhaseListCheck). */
    fun fetchPhaseList(cropInfoId: Long, farmerCropId: Long, liveData: MutableLiveData<LDResponse<List<Phase>>>) {
        // toInt keeps only the low 32 bits of cropInfoId, so ids must fit in an Int for the phase
        // lookup to match.
        doAsync {
            val list = phaseDao.findByCropInfoId(cropInfoId.toInt())
            uiThread(FetchPhaseListCheck(list, liveData, this@GeoDashBoardRepository, cropInfoId, farmerCropId))
        }
    }

    /** Stores the guide of a farmer's crop (phases, its activities, steps) and hands over the phases. */
    fun callApiForCropDetailRequest(
        showProgress: Boolean,
        cropInfoId: Long,
        farmerCropId: Long,
        liveData: MutableLiveData<LDResponse<List<Phase>>>
    ) = fetchGuide(showProgress, cropInfoId, farmerCropId, liveData) {
        // The phases are read back from the store after all three downloads have been stored, so
        // the list holds what the DAO now has for this crop rather than the raw answer.
        liveData.value = LDResponse.success(phaseDao.findByCropInfoId(cropInfoId.toInt()))
    }

    /**
     * Each download starts only inside the previous one's onBody. Phases are therefore stored
     * before activities are requested, and activities before steps. If a later call fails, the
     * parts already stored stay, done never runs and guideStored is not set. The generic R lets
     * the same chain fill a phase-list LiveData or a message LiveData.
     */
    private fun <R> fetchGuide(
        showProgress: Boolean,
        cropInfoId: Long,
        farmerCropId: Long,
        liveData: MutableLiveData<LDResponse<R>>,
        done: () -> Unit
    ) = send(liveData, retrofitService.getCropPhaseList(cropInfoId), showProgress) { phases ->
        phaseDao.insertAll(phases)
        // Activities are asked for by farmerCropId, the farmer's own crop, while phases and steps
        // use cropInfoId, the crop's guide.
        send(liveData, retrofitService.getFarmerCropActivityList(farmerCropId), showProgress) { activities ->
            activityDao.insertAll(context, ArrayList(activities))
            // The step download is the last of the three; only its success ends the chain.
            send(liveData, retrofitService.getCropStepList(cropInfoId), showProgress) { steps ->
                stepDao.insertAll(steps)
                // This is set before done, and also on the silent downloads that
                // CropListForLocalDatabase starts, so Home hears about every guide stored,
                // whichever screen asked for it.
                guideStored.value = cropInfoId
                // done is called last, so a failing write in it is reported by this innermost send
                // as DATABASE_ERROR, after the guide has been stored.
                done()
            }
        }
    }

    /** Fetches again the guide of the stored crop [cropInfoId]. */
    fun getCropInfoGuideListByCropInfoId(cropInfoId: Long, liveData: MutableLiveData<LDResponse<String>>) {
        // The crop is read on the calling thread. An unknown crop, or one with a null
        // farmer_crop_id, ends with record_not_found and no request is sent.
        val farmerCropId = cropDao.findByCropInfoId(cropInfoId.toInt())?.farmer_crop_id
            ?: return run { liveData.value = LDResponse.error(context.getString(R.string.record_not_found)) }
        // Progress is shown, so each of the three chained calls shows its own loading and finished
        // states on this LiveData.
        fetchGuide(true, cropInfoId, farmerCropId.toLong(), liveData) {
            liveData.value = LDResponse.success(context.getString(R.string.crop_guide_downloaded))
        }
    }

    /** Removes the stored guide (activities and steps) of crop [cropInfoId]. */
    fun deleteCropInfoGuideByCropInfoId(cropInfoId: Int, liveData: MutableLiveData<LDResponse<String>>) = local(liveData) {
        // This runs inside local, so a store failure is reported as DATABASE_ERROR rather than as
        // the deleted message.
        removeGuide(cropInfoId.toLong())
        context.getString(R.string.crop_guide_deleted)
    }

    private fun removeGuide(cropInfoId: Long) {
        // Activities are removed by crop id through a DAO call that takes the context, and steps
        // by cropInfoId; stored phases are not touched here.
        activityDao.removeActivitiesByCropId(cropInfoId, context)
        stepDao.removeByCropInfoId(cropInfoId)
    }

    /**
     * The result is copied into an ArrayList before it is handed over.
     */
    fun findAllLocalCrop(liveData: MutableLiveData<LDResponse<List<FarmerAddedCrop>>>) = local(liveData) {
        ArrayList(cropDao.findAll())
    }

    /**
     * A missing crop becomes a record_not_found error through orNotFound.
     */
    fun findFarmerAddedCropByCropInfoId(cropInfoId: Int, liveData: MutableLiveData<LDResponse<FarmerAddedCrop>>) =
        local(liveData) { cropDao.findByCropInfoId(cropInfoId).orNotFound() }

    /**
     * persistCrop and updateCropSchedule do the same store write and differ only in the message
     * they report.
     */
    fun persistCrop(crop: FarmerAddedCrop, liveData: MutableLiveData<LDResponse<String>>) = local(liveData) {
        cropDao.persist(crop)
        context.getString(R.string.crop_saved)
    }

    fun updateCropSchedule(crop: FarmerAddedCrop, liveData: MutableLiveData<LDResponse<String>>) = local(liveData) {
        cropDao.persist(crop)
        context.getString(R.string.updated_successfully)
    }

    /** Removes the crop and its guide from the local store. */
    fun deleteCrop(crop: FarmerAddedCrop, liveData: MutableLiveData<LDResponse<String>>) = local(liveData) {
        // The crop is deleted first; if removeGuide then throws, the crop stays deleted while the
        // screen is shown DATABASE_ERROR.
        cropDao.delete(crop)
        removeGuide(crop.cropInfoId.toLong())
        context.getString(R.string.crop_deleted)
    }

    /**
     * Looking the crop up by cropInfoId means a missing crop fails with record_not_found before
     * anything is removed.
     */
    fun deleteSubscribedCrop(cropInfoId: Int, liveData: MutableLiveData<LDResponse<String>>) = local(liveData) {
        cropDao.delete(cropDao.findByCropInfoId(cropInfoId).orNotFound())
        removeGuide(cropInfoId.toLong())
        context.getString(R.string.crop_deleted)
    }

    /**
     * This only tells the server; the local crop, guide and expenses are left as they are.
     */
    fun sendDeleteUserCropCultivateRequest(farmerCropId: Int, liveData: MutableLiveData<LDResponse<String>>) =
        message(liveData, retrofitService.sendDeleteUserCropCultivateRequest(farmerCropId))

    /**
     * This is a server-only message call, like the delete above it.
     */
    fun sendDataBeforeDeleteRequest(request: SendMCAndExpenses, liveData: MutableLiveData<LDResponse<String>>) =
        message(liveData, retrofitService.sendDataBeforeDeleteRequest(request))

    /**
     * A null list from the DAO becomes an empty list, copied into an ArrayList.
     */
    fun findActivityListByPhaseId(phaseId: Long, liveData: MutableLiveData<LDResponse<List<Activity>>>) =
        local(liveData) { ArrayList(activityDao.findActivityListByPhaseId(phaseId).orEmpty()) }

    fun findActivityById(activityId: Long, liveData: MutableLiveData<LDResponse<Activity>>) =
        local(liveData) { activityDao.findActivityById(activityId).orNotFound() }

    /**
     * The same null-to-empty rule holds for the completed activities of a crop.
     */
    fun findAllActivityIsMarkedTrueByCropId(cropInfoId: Long, liveData: MutableLiveData<LDResponse<List<Activity>>>) =
        local(liveData) { ArrayList(activityDao.findAllActivityIsMarkedTrueByCropId(cropInfoId).orEmpty()) }

    fun findAllStepByActivityId(activityId: Long, liveData: MutableLiveData<LDResponse<List<Step>>>) =
        local(liveData) { stepDao.findByActivityId(activityId) }

    /** Marks the activity completed in the local store, then tells the server where there is internet. */
    fun updateActivityMarkCompleted(activityId: Long, date: String, liveData: MutableLiveData<LDResponse<String>>) {
        // The activity is updated and re-read on a background thread; any failure there becomes
        // null and is reported as DATABASE_ERROR.
        doAsync {
            val activity = try {
                activityDao.updateActivityMarkCompleted(activityId, date)
                activityDao.findActivityById(activityId)
            } catch (e: Exception) {
                null
            }
            uiThread {
                // A null activity, from a failed update or a failed re-read, stops here, so the
                // server is never told.
                if (activity == null) return@uiThread run { liveData.value = LDResponse.error(DATABASE_ERROR) }
                // Success is reported as soon as the local store is updated, before and regardless
                // of the server call.
                liveData.value = LDResponse.success(context.getString(R.string.activity_marked_completed))
                // An activity with no farmer_cropId is marked completed only locally.
                activity.farmer_cropId?.let {
                    val call = retrofitService.markActivityCompleted(it, activityId.toInt(), hashMapOf("date" to date))
                    // The server call writes into a throwaway LiveData with progress off. Offline,
                    // or on a server failure, nothing is reported and nothing here retries it.
                    send(MutableLiveData<LDResponse<String>>(), call, showProgress = false) {}
                }
            }
        }
    }

    /**
     * The diary DAO is fetched from the store on each call, the same way the private DAO getters
     * are.
     */
    fun findExpenseListByFarmerCropId(farmerCropId: Long, liveData: MutableLiveData<LDResponse<List<DiaryExpense>>>) =
        local(liveData) { objectBoxDb.returnDiaryExpenseDao().findByFarmerCropId(farmerCropId) }

    // endregion

    // region fertilizer

    fun findFertilizerPerPhaseByFertilizerCalcItemId(
        fertilizerCalcItemId: Long,
        liveData: MutableLiveData<LDResponse<List<FertilizerPerPhase>>>
    ) = local(liveData) { objectBoxDb.returnFertilizerPerPhaseDao().findByFertilizerCalcItemId(fertilizerCalcItemId).orEmpty() }

    /**
     * A new BusinessPlanRepo is built on every call, with the same application and service, and
     * the call is handed over to it.
     */
    fun callApiForFertilizerCalcByCropId(cropId: Int, liveData: MutableLiveData<LDResponse<List<FertilizerCalcItem>>>) =
        BusinessPlanRepo(application, retrofitService).callApiForFertilizerCalcByCropId(cropId, liveData)

    /**
     * This list is fetched fresh and not stored.
     */
    fun sendCropFCListRequest(liveData: MutableLiveData<LDResponse<List<CropFC>>>) =
        fetch(liveData, retrofitService.sendCropFCListRequest())

    fun sendCropInfoDetailRequest(cropId: Int, liveData: MutableLiveData<LDResponse<CropInfoDetail>>) =
        fetch(liveData, retrofitService.sendCropInfoDetailRequest(cropId))

    /**
     * The request goes to the server as given and the calculated answer is handed over unchanged.
     */
    fun sendGovJTAFertilizerElements(request: GovFCReq, liveData: MutableLiveData<LDResponse<GovFCRes>>) =
        fetch(liveData, retrofitService.sendGovJTAFertilizerElements(request))

    // endregion

    // region climate-smart agriculture

    /** The stored categories first, then the server's (FetchCsaCategoryListCheck). */
    fun fetchCSACategoryList(liveData: MutableLiveData<LDResponse<List<CSACategory>>>) {
        // Unlike the farms and crops, a failed read is handed to a FetchCsaCategoryListError
        // object, which runs on the main thread.
        doAsync {
            try {
                uiThread(FetchCsaCategoryListCheck(csaCategoryDao.findAll(), liveData, this@GeoDashBoardRepository))
            } catch (ex: Exception) {
                uiThread(FetchCsaCategoryListError(ex, liveData))
            }
        }
    }

    /**
     * With showProgress false this is the silent refresh behind the stored categories.
     */
    fun callApiForCSACategoryListRequest(showProgress: Boolean, liveData: MutableLiveData<LDResponse<List<CSACategory>>>) =
        send(liveData, retrofitService.sendCSACategoryListRequest(), showProgress) {
            // Categories are stored through insertAll, which takes the context, and the screen
            // gets the server's list.
            csaCategoryDao.insertAll(context, ArrayList(it))
            liveData.value = LDResponse.success(it)
        }

    /** Stores every CSA category, activity and information item for offline use; hands over the categories. */
    fun sendAllCSACategoryListRequest(liveData: MutableLiveData<LDResponse<List<CSACategory>>>) =
        send(liveData, retrofitService.sendCSACategoryListRequest()) { categories ->
            csaCategoryDao.insertAll(context, ArrayList(categories))
            // A null id asks for the activities of all categories, and below, the information of
            // all activities. If one of these fails, the categories already stored stay and the
            // error is reported on the same LiveData.
            send(liveData, retrofitService.sendCSAActivityListRequest(null)) { activities ->
                csaActivityDao.insertAll(context, ArrayList(activities))
                send(liveData, retrofitService.sendCSAActivityInfoListRequest(null)) { infos ->
                    csaActivityInfoDao.insertAll(context, ArrayList(infos))
                    // The categories are handed over only after all three lists have been stored.
                    liveData.value = LDResponse.success(categories)
                }
            }
        }

    /** The stored activities of a category first, then the server's (FetchCsaActivityListCheck). */
    fun fetchCSAActivityList(categoryId: Int, liveData: MutableLiveData<LDResponse<List<CSAActivity>>>) {
        // The category id is widened to Long for the DAO lookup.
        doAsync {
            try {
                // The category id is also passed to FetchCsaActivityListCheck, so it can ask the
                // server for the same category.
                uiThread(FetchCsaActivityListCheck(csaActivityDao.findAll(categoryId.toLong()), liveData, this@GeoDashBoardRepository, categoryId))
            } catch (ex: Exception) {
                uiThread(FetchCsaActivityListError(ex, liveData))
            }
        }
    }

    /**
     * This is the same store-then-hand-over pattern as the categories, for one category's
     * activities.
     */
    fun callApiForCSAActivityListRequest(categoryId: Int, showProgress: Boolean, liveData: MutableLiveData<LDResponse<List<CSAActivity>>>) =
        send(liveData, retrofitService.sendCSAActivityListRequest(categoryId), showProgress) {
            csaActivityDao.insertAll(context, ArrayList(it))
            liveData.value = LDResponse.success(it)
        }

    /** The stored information of an activity first, then the server's (FetchCsaActivityInfoListCheck). */
    fun fetchCSAActivityInfoList(csaActivityId: Int, liveData: MutableLiveData<LDResponse<List<CSAActivityInfo>>>) {
        // The activity id is widened to Long for the DAO, and its failures go to
        // FetchCsaActivityInfoListError.
        doAsync {
            try {
                uiThread(FetchCsaActivityInfoListCheck(csaActivityInfoDao.findAll(csaActivityId.toLong()), liveData, this@GeoDashBoardRepository, csaActivityId))
            } catch (ex: Exception) {
                uiThread(FetchCsaActivityInfoListError(ex, liveData))
            }
        }
    }

    /**
     * This is the same pattern again, for one activity's information items.
     */
    fun callApiForCSAActivityInfoListRequest(
        csaActivityId: Int,
        showProgress: Boolean,
        liveData: MutableLiveData<LDResponse<List<CSAActivityInfo>>>
    ) = send(liveData, retrofitService.sendCSAActivityInfoListRequest(csaActivityId), showProgress) {
        csaActivityInfoDao.insertAll(context, ArrayList(it))
        liveData.value = LDResponse.success(it)
    }

    /**
     * There are two lookups: the category id from the activity, then the category itself; a
     * missing category gives record_not_found.
     */
    fun findCSACategoryByCSAActivityId(csaActivityId: Int, liveData: MutableLiveData<LDResponse<CSACategory>>) = local(liveData) {
        csaCategoryDao.findCSACategoryByID(csaActivityDao.findCategoryIdByActivityId(csaActivityId)).orNotFound()
    }

    /**
     * Marking an item read is a server-only message call; the stored information is not changed
     * here.
     */
    fun sendMarkedReadForCSAActivityInfo(request: MarkedReadCSA, liveData: MutableLiveData<LDResponse<String>>) =
        message(liveData, retrofitService.sendMarkedReadForCSAActivityInfo(request))

    // endregion

    // region market

    /** The server's prices (FetchMarketPriceListCheck); the stored ones when offline. */
    fun fetchMarketPriceList(marketId: Int, version: String, liveData: MutableLiveData<LDResponse<List<Market>>>) {
        // The stored prices for this market are read on a background thread and handed with the
        // version to FetchMarketPriceListCheck on the main thread.
        doAsync {
            val list = marketDao.findByMarketId(marketId)
            uiThread(FetchMarketPriceListCheck(list, this@GeoDashBoardRepository, marketId, version, liveData))
        }
    }

    /** [marketId] 0 is the farmer's own market. */
    fun callApiForMarketPriceListRequest(
        marketId: Int,
        version: String,
        showProgress: Boolean,
        liveData: MutableLiveData<LDResponse<List<Market>>>
    ) {
        // These reads run on the calling thread. Offline with stored prices, those are handed over
        // and no request is made.
        if (!NetworkUtils.hasInternetConnection(context)) {
            val stored = marketDao.findByMarketId(marketId)
            // Offline with nothing stored, this falls through to send, which reports
            // noInternetAvailable when progress is shown.
            if (stored.isNotEmpty()) {
                liveData.value = LDResponse.success(stored)
                return
            }
        }
        // takeIf turns 0 into null, so 0 asks for the farmer's own market: marketId 0 sends null,
        // while 5 sends 5. The date is null here, where the date query below passes null for the
        // version.
        send(liveData, retrofitService.getMarketPriceList(marketId.takeIf { it != 0 }, version, null), showProgress) {
            // The stored prices are replaced with the answer, and the screen gets the same list.
            marketDao.replaceAll(it)
            liveData.value = LDResponse.success(it)
        }
    }

    /**
     * Prices for a date are fetched each time and are not stored.
     */
    fun getMarketPriceListAccordingToDate(marketId: Int, date: String, liveData: MutableLiveData<LDResponse<List<Market>>>) =
        fetch(liveData, retrofitService.getMarketPriceList(marketId.takeIf { it != 0 }, null, date))

    /**
     * days may be null and is passed on as is; this is handed to MarketPriceGraphResource.
     */
    fun sendMarketPriceDetailsForGraph(marketId: Int, productId: Int, days: Int?, liveData: MutableLiveData<LDResponse<MarketGraph>>) =
        MarketPriceGraphResource(this, liveData, marketId, productId, days).start()

    /**
     * A null data field in the answer is handed over as an empty string.
     */
    fun sendFarmerCropsMarketPrices(liveData: MutableLiveData<LDResponse<String>>) =
        send(liveData, retrofitService.sendFarmerCropsMarketPrices()) { liveData.value = LDResponse.success(it.data.orEmpty()) }

    // endregion

    // region crop health

    fun sendTagItemsListRequest(tag: String, liveData: MutableLiveData<LDResponse<List<TagItem>>>) =
        TagItemsListResource(liveData, this, tag).start()

    /** Asks a question with its pictures and recordings. */
    fun sendCropHealthRequest(request: CropHealthRequest, liveData: MutableLiveData<LDResponse<String>>) {
        // Files with a null path are skipped. Each image part is named "image" and each recording
        // "audio", with the file's own mime type.
        val images = request.images.mapNotNull { file -> file.path?.let { filePart("image", it, file.mimeType) } }
        val audios = request.audios.mapNotNull { file -> file.path?.let { filePart("audio", it, file.mimeType) } }
        // Passing the uploading text makes onLoading post a progress snapshot for the file upload.
        message(liveData, retrofitService.sendCropHealthRequest(request, images, audios), context.getString(R.string.uploading_files))
    }

    fun getExtReplyList(liveData: MutableLiveData<LDResponse<List<CropHealthExt>>>) =
        fetch(liveData, retrofitService.getExtReplyList())

    /**
     * Posting a response is a plain message call; nothing is stored.
     */
    fun sendPostResponses(request: CropHealthFeedback, liveData: MutableLiveData<LDResponse<String>>) =
        message(liveData, retrofitService.sendPostResponses(request))

    /**
     * This is handed to UpdateResponseResource with the response id.
     */
    fun sendUpdateResponseRequest(id: Int, request: CropHealthFeedback, liveData: MutableLiveData<LDResponse<String>>) =
        UpdateResponseResource(this, liveData, id, request).start()

    fun sendDeleteResponseRequest(id: Int, liveData: MutableLiveData<LDResponse<String>>) =
        message(liveData, retrofitService.sendDeleteResponseRequest(id))

    /**
     * This overload takes a CropHealthReaction and hands over the updated answer as received.
     */
    fun sendCropHealthReactionRequest(request: CropHealthReaction, liveData: MutableLiveData<LDResponse<CropHealthExt.Answer>>) =
        fetch(liveData, retrofitService.sendCropHealthReactionRequest(request))

    /** A notification's reaction (SendCropHealthReactionResource posts it). */
    fun sendCropHealthReactionRequest(request: NotificationRxRequest, liveData: MutableLiveData<LDResponse<NotificationRxResponse>>) =
        SendCropHealthReactionResource(this, liveData, request).start()

    /**
     * This is handed to SendCropHealthQuestionReactionResource, which fills a PlantQuery LiveData.
     */
    fun sendCropHealthQuestionReactionRequest(
        request: QuestionReactionRequest,
        liveData: MutableLiveData<LDResponse<CropHealthSubscribed.PlantQuery>>
    ) = SendCropHealthQuestionReactionResource(this, liveData, request).start()

    /**
     * A new PagingSource is returned on each call; Paging needs a fresh source after every
     * invalidation, as an invalidated one cannot load again.
     */
    fun sendCropHealthSubscribedDataRequest(filter: Filter): PagingSource<Int, CropHealthSubscribed.PlantQuery> =
        CropHealthSubscribedPagingSource(this, filter)

    /**
     * Like the questions, the answers are paged from page 1, and a lost connection is reported as
     * a LoadResult.Error.
     */
    fun sendSubscribedAnswerDataRequest(filter: Filter, plantQueryId: Int): PagingSource<Int, CropHealthAnswer.SubscribedAnswer> =
        SubscribedAnswerPagingSource(this, plantQueryId)

    // endregion

    // region subscription and payments

    fun sendSubscriptionPaymentRequest(liveData: MutableLiveData<LDResponse<Subscription>>) =
        SubscriptionPaymentResource(this, liveData).start()

    /**
     * This is handed to TransactionSlotResource, started at once.
     */
    fun sendTransactionSlotRequest(liveData: MutableLiveData<LDResponse<TransactionSlot>>) =
        TransactionSlotResource(this, liveData).start()

    /**
     * Each payment request is handed to its own resource class and started at once.
     */
    fun sendEsewaPaymentRequest(request: EsewaPaymentReq, liveData: MutableLiveData<LDResponse<String>>) =
        SendEsewaPaymentResource(liveData, this, request).start()

    fun sendMelderelPaymentRequest(request: MelderelPaymentReq, liveData: MutableLiveData<LDResponse<String>>) =
        SendMelderelPaymentResource(liveData, this, request).start()

    // endregion

    // region menu

    fun sendMenuCategoryListRequest(type: String, liveData: MutableLiveData<LDResponse<List<MenuCategories>>>) =
        fetch(liveData, retrofitService.sendMenuCategoryListRequest(type))

    /**
     * These menu lists are fetched fresh on each call and none is stored, so all of them need
     * internet.
     */
    fun sendOrganizationCategoryListRequest(liveData: MutableLiveData<LDResponse<List<OrganizationCategory>>>) =
        fetch(liveData, retrofitService.sendOrganizationCategoryListRequest())

    fun getOrganizationSecondSubCategoryListRequest(categoryId: Int, liveData: MutableLiveData<LDResponse<List<OrganizationCategory>>>) =
        fetch(liveData, retrofitService.getOrganizationSecondSubCategoryListRequest(categoryId))

    /**
     * A null districtId is passed through as it is.
     */
    fun sendOrganizationListRequest(categoryId: Int, districtId: String?, liveData: MutableLiveData<LDResponse<List<Organization>>>) =
        fetch(liveData, retrofitService.sendOrganizationListRequest(categoryId, districtId))

    /**
     * category is required; the category and district ids may be null.
     */
    fun sendOrgCompanyListRequest(category: String, categoryId: Int?, districtId: String?, liveData: MutableLiveData<LDResponse<List<Organization>>>) =
        fetch(liveData, retrofitService.sendOrgCompanyListRequest(category, categoryId, districtId))

    fun sendDistrictForAlCompanyList(
        category: String,
        categoryId: Int?,
        liveData: MutableLiveData<LDResponse<List<com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.office.dto.District>>>
    ) = fetch(liveData, retrofitService.sendDistrictForAlCompanyList(category, categoryId))

    fun sendOrgLinkListRequest(category: String, liveData: MutableLiveData<LDResponse<List<OrgLinks>>>) =
        fetch(liveData, retrofitService.sendOrgLinkListRequest(category))

    fun sendVideoCategoryListRequest(liveData: MutableLiveData<LDResponse<List<VideoCategory>>>) =
        fetch(liveData, retrofitService.sendVideoCategoryListRequest())

    fun sendVideoSubCategoryListRequest(categoryId: Int, liveData: MutableLiveData<LDResponse<List<VideoSubCategory>>>) =
        fetch(liveData, retrofitService.sendVideoSubCategoryListRequest(categoryId))

    fun sendVideoLinkListRequest(categoryId: Int, subCategoryId: Int?, liveData: MutableLiveData<LDResponse<List<VideoLink>>>) =
        fetch(liveData, retrofitService.sendVideoLinkListRequest(categoryId, subCategoryId))

    // endregion

    /** For each stored crop with a plantation date, the activity due for it now (the home carousel). */
    fun findDueTaskList(liveData: MutableLiveData<LDResponse<List<DueTask>>>) = local(liveData) {
        // Crops with no plantation date are skipped, as are crops for which findNotifyActivity
        // finds nothing. A null activity field makes the !! throw, which local reports as
        // DATABASE_ERROR. For example, three crops, one without a date and one with no due
        // activity, yield one DueTask.
        cropDao.findAll().filter { it.plantationDate != null }.mapNotNull { crop ->
            activityDao.findNotifyActivity(crop)?.let { DueTask(it.activity!!.toLong(), it.name, crop.name, it.image) }
        }
    }

    /**
     * Being in the companion, guideStored is one LiveData shared by every repository instance. It
     * holds no value until the first guide is stored.
     */
    companion object {
        /** The crop (cropInfoId) whose guide was stored last, wherever it was fetched: Home counts its due tasks again. */
        val guideStored = MutableLiveData<Long>()
        /**
         * This is reported with the server flag when a successful call comes back with no body.
         */
        private const val NO_ANSWER = "Could not get response from server."
        /**
         * This is shown both for local store failures and for exceptions thrown while an answer is
         * stored.
         */
        private const val DATABASE_ERROR = "Database Exception Occur!"
    }
}
