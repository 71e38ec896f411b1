/*
 * Dagger module for CropHealthResponseActivity. It builds the view-model factory from the
 * Application and GeoDashBoardRepository, and uses that factory to get the UserDashBoardViewModel
 * scoped to the activity. It then hands that view model, together with the activity, to
 * CropHealthResponseActivityLogic.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.crop_health_response.di

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.crop_health_response.view.CropHealthResponseActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.crop_health_response.view.CropHealthResponseActivityLogic
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModelFactory
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository
import dagger.Module
import dagger.Provides

@Module
class CropHealthResponseActivityModule {

    @Provides
    fun provideCropHealthResponseActivityLogic(activity: CropHealthResponseActivity, userDashBoardViewModel: UserDashBoardViewModel): CropHealthResponseActivityLogic {
        return CropHealthResponseActivityLogic(activity, userDashBoardViewModel)
    }

    @Provides
    fun provideUserDashBoardViewModel(
        activity: CropHealthResponseActivity,
        userDashBoardViewModelFactory: UserDashBoardViewModelFactory
    ): UserDashBoardViewModel {
        // ViewModelProvider keeps one UserDashBoardViewModel per activity store, so every
        // provision within the same activity returns the same instance, and it survives
        // configuration changes. The factory is used only when no instance exists yet.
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
