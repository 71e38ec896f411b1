/*
 * Dagger module for CSACategoryActivity. A factory over the Application and GeoDashBoardRepository
 * creates a UserDashBoardViewModel owned by the activity, and that view model goes with the
 * activity into CSACategoryActivityLogic.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.di

import android.app.Application

import androidx.lifecycle.ViewModelProvider

import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.csa_category.view.CSACategoryActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.csa_category.view.CSACategoryActivityLogic
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModelFactory
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository

import dagger.Module
import dagger.Provides

@Module
class CSACategoryActivityModule {

    @Provides
    fun provideCSACategoryActivityLogic(cSACategoryActivity: CSACategoryActivity, userDashBoardViewModel: UserDashBoardViewModel): CSACategoryActivityLogic {
        return CSACategoryActivityLogic(cSACategoryActivity, userDashBoardViewModel)
    }

    @Provides
    fun provideUserDashBoardViewModel(
        cSACategoryActivity: CSACategoryActivity,
        userDashBoardViewModelFactory: UserDashBoardViewModelFactory
    ): UserDashBoardViewModel {
        // The activity is the owner, so the view model survives configuration changes. Any other
        // lookup of UserDashBoardViewModel on this activity gets this same instance; the factory
        // is used only for the first creation.
        return ViewModelProvider(cSACategoryActivity, userDashBoardViewModelFactory).get(UserDashBoardViewModel::class.java)
    }

    @Provides
    fun provideUserDashBoardViewModelFactory(
        application: Application,
        geoDashBoardRepository: GeoDashBoardRepository
    ): UserDashBoardViewModelFactory {
        return UserDashBoardViewModelFactory(application, geoDashBoardRepository)
    }
}
