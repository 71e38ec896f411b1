/*
 * Wires PhaseActivityDetailActivity: PhaseActivityDetailActivityLogic takes the activity and a
 * UserDashBoardViewModel. The ViewModel is looked up in, or created into, the activity's
 * ViewModelStore. When it must be created, the factory does so from the Application and
 * GeoDashBoardRepository. Every provider is unscoped; only the ViewModel is shared across calls,
 * through the store.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.phase_activity_detail.di

import android.app.Application

import androidx.lifecycle.ViewModelProvider

import com.fenriria.geokrishi_farm_adbl.features.newdashboard.phase_activity_detail.view.PhaseActivityDetailActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.phase_activity_detail.view.PhaseActivityDetailActivityLogic
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModelFactory
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository

import dagger.Module
import dagger.Provides

@Module
class PhaseActivityDetailActivityModule {

    @Provides
    fun providePhaseActivityDetailActivityLogic(phaseActivityDetailActivity: PhaseActivityDetailActivity, userDashBoardViewModel: UserDashBoardViewModel): PhaseActivityDetailActivityLogic {
        return PhaseActivityDetailActivityLogic(phaseActivityDetailActivity, userDashBoardViewModel)
    }

    @Provides
    fun provideUserDashBoardViewModel(
        phaseActivityDetailActivity: PhaseActivityDetailActivity,
        userDashBoardViewModelFactory: UserDashBoardViewModelFactory
    ): UserDashBoardViewModel {
        // Keyed by the activity, so this instance is not the one PhaseActivityFragmentModule gives
        // the pages shown inside this activity.
        return ViewModelProvider(phaseActivityDetailActivity, userDashBoardViewModelFactory).get(UserDashBoardViewModel::class.java)
    }

    @Provides
    fun provideUserDashBoardViewModelFactory(
        application: Application,
        geoDashBoardRepository: GeoDashBoardRepository
    ): UserDashBoardViewModelFactory {
        return UserDashBoardViewModelFactory(application, geoDashBoardRepository)
    }
}
