/*
 * Dagger bindings for the last intro slide. A UserDashBoardViewModelFactory built from the
 * Application and GeoDashBoardRepository produces a UserDashBoardViewModel tied to
 * ThirdSlideFragment. That view model goes into ThirdSlideFragmentLogic together with the
 * fragment.
 */
package com.fenriria.geokrishi_farm_adbl.features.splashscreen.fragment.third_fragment.di

import android.app.Application

import androidx.lifecycle.ViewModelProvider

import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModelFactory
import com.fenriria.geokrishi_farm_adbl.features.splashscreen.fragment.third_fragment.view.ThirdSlideFragment
import com.fenriria.geokrishi_farm_adbl.features.splashscreen.fragment.third_fragment.view.ThirdSlideFragmentLogic
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository

import dagger.Module
import dagger.Provides

@Module
class ThirdSlideFragmentModule {

    @Provides
    fun provideThirdSlideFragmentLogic(fragment: ThirdSlideFragment, userDashBoardViewModel: UserDashBoardViewModel) =
        ThirdSlideFragmentLogic(fragment, userDashBoardViewModel)

    /**
     * The view model is keyed to the fragment's own store rather than its activity's, so it is a
     * different instance from the splash activity's view model.
     */
    @Provides
    fun provideUserDashBoardViewModel(fragment: ThirdSlideFragment, factory: UserDashBoardViewModelFactory): UserDashBoardViewModel =
        ViewModelProvider(fragment, factory)[UserDashBoardViewModel::class.java]

    /**
     * There is no scope annotation, so each request builds a new factory.
     */
    @Provides
    fun provideUserDashBoardViewModelFactory(application: Application, repository: GeoDashBoardRepository) =
        UserDashBoardViewModelFactory(application, repository)
}
