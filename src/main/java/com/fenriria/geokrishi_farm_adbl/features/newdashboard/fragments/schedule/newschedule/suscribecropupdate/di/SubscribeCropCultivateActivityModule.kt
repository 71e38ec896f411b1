/*
 * Dagger providers for the crop plan screen. They supply a UserDashBoardViewModelFactory built
 * from the application and GeoDashBoardRepository, the activity's view model obtained through that
 * factory, and SubscribeCropCultivateActivityLogic built from the activity and that view model.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.schedule.newschedule.suscribecropupdate.di

import android.app.Application

import androidx.lifecycle.ViewModelProvider

import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.schedule.newschedule.suscribecropupdate.view.SubscribeCropCultivateActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.schedule.newschedule.suscribecropupdate.view.SubscribeCropCultivateActivityLogic
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModelFactory
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository

import dagger.Module
import dagger.Provides

@Module
class SubscribeCropCultivateActivityModule {

    @Provides
    fun provideSubscribeCropCultivateActivityLogic(subscribeCropCultivateActivity: SubscribeCropCultivateActivity, userDashBoardViewModel: UserDashBoardViewModel): SubscribeCropCultivateActivityLogic {
        // The logic keeps a reference to the activity, which SubscribeCropFarmListener later
        // reaches through logic.activity.
        return SubscribeCropCultivateActivityLogic(subscribeCropCultivateActivity, userDashBoardViewModel)
    }

    @Provides
    fun provideUserDashBoardViewModel(
        subscribeCropCultivateActivity: SubscribeCropCultivateActivity,
        userDashBoardViewModelFactory: UserDashBoardViewModelFactory
    ): UserDashBoardViewModel {
        // The view model is keyed to the activity's ViewModelStore, so anything that reaches it
        // through the logic sees the same instance, including across configuration changes.
        return ViewModelProvider(subscribeCropCultivateActivity, userDashBoardViewModelFactory).get(UserDashBoardViewModel::class.java)
    }

    @Provides
    fun provideUserDashBoardViewModelFactory(
        application: Application,
        geoDashBoardRepository: GeoDashBoardRepository
    ): UserDashBoardViewModelFactory {
        return UserDashBoardViewModelFactory(application, geoDashBoardRepository)
    }
}
