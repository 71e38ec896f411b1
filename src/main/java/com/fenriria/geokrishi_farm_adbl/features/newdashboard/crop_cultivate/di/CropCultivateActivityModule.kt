/*
 * Dagger module for the add-crop wizard activity. It builds a UserDashBoardViewModelFactory from
 * the Application and the dashboard repository, gets a UserDashBoardViewModel owned by the
 * CropCultivateActivity, and passes the activity and that view model into
 * CropCultivateActivityLogic.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.di

import android.app.Application

import androidx.lifecycle.ViewModelProvider

import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.view.CropCultivateActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.view.CropCultivateActivityLogic
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModelFactory
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository

import dagger.Module
import dagger.Provides

@Module
class CropCultivateActivityModule {

    @Provides
    fun provideCropCultivateActivityLogic(cropCultivateActivity: CropCultivateActivity, userDashBoardViewModel: UserDashBoardViewModel): CropCultivateActivityLogic {
        return CropCultivateActivityLogic(cropCultivateActivity, userDashBoardViewModel)
    }

    @Provides
    fun provideUserDashBoardViewModel(
        cropCultivateActivity: CropCultivateActivity,
        userDashBoardViewModelFactory: UserDashBoardViewModelFactory
    ): UserDashBoardViewModel {
        // The activity is the owner, so the view model survives configuration changes and is
        // cleared when the activity finishes. The wizard's fragments get separate instances
        // through their own modules.
        return ViewModelProvider(cropCultivateActivity, userDashBoardViewModelFactory).get(UserDashBoardViewModel::class.java)
    }

    @Provides
    fun provideUserDashBoardViewModelFactory(
        application: Application,
        geoDashBoardRepository: GeoDashBoardRepository
    ): UserDashBoardViewModelFactory {
        // A fresh factory is built each time, and ViewModelProvider only uses it when the activity
        // has no UserDashBoardViewModel yet.
        return UserDashBoardViewModelFactory(application, geoDashBoardRepository)
    }
}
