/*
 * Dagger module that builds the farmer dashboard's logic object and its view model. Construction
 * chains through the three providers: the factory gets the Application and a
 * GeoDashBoardRepository, ViewModelProvider uses that factory to obtain a UserDashBoardViewModel
 * scoped to FarmerDashboardActivity, and FarmerDashBoardActivityLogic receives both the activity
 * and that view model.
 */
package com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.addfarm.di.di

import android.app.Application

import androidx.lifecycle.ViewModelProvider

import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.view.FarmerDashBoardActivityLogic
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.view.FarmerDashboardActivity
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModelFactory
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository

import dagger.Module
import dagger.Provides

@Module
class FarmerDashBoardActivityModule {


    @Provides
    fun provideFarmerDashBoardActivityLogic(
        activity: FarmerDashboardActivity,
        userDashBoardViewModel: UserDashBoardViewModel
    ): FarmerDashBoardActivityLogic {
        return FarmerDashBoardActivityLogic(activity, userDashBoardViewModel)
    }

    @Provides
    fun provideUserDashBoardViewModel(
        activity: FarmerDashboardActivity,
        userDashBoardViewModelFactory: UserDashBoardViewModelFactory
    ): UserDashBoardViewModel {
        // ViewModelProvider returns the instance already stored for this activity if one exists,
        // so the factory only runs on first creation. Later provisions in the same activity get
        // the same view model.
        return ViewModelProvider(
            activity,
            userDashBoardViewModelFactory
        )[UserDashBoardViewModel::class.java]
    }

    @Provides
    fun provideUserDashBoardViewModelFactory(
        application: Application,
        dcaCoopDashBoardRepository: GeoDashBoardRepository
    ): UserDashBoardViewModelFactory {
        return UserDashBoardViewModelFactory(application, dcaCoopDashBoardRepository)
    }
}
