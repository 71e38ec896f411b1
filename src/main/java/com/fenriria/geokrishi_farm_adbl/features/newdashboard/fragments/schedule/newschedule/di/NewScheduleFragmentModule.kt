/*
 * Dagger providers for the new schedule fragment. They build the view model factory from the
 * application and the dashboard repository, obtain the view model through it, and pass the
 * fragment and that view model to NewScheduleFragmentLogic.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.schedule.newschedule.di

import android.app.Application

import androidx.lifecycle.ViewModelProvider

import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.schedule.newschedule.view.NewScheduleFragment
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.schedule.newschedule.view.NewScheduleFragmentLogic
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModelFactory
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository

import dagger.Module
import dagger.Provides

@Module
class NewScheduleFragmentModule {

    @Provides
    fun provideNewScheduleFragmentLogic(newScheduleFragment: NewScheduleFragment, userDashBoardViewModel: UserDashBoardViewModel): NewScheduleFragmentLogic {
        return NewScheduleFragmentLogic(newScheduleFragment, userDashBoardViewModel)
    }

    @Provides
    fun provideUserDashBoardViewModel(
        newScheduleFragment: NewScheduleFragment,
        userDashBoardViewModelFactory: UserDashBoardViewModelFactory
    ): UserDashBoardViewModel {
        // The owner is the fragment, not its activity. The view model therefore lives in the
        // fragment's own store, is not shared with the host activity or sibling fragments, and is
        // cleared when the fragment is finally removed.
        return ViewModelProvider(newScheduleFragment, userDashBoardViewModelFactory).get(UserDashBoardViewModel::class.java)
    }

    @Provides
    fun provideUserDashBoardViewModelFactory(
        application: Application,
        geoDashBoardRepository: GeoDashBoardRepository
    ): UserDashBoardViewModelFactory {
        return UserDashBoardViewModelFactory(application, geoDashBoardRepository)
    }
}
