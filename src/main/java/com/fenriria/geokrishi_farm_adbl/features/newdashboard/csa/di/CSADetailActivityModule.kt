/*
 * Dagger module for CSADetailActivity. It builds the factory from the Application and
 * GeoDashBoardRepository, gets the activity-owned UserDashBoardViewModel through it, and passes
 * that view model with the activity to CSADetailActivityLogic.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.di

import android.app.Application

import androidx.lifecycle.ViewModelProvider

import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.view.CSADetailActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.view.CSADetailActivityLogic
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModelFactory
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository

import dagger.Module
import dagger.Provides

@Module
class CSADetailActivityModule {

    @Provides
    fun provideCSADetailActivityLogic(cSADetailActivity: CSADetailActivity, userDashBoardViewModel: UserDashBoardViewModel): CSADetailActivityLogic {
        return CSADetailActivityLogic(cSADetailActivity, userDashBoardViewModel)
    }

    @Provides
    fun provideUserDashBoardViewModel(
        cSADetailActivity: CSADetailActivity,
        userDashBoardViewModelFactory: UserDashBoardViewModelFactory
    ): UserDashBoardViewModel {
        // The activity is the owner, so repeated provisions and configuration changes return the
        // same view model. The factory runs only when none exists yet.
        return ViewModelProvider(cSADetailActivity, userDashBoardViewModelFactory).get(UserDashBoardViewModel::class.java)
    }

    @Provides
    fun provideUserDashBoardViewModelFactory(
        application: Application,
        geoDashBoardRepository: GeoDashBoardRepository
    ): UserDashBoardViewModelFactory {
        return UserDashBoardViewModelFactory(application, geoDashBoardRepository)
    }
}
