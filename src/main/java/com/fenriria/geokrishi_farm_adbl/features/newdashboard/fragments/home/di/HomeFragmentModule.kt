/*
 * Dagger module for HomeFragment. The factory is built from the Application and
 * GeoDashBoardRepository, the UserDashBoardViewModel comes from the fragment's own
 * ViewModelProvider, and HomeFragmentLogic is built over the fragment and that view model.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.di

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.view.HomeFragment
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.view.HomeFragmentLogic
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModelFactory
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository
import dagger.Module
import dagger.Provides

@Module
class HomeFragmentModule {

    @Provides
    fun provideHomeFragmentLogic(fragment: HomeFragment, userDashBoardViewModel: UserDashBoardViewModel) =
        HomeFragmentLogic(fragment, userDashBoardViewModel)

    @Provides
    fun provideUserDashBoardViewModel(fragment: HomeFragment, factory: UserDashBoardViewModelFactory): UserDashBoardViewModel =
        ViewModelProvider(fragment, factory).get(UserDashBoardViewModel::class.java)

    @Provides
    fun provideUserDashBoardViewModelFactory(application: Application, repository: GeoDashBoardRepository) =
        UserDashBoardViewModelFactory(application, repository)
}
