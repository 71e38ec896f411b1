/*
 * Builds WeatherVM over the given WeatherRepo.
 */
package com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenriria.geokrishi_farm_adbl.application.MainApplication
import com.fenriria.geokrishi_farm_adbl.repositories.WeatherRepo

class WeatherVMFactory(private val application: Application, private val weatherRepo: WeatherRepo) : ViewModelProvider.Factory {
    /**
     * Casts the Application to MainApplication, which throws for any other class, and ignores
     * modelClass.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = WeatherVM(application as MainApplication, weatherRepo) as T
}
