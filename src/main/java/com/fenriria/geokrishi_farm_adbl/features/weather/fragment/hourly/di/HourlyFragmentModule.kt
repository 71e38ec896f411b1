/*
 * Dagger module that builds the hourly weather screen's dependencies as a chain: the Application
 * and GeoDashBoardRepository go into a UserDashBoardViewModelFactory, that factory yields a
 * UserDashBoardViewModel tied to the HourlyFragment, and the fragment plus that view model build
 * the HourlyFragmentLogic.
 */
package com.fenriria.geokrishi_farm_adbl.features.weather.fragment.hourly.di

import android.app.Application

import androidx.lifecycle.ViewModelProvider

import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModelFactory
import com.fenriria.geokrishi_farm_adbl.features.weather.fragment.hourly.view.HourlyFragment
import com.fenriria.geokrishi_farm_adbl.features.weather.fragment.hourly.view.HourlyFragmentLogic
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository

import dagger.Module
import dagger.Provides

@Module
class HourlyFragmentModule {

    @Provides
    fun provideUserDashBoardViewModel(
        fragment: HourlyFragment,
        userDashBoardViewModelFactory: UserDashBoardViewModelFactory
    ): UserDashBoardViewModel {
        // ViewModelProvider keyed on the fragment hands back the view model already stored for
        // that fragment if one exists, so the factory only creates it the first time.
        return ViewModelProvider(fragment, userDashBoardViewModelFactory).get(UserDashBoardViewModel::class.java)
    }

    @Provides
    fun provideUserDashBoardViewModelFactory(
        application: Application,
        dcaCoopDashBoardRepository: GeoDashBoardRepository
    ): UserDashBoardViewModelFactory {
        return UserDashBoardViewModelFactory(
            application,
            dcaCoopDashBoardRepository
        )
    }

    @Provides
    fun provideHourlyFragmentLogic(
        fragment: HourlyFragment,
        userDashBoardViewModel: UserDashBoardViewModel
    ): HourlyFragmentLogic {
        return HourlyFragmentLogic(fragment, userDashBoardViewModel)
    }

}
