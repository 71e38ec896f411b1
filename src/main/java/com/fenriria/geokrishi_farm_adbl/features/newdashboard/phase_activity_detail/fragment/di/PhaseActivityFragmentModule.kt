/*
 * Wires each PhaseActivityFragment page: PhaseActivityFragmentLogic gets the fragment and a
 * UserDashBoardViewModel kept in that fragment's own ViewModelStore. When the store has none, the
 * factory creates one from the Application and GeoDashBoardRepository. The providers are unscoped,
 * so each injection builds a new logic object and a new factory.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.phase_activity_detail.fragment.di

import android.app.Application

import androidx.lifecycle.ViewModelProvider

import com.fenriria.geokrishi_farm_adbl.features.newdashboard.phase_activity_detail.fragment.view.PhaseActivityFragment
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.phase_activity_detail.fragment.view.PhaseActivityFragmentLogic
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModelFactory
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository

import dagger.Module
import dagger.Provides

@Module
class PhaseActivityFragmentModule {

    @Provides
    fun providePhaseActivityFragmentNewLogic(phaseActivityFragment: PhaseActivityFragment, userDashBoardViewModel: UserDashBoardViewModel): PhaseActivityFragmentLogic {
        return PhaseActivityFragmentLogic(phaseActivityFragment, userDashBoardViewModel)
    }

    @Provides
    fun provideUserDashBoardViewModel(
        phaseActivityFragment: PhaseActivityFragment,
        userDashBoardViewModelFactory: UserDashBoardViewModelFactory
    ): UserDashBoardViewModel {
        // Owner is the fragment, not its activity: every page that PhaseActivityFragmentAdapter
        // creates gets its own ViewModel. The fragment must be attached when this runs, since a
        // detached fragment's ViewModelStore cannot be read.
        return ViewModelProvider(phaseActivityFragment, userDashBoardViewModelFactory).get(UserDashBoardViewModel::class.java)
    }

    @Provides
    fun provideUserDashBoardViewModelFactory(
        application: Application,
        geoDashBoardRepository: GeoDashBoardRepository
    ): UserDashBoardViewModelFactory {
        return UserDashBoardViewModelFactory(application, geoDashBoardRepository)
    }
}
