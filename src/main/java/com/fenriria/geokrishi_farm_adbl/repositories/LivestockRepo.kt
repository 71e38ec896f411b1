/*
 * Serves the livestock screens from two sources: server calls through RetrofitService and an
 * ObjectBox store reached through MainApplication. Server calls go through send, which checks for
 * internet and turns RetroHelper's callbacks into LDResponse states; list and message are its two
 * common ways of turning an answer into success. Store work goes through local, which runs it on a
 * background thread and posts either a success or a database-error answer. The guide methods chain
 * the two: local first writes the server's answer to the store, and only then does the LiveData
 * get success. A guide is stored as one SubscribedLivestock row plus phase, activity and step
 * rows, linked by server ids.
 */
package com.fenriria.geokrishi_farm_adbl.repositories

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.fenriria.geokrishi_farm_adbl.application.MainApplication
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.livestock.activity_advisory.LSActivity
import com.fenriria.geokrishi_farm_adbl.features.livestock.activity_advisory.LSActivityDetail
import com.fenriria.geokrishi_farm_adbl.features.livestock.forms.ai.AI
import com.fenriria.geokrishi_farm_adbl.features.livestock.forms.deworming.Deworm
import com.fenriria.geokrishi_farm_adbl.features.livestock.forms.vaccine.Vaccine
import com.fenriria.geokrishi_farm_adbl.features.livestock.forms.vaccine.VaccineInjection
import com.fenriria.geokrishi_farm_adbl.features.livestock.inventory.Breed
import com.fenriria.geokrishi_farm_adbl.features.livestock.inventory.buffalo.Buffalo
import com.fenriria.geokrishi_farm_adbl.features.livestock.inventory.cow.Cow
import com.fenriria.geokrishi_farm_adbl.features.livestock.inventory.goat.Goat
import com.fenriria.geokrishi_farm_adbl.features.livestock.plan.livestockdownload.Livestock
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.dto.LivestockGuide
import com.fenriria.geokrishi_farm_adbl.features.objectbox.ObjectBoxDb
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.livestockentity.LiveStockActivity
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.livestockentity.LiveStockPhases
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.livestockentity.LiveStockSteps
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.livestockentity.SubscribedLivestock
import com.fenriria.geokrishi_farm_adbl.retrofit.DefaultResponse
import com.fenriria.geokrishi_farm_adbl.retrofit.RetroCallback
import com.fenriria.geokrishi_farm_adbl.retrofit.RetroHelper
import com.fenriria.geokrishi_farm_adbl.retrofit.RetrofitService
import com.fenriria.geokrishi_farm_adbl.utils.NetworkUtils
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import retrofit2.Call
import timber.log.Timber
import java.util.UUID

/**
 * The livestock screens' data: the farmer's animals and their records, catalogues and advisories from the
 * server; the subscribed livestock guides (phases, activities, steps) stored in ObjectBox and read from it.
 * Each method fills the LiveData the view model hands out with LDResponse states.
 */
class LivestockRepo(application: Application, val retrofitService: RetrofitService) {
    /**
     * The cast throws ClassCastException unless the Application passed in is a MainApplication, so
     * the repository can only be built with the app's own application class.
     */
    private val application: MainApplication = application as MainApplication
    /**
     * Used only for the internet checks in send and getFarmerSubscribedLivestock.
     */
    val context: Context = application.applicationContext

    /** Read on each use, as the store is opened again after its files are deleted. */
    private val objectBoxDb: ObjectBoxDb get() = application.objectBoxDB
    /**
     * These are getters, not stored values, so each DAO call asks objectBoxDb again and follows
     * the store it currently returns.
     */
    private val subscribedDao get() = objectBoxDb.returnSubscribedLivestockDao()
    private val phasesDao get() = objectBoxDb.returnLiveStockPhasesDao()
    private val activityDao get() = objectBoxDb.returnLiveStockActivityDao()
    private val stepsDao get() = objectBoxDb.returnLiveStockStepsDao()

    /** Sends [call] where there is internet: loading, finished, then an error or [onBody] with the answer. */
    private fun <T, R> send(liveData: MutableLiveData<LDResponse<R>>, call: Call<T>, onBody: (T) -> Unit) {
        // When offline, nothing is enqueued and no loading state is set; the LiveData goes
        // straight to noInternetAvailable.
        if (!NetworkUtils.hasInternetConnection(context)) {
            liveData.value = LDResponse.noInternetAvailable()
            return
        }
        RetroHelper<T>().enqueue(call, object : RetroCallback<T> {
            override fun onLoading() {
                liveData.value = LDResponse.loading()
            }

            override fun onFinished() {
                liveData.value = LDResponse.loadingFinished()
            }

            override fun onSuccess(code: Int, response: T?) {
                // A success with an empty body counts as an error and carries the same flags as an
                // HTTP exception. Otherwise onBody alone decides what the LiveData gets, because
                // send itself never sets success.
                if (response == null) liveData.value = LDResponse.error(NO_ANSWER, true, false) else onBody(response)
            }

            // A server error passes only its message, leaving the two flags at LDResponse.error's
            // defaults.
            override fun onError(code: Int, message: String?) {
                liveData.value = LDResponse.error(message)
            }

            override fun onHttpException(message: String?, errorBody: String?) {
                liveData.value = LDResponse.error(message, true, false)
            }

            override fun onSocketTimeoutException(message: String?) {
                // Timeouts and IO failures use the flag pair opposite to the HTTP case, so
                // observers can tell network trouble from a bad answer.
                liveData.value = LDResponse.error(message, false, true)
            }

            override fun onIOException(message: String?) {
                liveData.value = LDResponse.error(message, false, true)
            }
        })
    }

    /** A list as an ArrayList, which the screens cast it to. */
    private fun <T> list(liveData: MutableLiveData<LDResponse<List<T>>>, call: Call<List<T>>) =
        send(liveData, call) { liveData.value = LDResponse.success(ArrayList(it)) }

    /** The message the server answers a write with. */
    private fun message(liveData: MutableLiveData<LDResponse<String>>, call: Call<DefaultResponse<String>>) =
        send(liveData, call) { liveData.value = LDResponse.success(it.message) }

    /** Runs [work] on the local store off the main thread and hands its answer to [liveData] on it. */
    private fun <T> local(liveData: MutableLiveData<LDResponse<T>>, work: () -> T) {
        // Work runs off the main thread, and only the final answer is posted through uiThread.
        // Unlike send, local sets no loading state first.
        doAsync {
            val answer: LDResponse<T> = try {
                LDResponse.success(work())
            } catch (e: Exception) {
                Timber.v("local store: ${e.message}")
                LDResponse.error(DATABASE_ERROR)
            }
            uiThread { liveData.value = answer }
        }
    }

    // Catalogues and advisories

    fun sendLiveStockListRequest(liveData: MutableLiveData<LDResponse<List<Livestock>>>) =
        list(liveData, retrofitService.sendLiveStockListRequest())

    fun getBreedListByType(type: String, liveData: MutableLiveData<LDResponse<List<Breed>>>) =
        list(liveData, retrofitService.getBreedListByType(type))

    fun getVaccineInjectionList(type: String, liveData: MutableLiveData<LDResponse<List<VaccineInjection>>>) =
        list(liveData, retrofitService.getVaccineInjectionList(type))

    /**
     * This calls send directly instead of list because its LiveData holds ArrayList, which list's
     * List-typed parameter does not match; the copy into a new ArrayList is the same.
     */
    fun getActivityList(type: String, liveData: MutableLiveData<LDResponse<ArrayList<LSActivity>>>) =
        send(liveData, retrofitService.getActivityList(type)) { liveData.value = LDResponse.success(ArrayList(it)) }

    fun getActivityDetailList(activityId: Int, type: String, liveData: MutableLiveData<LDResponse<List<LSActivityDetail>>>) =
        list(liveData, retrofitService.getActivityDetailList(activityId, type))

    // The farmer's animals

    fun getGoatList(type: String, liveData: MutableLiveData<LDResponse<List<Goat>>>) = list(liveData, retrofitService.getGoatList(type))

    fun getCowList(type: String, liveData: MutableLiveData<LDResponse<List<Cow>>>) = list(liveData, retrofitService.getCowList(type))

    fun getBuffaloList(type: String, liveData: MutableLiveData<LDResponse<List<Buffalo>>>) =
        list(liveData, retrofitService.getBuffaloList(type))

    fun saveGoat(goat: Goat, liveData: MutableLiveData<LDResponse<String>>) = message(liveData, retrofitService.saveGoat(goat))

    /**
     * farmerLivestock must be set on an existing goat; if it is null, `!!` throws
     * NullPointerException on the caller's thread before any state is set. The cow, buffalo, AI,
     * vaccine and deworm updates and deletes have the same rule for their ids.
     */
    fun updateGoat(goat: Goat, liveData: MutableLiveData<LDResponse<String>>) =
        message(liveData, retrofitService.updateGoat(goat.farmerLivestock!!, goat))

    fun saveCow(cow: Cow, liveData: MutableLiveData<LDResponse<String>>) = message(liveData, retrofitService.saveCow(cow))

    fun updateCow(cow: Cow, liveData: MutableLiveData<LDResponse<String>>) =
        message(liveData, retrofitService.updateCow(cow.farmerLivestock!!, cow))

    fun saveBuffalo(buffalo: Buffalo, liveData: MutableLiveData<LDResponse<String>>) =
        message(liveData, retrofitService.saveBuffalo(buffalo))

    fun updateBuffalo(buffalo: Buffalo, liveData: MutableLiveData<LDResponse<String>>) =
        message(liveData, retrofitService.updateBuffalo(buffalo.farmerLivestock!!, buffalo))

    /**
     * Deletes by the farmerLivestock id, the same id the update calls use.
     */
    fun deleteLivestock(farmerLivestock: Int, liveData: MutableLiveData<LDResponse<String>>) =
        message(liveData, retrofitService.deleteLivestock(farmerLivestock))

    // An animal's AI, vaccination and deworming records

    fun getAIList(farmerLivestock: Int, liveData: MutableLiveData<LDResponse<List<AI>>>) =
        list(liveData, retrofitService.getAIList(farmerLivestock))

    fun saveAI(ai: AI, liveData: MutableLiveData<LDResponse<String>>) = message(liveData, retrofitService.saveAI(ai))

    fun updateAI(ai: AI, liveData: MutableLiveData<LDResponse<String>>) = message(liveData, retrofitService.updateAI(ai.id!!, ai))

    fun deleteAI(ai: AI, liveData: MutableLiveData<LDResponse<String>>) = message(liveData, retrofitService.deleteAI(ai.id!!))

    fun getVaccineList(farmerLivestock: Int, liveData: MutableLiveData<LDResponse<List<Vaccine>>>) =
        list(liveData, retrofitService.getVaccineList(farmerLivestock))

    fun saveVaccine(vaccine: Vaccine, liveData: MutableLiveData<LDResponse<String>>) =
        message(liveData, retrofitService.saveVaccine(vaccine))

    fun updateVaccine(vaccine: Vaccine, liveData: MutableLiveData<LDResponse<String>>) =
        message(liveData, retrofitService.updateVaccine(vaccine.id!!, vaccine))

    fun deleteVaccine(vaccine: Vaccine, liveData: MutableLiveData<LDResponse<String>>) =
        message(liveData, retrofitService.deleteVaccine(vaccine.id!!))

    fun getDewormList(farmerLivestock: Int, liveData: MutableLiveData<LDResponse<List<Deworm>>>) =
        list(liveData, retrofitService.getDewormList(farmerLivestock))

    fun saveDeworm(deworm: Deworm, liveData: MutableLiveData<LDResponse<String>>) =
        message(liveData, retrofitService.saveDeworm(deworm))

    fun updateDeworm(deworm: Deworm, liveData: MutableLiveData<LDResponse<String>>) =
        message(liveData, retrofitService.updateDeworm(deworm.id!!, deworm))

    fun deleteDeworm(deworm: Deworm, liveData: MutableLiveData<LDResponse<String>>) =
        message(liveData, retrofitService.deleteDeworm(deworm.id!!))

    // Livestock guides

    /**
     * Every livestock with whether the farmer subscribes to it; the subscribed ones are kept in the store,
     * which answers instead when there is no internet.
     */
    fun getFarmerSubscribedLivestock(liveData: MutableLiveData<LDResponse<List<SubscribedLivestock>>>) {
        // Offline, the answer comes from the store, so it holds only the livestock saved as
        // subscribed. `return local(...)` returns Unit and just ends the method.
        if (!NetworkUtils.hasInternetConnection(context)) return local(liveData) { subscribedDao.findAllSubscribed() }
        // Online, send's loadingFinished arrives first; local then writes to the store, and only
        // after that is success posted.
        send(liveData, retrofitService.getFarmerSubscribedLivestock()) { list ->
            local(liveData) {
                // Only subscribed items are written, but the full server list, subscribed or not,
                // is the answer. Rows already stored are never removed here.
                list.forEach { if (it.isSubscribed) subscribedDao.insertOrUpdate(it) }
                ArrayList(list)
            }
        }
    }

    /** Adds the livestock to the farmer's on the server and stores it with its guide; answers the stored livestock. */
    fun addOrSubscribeLivestock(livestockId: Int, isSubscribed: Boolean, liveData: MutableLiveData<LDResponse<SubscribedLivestock>>) =
        send(liveData, retrofitService.addOrSubscribeLivestock(hashMapOf<String, Any>("livestockId" to livestockId, "isSubscribed" to isSubscribed))) { guide ->
            local(liveData) { storeGuide(guide) }
        }

    private fun storeGuide(guide: LivestockGuide): SubscribedLivestock {
        val livestock = SubscribedLivestock(
            0, guide.livestockId, guide.subscribedLivestockId, guide.name, guide.name_nepali,
            guide.source, guide.photo, true, guide.isSubscribed, false
        )
        // The row is saved before its phases. No earlier rows for the same livestock are removed
        // here; deleteLiveStock does that.
        subscribedDao.insertOrUpdate(livestock)
        // A null phases list counts as empty. Each phase and each activity is inserted on its own
        // as a one-item list, while an activity's steps go in as one batch.
        guide.phases.orEmpty().forEach { p ->
            phasesDao.insertAll(listOf(LiveStockPhases().apply {
                serverId = p.id
                name = p.name
                description = p.description
                image = p.image
                notification_icon = p.notification_icon
                order = p.order
                this.livestock = guide.livestockId
                // Falls back to the plain name when name_nepali is null.
                livestock_name = guide.name_nepali ?: guide.name
            }))
            p.activities.orEmpty().forEach { a ->
                activityDao.insertAll(listOf(LiveStockActivity().apply {
                    // A fresh random uuid is made every time a guide is stored, so storing the
                    // same guide twice gives its activities different uuids.
                    uuid = UUID.randomUUID().toString()
                    serverId = a.id
                    // Links use server ids. An activity stored with phase_id 5 is found by
                    // findLSActivityListByPhaseId(5), and its steps, stored with activityId a.id,
                    // by findAllLSStepByActivityId(a.id).
                    phase_id = p.id
                    liveStockId = guide.livestockId
                    name = a.name
                    description = a.description
                    image = a.image
                    voice = a.voice
                    order = a.order
                }))
                stepsDao.insertAll(a.steps.orEmpty().map { s ->
                    LiveStockSteps().apply {
                        serverId = s.id
                        activityId = a.id
                        liveStockId = guide.livestockId
                        name = s.name
                        description = s.description
                        image = s.image
                        order = s.order
                    }
                })
            }
        }
        return livestock
    }

    /**
     * This only unsubscribes on the server; the stored copy stays until deleteLiveStock is called.
     */
    fun sendDeleteSubscribedLiveStockRequest(livestockId: Int, liveData: MutableLiveData<LDResponse<String>>) =
        message(liveData, retrofitService.deleteSubscribedLivestock(livestockId))

    /** Removes the livestock and its guide from the store. */
    fun deleteLiveStock(liveStock: SubscribedLivestock, liveData: MutableLiveData<LDResponse<Boolean>>) = local(liveData) {
        // Children go first: steps, activities, phases, then the livestock row. If a removal
        // throws, the rest are skipped and the answer is DATABASE_ERROR, but the subscribed row is
        // still stored, so it stays listed.
        val id = liveStock.livestockId
        stepsDao.removeByLivestockId(id)
        activityDao.removeByLivestockId(id)
        phasesDao.removeByLivestockId(id)
        subscribedDao.removeByLivestockId(id)
        // true is the only success value; a failure comes as the database error instead.
        true
    }

    /**
     * Takes a Long id, while the other store lookups take Int.
     */
    fun fetchLiveStockPhaseList(liveStockId: Long, liveData: MutableLiveData<LDResponse<List<LiveStockPhases>>>) =
        local(liveData) { phasesDao.findByLivestockId(liveStockId) }

    fun findAllLocalLiveStock(liveData: MutableLiveData<LDResponse<List<SubscribedLivestock>>>) =
        local(liveData) { subscribedDao.findAllSubscribed() }

    fun findLSActivityListByPhaseId(phaseId: Int, liveData: MutableLiveData<LDResponse<List<LiveStockActivity>>>) =
        local(liveData) { activityDao.findByPhaseId(phaseId) }

    /**
     * activityId is the activity's server id, as storeGuide wrote it, not the store's own key.
     */
    fun findAllLSStepByActivityId(activityId: Int, liveData: MutableLiveData<LDResponse<List<LiveStockSteps>>>) =
        local(liveData) { stepsDao.findByActivityId(activityId) }

    /**
     * The two error messages: NO_ANSWER for an empty server answer in send, and DATABASE_ERROR for
     * any store failure in local.
     */
    companion object {
        private const val NO_ANSWER = "Could not get response from server."
        private const val DATABASE_ERROR = "Database Exception Occur!"
    }
}
