/*
 * Supplies FarmFragment's logic object and the two view models it needs, for Dagger. Each view
 * model comes from a ViewModelProvider scoped to the fragment. Its factory builds it from the
 * Application and a repository. FarmFragmentLogic is built from the fragment and the two view
 * models this module provides.
 */
package com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.fragment.farm.di

import android.app.Application

import androidx.lifecycle.ViewModelProvider

import com.fenriria.geokrishi_farm_adbl.application.MainApplication
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.fragment.farm.view.FarmFragment
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.fragment.farm.view.FarmFragmentLogic
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModelFactory
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserViewModelFactory
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository
import com.fenriria.geokrishi_farm_adbl.repositories.GeoProfileRepository

import dagger.Module
import dagger.Provides

@Module
class FarmFragmentModule {

    @Provides
    fun provideFarmFragmentLogic(fragment: FarmFragment, userDashBoardViewModel: UserDashBoardViewModel, userViewModel: UserViewModel) =
        FarmFragmentLogic(fragment, userDashBoardViewModel, userViewModel)

    /**
     * ViewModelProvider returns the view model already kept for this fragment if there is one. The
     * factory is used only when none exists, so the instance outlives configuration changes of the
     * fragment.
     */
    @Provides
    fun provideUserDashBoardViewModel(fragment: FarmFragment, factory: UserDashBoardViewModelFactory): UserDashBoardViewModel =
        ViewModelProvider(fragment, factory)[UserDashBoardViewModel::class.java]

    @Provides
    fun provideUserDashBoardViewModelFactory(application: Application, repository: GeoDashBoardRepository) =
        UserDashBoardViewModelFactory(application, repository)

    @Provides
    fun provideUserViewModel(fragment: FarmFragment, factory: UserViewModelFactory): UserViewModel =
        ViewModelProvider(fragment, factory)[UserViewModel::class.java]

    /**
     * The cast throws ClassCastException unless the running Application is a MainApplication.
     */
    @Provides
    fun provideUserViewModelFactory(application: Application, repository: GeoProfileRepository) =
        UserViewModelFactory(application as MainApplication, repository)
}
