/*
 * Dagger module that builds what CropHealthActivity needs. The factory is made from the
 * Application and GeoDashBoardRepository, the factory creates the UserDashBoardViewModel owned by
 * the activity, and that view model goes with the activity into CropHealthActivityLogic.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_health.di

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_health.view.CropHealthActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_health.view.CropHealthActivityLogic
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModelFactory
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository
import dagger.Module
import dagger.Provides

@Module
class CropHealthActivityModule {

    @Provides
    fun provideCropHealthActivityLogic(activity: CropHealthActivity, userDashBoardViewModel: UserDashBoardViewModel): CropHealthActivityLogic {
        return CropHealthActivityLogic(activity, userDashBoardViewModel)
    }

    @Provides
    fun provideUserDashBoardViewModel(
        activity: CropHealthActivity,
        userDashBoardViewModelFactory: UserDashBoardViewModelFactory
    ): UserDashBoardViewModel {
        // ViewModelProvider with the activity as owner returns the same instance for the
        // activity's whole life, including across configuration changes. The factory is used only
        // when no instance exists yet.
        return ViewModelProvider(activity, userDashBoardViewModelFactory).get(UserDashBoardViewModel::class.java)
    }

    @Provides
    fun provideUserDashBoardViewModelFactory(
        application: Application,
        geoDashBoardRepository: GeoDashBoardRepository
    ): UserDashBoardViewModelFactory {
        return UserDashBoardViewModelFactory(application, geoDashBoardRepository)
    }
}
