/*
 * Dagger module for the wizard's area step. It builds a UserDashBoardViewModelFactory from the
 * Application and the dashboard repository, uses it to get a UserDashBoardViewModel owned by the
 * AreaFragment, and gives the fragment and that view model to AreaFragmentLogic.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.di

import android.app.Application

import androidx.lifecycle.ViewModelProvider

import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.fragments.area.view.AreaFragment
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.fragments.area.view.AreaFragmentLogic
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModelFactory
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository

import dagger.Module
import dagger.Provides

@Module
class AreaFragmentModule {

    @Provides
    fun provideAreaFragmentLogic(areaFragment: AreaFragment, userDashBoardViewModel: UserDashBoardViewModel): AreaFragmentLogic {
        return AreaFragmentLogic(areaFragment, userDashBoardViewModel)
    }

    @Provides
    fun provideUserDashBoardViewModel(
        areaFragment: AreaFragment,
        userDashBoardViewModelFactory: UserDashBoardViewModelFactory
    ): UserDashBoardViewModel {
        // The AreaFragment is the owner, so this view model lives and is cleared with the
        // fragment. It is a different instance from the ones the activity and the sibling pages
        // get from their own modules.
        return ViewModelProvider(areaFragment, userDashBoardViewModelFactory).get(UserDashBoardViewModel::class.java)
    }

    @Provides
    fun provideUserDashBoardViewModelFactory(
        application: Application,
        geoDashBoardRepository: GeoDashBoardRepository
    ): UserDashBoardViewModelFactory {
        // Each request for the view model builds a new factory, but ViewModelProvider returns the
        // instance the fragment already holds.
        return UserDashBoardViewModelFactory(application, geoDashBoardRepository)
    }
}
