/*
 * Gives weather screens the city list, the full district list, palikas for one district, and a way
 * to report the user's chosen palika to the server. Each method makes a fresh MutableLiveData,
 * lets WeatherRepo fill it with an LDResponse, and returns it as LiveData, keeping only the newest
 * holder per field.
 */
package com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.fenriria.geokrishi_farm_adbl.application.MainApplication
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.addfarm.dto.District
import com.fenriria.geokrishi_farm_adbl.features.weather.dto.WeatherCity
import com.fenriria.geokrishi_farm_adbl.features.weather.dto.WeatherPalika
import com.fenriria.geokrishi_farm_adbl.repositories.WeatherRepo

import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

class WeatherVM(
    application: MainApplication,
    private val weatherRepo: WeatherRepo
) : AndroidViewModel(application) {

    private val mainApplication: MainApplication = application
    private val disposals: CompositeDisposable = CompositeDisposable()
    /**
     * Each holder is created in its method before use, so none is read uninitialised.
     */
    private lateinit var ldDistrictList: MutableLiveData<LDResponse<List<District>>>
    private lateinit var ldPalikaList: MutableLiveData<LDResponse<List<WeatherPalika>>>
    private lateinit var ldWeatherCityList: MutableLiveData<LDResponse<List<WeatherCity>>>
    private lateinit var ldWeatherCity: MutableLiveData<LDResponse<WeatherPalika>>
    private lateinit var ldString: MutableLiveData<LDResponse<String>>

    fun getWeatherCityList(): LiveData<LDResponse<List<WeatherCity>>> {
        ldWeatherCityList = MutableLiveData<LDResponse<List<WeatherCity>>>()
        weatherRepo.getWeatherCityList(ldWeatherCityList)
        return ldWeatherCityList
    }

    /**
     * Takes no filter, unlike the district request in UserViewModel.
     */
    fun sendListOfAllDistrictRequest(): LiveData<LDResponse<List<District>>> {
        ldDistrictList = MutableLiveData<LDResponse<List<District>>>()
        weatherRepo.sendListOfAllDistrictRequest(ldDistrictList)
        return ldDistrictList
    }

    /**
     * districtId goes straight to the repository.
     */
    fun sendListOfPalikaRequest(districtId: Int): LiveData<LDResponse<List<WeatherPalika>>> {
        ldPalikaList = MutableLiveData<LDResponse<List<WeatherPalika>>>()
        weatherRepo.sendListOfPalikaRequest(districtId, ldPalikaList)
        return ldPalikaList
    }

    /**
     * The server's reply arrives as a single WeatherPalika.
     */
    fun notifyUserSelectedWeatherCityToServer(weatherPalikaId: Int): LiveData<LDResponse<WeatherPalika>> {
        ldWeatherCity = MutableLiveData<LDResponse<WeatherPalika>>()
        weatherRepo.notifyUserSelectedWeatherCityToServer(weatherPalikaId, ldWeatherCity)
        return ldWeatherCity
    }

    /**
     * Clears the disposable container and logs it when the view model is destroyed.
     */
    override fun onCleared() {
        disposals.clear()
        Timber.v("ldData cleared!")
    }
}
