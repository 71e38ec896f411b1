/*
 * Supplies CommonHealthActivity's screen logic through Dagger. A UserDashBoardViewModelFactory
 * built from the Application and GeoDashBoardRepository feeds ViewModelProvider, and the logic is
 * built from the activity and the resulting view model.
 */
package com.fenriria.geokrishi_farm_adbl.features.common_health_responses.di

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.fenriria.geokrishi_farm_adbl.features.common_health_responses.view.CommonHealthActivity
import com.fenriria.geokrishi_farm_adbl.features.common_health_responses.view.CommonHealthActivityLogic
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModelFactory
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository
import dagger.Module
import dagger.Provides

@Module
class CommonHealthActivityModule {

    @Provides
    fun provideCommonHealthActivityLogic(activity: CommonHealthActivity, userDashBoardViewModel: UserDashBoardViewModel): CommonHealthActivityLogic {
        return CommonHealthActivityLogic(activity, userDashBoardViewModel)
    }

    @Provides
    fun provideUserDashBoardViewModel(
        activity: CommonHealthActivity,
        userDashBoardViewModelFactory: UserDashBoardViewModelFactory
    ): UserDashBoardViewModel {
        // ViewModelProvider keys the view model to the activity's ViewModelStore. Repeated
        // provisions for the same activity, including after configuration changes, return one
        // instance, and the factory builds it only the first time.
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
