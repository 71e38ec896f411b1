/*
 * Fetches a WeatherPalika through repository.retrofitService and publishes each stage of the
 * request as an LDResponse on the supplied liveData. loadFromDb hands off to sendNetworkRequest,
 * which enqueues the call with a WeatherCityRetroCallback tied back to this resource. The callback
 * writes loading and finished states directly, and routes results and failures through the
 * resource's own setters, so observers see every state on one LiveData.
 */
package com.fenriria.geokrishi_farm_adbl.repositories

import androidx.lifecycle.MutableLiveData

import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.arc_component.NetworkBoundResource
import com.fenriria.geokrishi_farm_adbl.features.weather.dto.WeatherPalika
import com.fenriria.geokrishi_farm_adbl.retrofit.RetroCallback
import com.fenriria.geokrishi_farm_adbl.retrofit.RetroHelper
import com.fenriria.geokrishi_farm_adbl.utils.NetworkUtils

import retrofit2.Call

class WeatherCityNetworkBoundResource(private val repository: GeoDashBoardRepository, private val liveData: MutableLiveData<LDResponse<WeatherPalika>>):NetworkBoundResource<WeatherPalika>() {
    override fun checkInternetAvailable(): Boolean {
       return NetworkUtils.hasInternetConnection(repository.context)
    }

    /**
     * No local data is read; because shouldFetchFromNetwork returns true, every call sends a fresh
     * network request.
     */
    override fun loadFromDb() {
        if (shouldFetchFromNetwork()){
            sendNetworkRequest()
        }
    }

    override fun saveInDB(t: WeatherPalika) {
    }

    /**
     * Assigning LiveData.value uses setValue, so this must run on the main thread.
     */
    override fun setLiveData(t: WeatherPalika) {
        liveData.value=LDResponse.success(t)
    }

    override fun setErrorLiveData(errorMessage: String?) {
        liveData.value=LDResponse.error(errorMessage)
    }

    override fun setNoInternetAvailableMessage() {
        liveData.value=LDResponse.noInternetAvailable()
    }

    override fun shouldFetchFromNetwork(): Boolean {
        return true
    }

    override fun sendNetworkRequest() {
        // A new Call is built on each request because a Retrofit Call can be executed only once.
        val call: Call<WeatherPalika> = repository.retrofitService.getUserWeatherCity()
        RetroHelper<WeatherPalika>().enqueue(call, WeatherCityRetroCallback(liveData,this))
    }

    class WeatherCityRetroCallback(private val liveData:MutableLiveData<LDResponse<WeatherPalika>>,private val owner:WeatherCityNetworkBoundResource) : RetroCallback<WeatherPalika> {
        override fun onLoading() {
            liveData.value=LDResponse.loading()
        }

        override fun onFinished() {
            liveData.value=LDResponse.loadingFinished()
        }

        override fun onSuccess(code: Int, response: WeatherPalika?) {
            owner.setLiveData(response!!)
        }

        /**
         * Error codes, HTTP, timeout and IO failures all end in the same error state, carrying
         * only the message text.
         */
        override fun onError(code: Int, message: String?) {
            owner.setErrorLiveData(message)
        }

        /**
         * Only error is published; errorBody is not passed on.
         */
        override fun onHttpException(error: String?, errorBody: String?) {
            owner.setErrorLiveData(error)
        }

        override fun onSocketTimeoutException(error: String?) {
            owner.setErrorLiveData(error)
        }

        override fun onIOException(error: String?) {
            owner.setErrorLiveData(error)
        }


    }

}
