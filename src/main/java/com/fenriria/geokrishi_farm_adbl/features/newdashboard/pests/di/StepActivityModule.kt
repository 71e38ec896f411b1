/*
 * Supplies StepActivity's activityLogic: StepActivityLogic gets the activity and a
 * UserDashBoardViewModel kept in StepActivity's ViewModelStore. The factory, built from the
 * Application and GeoDashBoardRepository, is only asked to create a ViewModel when that store has
 * none.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.pests.di

import android.app.Application

import androidx.lifecycle.ViewModelProvider

import com.fenriria.geokrishi_farm_adbl.features.newdashboard.pests.steps.view.StepActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.pests.steps.view.StepActivityLogic
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModelFactory
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository

import dagger.Module
import dagger.Provides

@Module
class StepActivityModule {

    @Provides
    fun provideStepActivityLogic(stepActivity: StepActivity, userDashBoardViewModel: UserDashBoardViewModel): StepActivityLogic {
        return StepActivityLogic(stepActivity, userDashBoardViewModel)
    }

    @Provides
    fun provideUserDashBoardViewModel(
        stepActivity: StepActivity,
        userDashBoardViewModelFactory: UserDashBoardViewModelFactory
    ): UserDashBoardViewModel {
        // Scoped to StepActivity, so the same instance survives rotation, but other screens get
        // their own from their own modules.
        return ViewModelProvider(stepActivity, userDashBoardViewModelFactory).get(UserDashBoardViewModel::class.java)
    }

    @Provides
    fun provideUserDashBoardViewModelFactory(
        application: Application,
        geoDashBoardRepository: GeoDashBoardRepository
    ): UserDashBoardViewModelFactory {
        return UserDashBoardViewModelFactory(application, geoDashBoardRepository)
    }
}
