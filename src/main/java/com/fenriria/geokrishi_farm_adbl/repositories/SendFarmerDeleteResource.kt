/*
 * Sends a farmer delete request carrying a UserPassword and publishes the server's message string
 * through the given LiveData. It fills in the NetworkBoundResource hooks with no local storage, so
 * loading leads straight to the network call. RetroHelper enqueues the call with a callback that
 * reports back through setLiveData or setErrorLiveData on this instance.
 */
package com.fenriria.geokrishi_farm_adbl.repositories

import androidx.lifecycle.MutableLiveData

import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.arc_component.NetworkBoundResource
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.dto.UserPassword
import com.fenriria.geokrishi_farm_adbl.retrofit.DefaultResponse
import com.fenriria.geokrishi_farm_adbl.retrofit.RetroHelper
import com.fenriria.geokrishi_farm_adbl.utils.NetworkUtils

/**
 * userPassword is the request body for the delete call; liveData is shared with the callback so
 * every state reaches one stream.
 */
class SendFarmerDeleteResource(
    private val liveData: MutableLiveData<LDResponse<String>>,
    private val repository: GeoDashBoardRepository,
    private val userPassword: UserPassword,
) : NetworkBoundResource<String>() {

    override fun setLiveData(t: String) {
        liveData.value = LDResponse.success(t)
    }

    override fun setErrorLiveData(errorMessage: String) {
        liveData.value = LDResponse.error(errorMessage)
    }

    override fun setNoInternetAvailableMessage() {
        liveData.value = LDResponse.noInternetAvailable()
    }

    /**
     * True, so loadFromDb below never skips the delete request.
     */
    override fun shouldFetchFromNetwork(): Boolean {
        return true
    }

    override fun checkInternetAvailable(): Boolean {
        return NetworkUtils.hasInternetConnection(repository.context)
    }

    /**
     * Nothing is read locally; with shouldFetchFromNetwork true this just sends the request.
     */
    override fun loadFromDb() {
        if (shouldFetchFromNetwork()) {
            sendNetworkRequest()
        }
    }

    /**
     * The delete result is not stored.
     */
    override fun saveInDB(t: String) {
    }

    /**
     * Each send builds a new callback bound to this instance, so the message or error returns to
     * the setters above.
     */
    override fun sendNetworkRequest() {
        val call = repository.retrofitService.sendFarmerDeleteRequest(userPassword)
        RetroHelper<DefaultResponse<String>>().enqueue(
            call,
            SendFarmerDeleteCallback(
                liveData,
                this
            )
        )
    }
}
