/*
 * Gives the livestock screens access to LivestockRepo, covering inventory (goat, cow, buffalo),
 * treatment records (AI, vaccine, deworming), subscriptions and the stored guides. Every public
 * method goes through request, which creates the LiveData, lets the repository fill it and returns
 * it. Nothing is kept between calls, so each call gives the caller a LiveData of its own to
 * observe.
 */
package com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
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
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.livestockentity.LiveStockActivity
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.livestockentity.LiveStockPhases
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.livestockentity.LiveStockSteps
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.livestockentity.SubscribedLivestock
import com.fenriria.geokrishi_farm_adbl.repositories.LivestockRepo

/** The livestock screens' view model: each call hands out a new LiveData that LivestockRepo fills. */
class LivestockVM(application: Application, private val repo: LivestockRepo) : AndroidViewModel(application) {

    /**
     * Creates the MutableLiveData, runs work on it at once through also, and returns it as
     * read-only LiveData. Example: getCowList("x") creates a LiveData<LDResponse<List<Cow>>>,
     * calls repo.getCowList("x", it) and returns that object.
     */
    private fun <T> request(work: (MutableLiveData<LDResponse<T>>) -> Unit): LiveData<LDResponse<T>> =
        MutableLiveData<LDResponse<T>>().also(work)

    /**
     * The livestock list offered for subscribing, as Livestock items.
     */
    fun sendLiveStockListRequest() = request<List<Livestock>> { repo.sendLiveStockListRequest(it) }

    /**
     * The type string goes to the repository unchanged; the same holds for the vaccine, activity
     * and animal-list calls below.
     */
    fun getBreedListByType(type: String) = request<List<Breed>> { repo.getBreedListByType(type, it) }

    fun getVaccineInjectionList(livestockType: String) = request<List<VaccineInjection>> { repo.getVaccineInjectionList(livestockType, it) }

    /**
     * The only list here typed as ArrayList, so its observers get an ArrayList<LSActivity>.
     */
    fun getActivityList(livestockType: String) = request<ArrayList<LSActivity>> { repo.getActivityList(livestockType, it) }

    /**
     * Argument order to the repository is activity id first, then livestock type.
     */
    fun getActivityDetailList(activityId: Int, livestockType: String) =
        request<List<LSActivityDetail>> { repo.getActivityDetailList(activityId, livestockType, it) }

    /**
     * Goat, cow and buffalo follow one pattern: a list by type, then save and update calls that
     * return a String result.
     */
    fun getGoatList(type: String) = request<List<Goat>> { repo.getGoatList(type, it) }

    fun getCowList(type: String) = request<List<Cow>> { repo.getCowList(type, it) }

    fun getBuffaloList(type: String) = request<List<Buffalo>> { repo.getBuffaloList(type, it) }

    /**
     * Save and update take the same object and differ only in the repository method called.
     */
    fun saveGoat(goat: Goat) = request<String> { repo.saveGoat(goat, it) }

    fun updateGoat(goat: Goat) = request<String> { repo.updateGoat(goat, it) }

    fun saveCow(cow: Cow) = request<String> { repo.saveCow(cow, it) }

    fun updateCow(cow: Cow) = request<String> { repo.updateCow(cow, it) }

    fun saveBuffalo(buffalo: Buffalo) = request<String> { repo.saveBuffalo(buffalo, it) }

    fun updateBuffalo(buffalo: Buffalo) = request<String> { repo.updateBuffalo(buffalo, it) }

    /** Removes one of the farmer's animal records (its farmerLivestock id). */
    fun deleteLivestock(livestockId: Int) = request<String> { repo.deleteLivestock(livestockId, it) }

    /**
     * AI, vaccine and deworm records are listed by the farmerLivestock id, and each delete takes
     * the whole record rather than an id.
     */
    fun getAIList(farmerLivestock: Int) = request<List<AI>> { repo.getAIList(farmerLivestock, it) }

    fun saveAI(ai: AI) = request<String> { repo.saveAI(ai, it) }

    fun updateAI(ai: AI) = request<String> { repo.updateAI(ai, it) }

    fun deleteAI(ai: AI) = request<String> { repo.deleteAI(ai, it) }

    fun getVaccineList(farmerLivestock: Int) = request<List<Vaccine>> { repo.getVaccineList(farmerLivestock, it) }

    fun saveVaccine(vaccine: Vaccine) = request<String> { repo.saveVaccine(vaccine, it) }

    fun updateVaccine(vaccine: Vaccine) = request<String> { repo.updateVaccine(vaccine, it) }

    fun deleteVaccine(vaccine: Vaccine) = request<String> { repo.deleteVaccine(vaccine, it) }

    fun getDewormList(farmerLivestock: Int) = request<List<Deworm>> { repo.getDewormList(farmerLivestock, it) }

    fun saveDeworm(deworm: Deworm) = request<String> { repo.saveDeworm(deworm, it) }

    fun updateDeworm(deworm: Deworm) = request<String> { repo.updateDeworm(deworm, it) }

    fun deleteDeworm(deworm: Deworm) = request<String> { repo.deleteDeworm(deworm, it) }

    /**
     * The subscribed livestock returned by the repository; findAllLocalLiveStock below returns the
     * same type through its own repository call.
     */
    fun getFarmerSubscribedLivestock() = request<List<SubscribedLivestock>> { repo.getFarmerSubscribedLivestock(it) }

    /** Adds the livestock to the farmer's and downloads its guide into the store. */
    fun addorSubscribeLivestock(livestockId: Int, isSubscribed: Boolean) =
        request<SubscribedLivestock> { repo.addOrSubscribeLivestock(livestockId, isSubscribed, it) }

    /**
     * Takes the livestock id only, while deleteLiveStock below takes the whole SubscribedLivestock
     * and returns a Boolean.
     */
    fun sendDeleteSubscribedLiveStockRequest(livestockId: Int) = request<String> { repo.sendDeleteSubscribedLiveStockRequest(livestockId, it) }

    /** Removes a subscribed livestock and its guide from the store (the server is told by sendDeleteSubscribedLiveStockRequest). */
    fun deleteLiveStock(liveStock: SubscribedLivestock) = request<Boolean> { repo.deleteLiveStock(liveStock, it) }

    /**
     * The phase list is keyed by a Long id, while the activity and step lookups below use Int ids.
     */
    fun fetchLiveStockPhaseList(liveStockId: Long) = request<List<LiveStockPhases>> { repo.fetchLiveStockPhaseList(liveStockId, it) }

    fun findAllLocalLiveStock() = request<List<SubscribedLivestock>> { repo.findAllLocalLiveStock(it) }

    /**
     * Phases, activities and steps form a chain: a phase id gives activities, and an activity id
     * gives steps.
     */
    fun findLSActivityListByPhaseId(phaseId: Int) = request<List<LiveStockActivity>> { repo.findLSActivityListByPhaseId(phaseId, it) }

    fun findAllLSStepByActivityId(activityId: Int) = request<List<LiveStockSteps>> { repo.findAllLSStepByActivityId(activityId, it) }
}
