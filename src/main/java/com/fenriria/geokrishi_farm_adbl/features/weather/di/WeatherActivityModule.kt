/*
 * Dagger module that builds the weather screen's objects in a chain: a factory from the
 * Application and WeatherRepo, the view model from that factory, and the logic from the activity
 * and view model. Resolving the logic therefore resolves the factory first, then the view model.
 */
package com.fenriria.geokrishi_farm_adbl.features.weather.di

import android.app.Application

import androidx.lifecycle.ViewModelProvider

import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.WeatherVM
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.WeatherVMFactory
import com.fenriria.geokrishi_farm_adbl.features.weather.view.WeatherActivity
import com.fenriria.geokrishi_farm_adbl.features.weather.view.WeatherActivityLogic
import com.fenriria.geokrishi_farm_adbl.repositories.WeatherRepo

import dagger.Module
import dagger.Provides

@Module
class WeatherActivityModule {

    @Provides
    fun provideWeatherActivityLogic(activity: WeatherActivity, weatherVM: WeatherVM): WeatherActivityLogic {
        return WeatherActivityLogic(activity, weatherVM)
    }

    @Provides
    fun provideWeatherVM(activity: WeatherActivity, weatherViewModelFactory: WeatherVMFactory): WeatherVM {
        // A ViewModelProvider bound to the activity returns the same WeatherVM on repeated calls
        // for as long as that activity's view model store lives.
        return ViewModelProvider(activity, weatherViewModelFactory).get(WeatherVM::class.java)
    }

    @Provides
    fun provideWeatherVMFactory(application: Application, weatherRepo: WeatherRepo): WeatherVMFactory {
        return WeatherVMFactory(application, weatherRepo)
    }

}
