/*
 * Dagger bindings for the splash screen. A UserDashBoardViewModelFactory built from the
 * Application and GeoDashBoardRepository produces a UserDashBoardViewModel scoped to
 * SplashScreenActivity. That view model goes into SplashScreenActivityLogic together with the
 * activity.
 */
package com.fenriria.geokrishi_farm_adbl.features.splashscreen.di

import android.app.Application

import androidx.lifecycle.ViewModelProvider

import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModelFactory
import com.fenriria.geokrishi_farm_adbl.features.splashscreen.view.SplashScreenActivity
import com.fenriria.geokrishi_farm_adbl.features.splashscreen.view.SplashScreenActivityLogic
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository

import dagger.Module
import dagger.Provides

@Module
class SplashScreenActivityModule {

    @Provides
    fun provideSplashScreenActivityLogic(activity: SplashScreenActivity, userDashBoardViewModel: UserDashBoardViewModel) =
        SplashScreenActivityLogic(activity, userDashBoardViewModel)

    /**
     * ViewModelProvider returns the activity's stored instance when one exists, so injections
     * across a recreation share one view model.
     */
    @Provides
    fun provideUserDashBoardViewModel(activity: SplashScreenActivity, factory: UserDashBoardViewModelFactory): UserDashBoardViewModel =
        ViewModelProvider(activity, factory)[UserDashBoardViewModel::class.java]

    /**
     * There is no scope annotation, so each request builds a new factory.
     */
    @Provides
    fun provideUserDashBoardViewModelFactory(application: Application, repository: GeoDashBoardRepository) =
        UserDashBoardViewModelFactory(application, repository)
}
