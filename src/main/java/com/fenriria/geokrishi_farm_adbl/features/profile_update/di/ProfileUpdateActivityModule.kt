/*
 * Supplies the profile screen's objects to Dagger as a chain. The factory is built from the
 * Application and GeoDashBoardRepository. The factory yields the UserDashBoardViewModel, and the
 * view model together with the activity yields ProfileUpdateActivityLogic.
 */
package com.fenriria.geokrishi_farm_adbl.features.profile_update.di

import android.app.Application

import androidx.lifecycle.ViewModelProvider

import com.fenriria.geokrishi_farm_adbl.features.profile_update.view.ProfileUpdateActivity
import com.fenriria.geokrishi_farm_adbl.features.profile_update.view.ProfileUpdateActivityLogic
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModelFactory
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository

import dagger.Module
import dagger.Provides

@Module
class ProfileUpdateActivityModule {

    @Provides
    fun provideProfileUpdateActivityLogic(activity: ProfileUpdateActivity, userDashBoardViewModel: UserDashBoardViewModel) =
        ProfileUpdateActivityLogic(activity, userDashBoardViewModel)

    /**
     * The provider is keyed on the activity, so it returns the view model that activity already
     * holds, for example after a rotation. The factory is used only when no such view model exists
     * yet.
     */
    @Provides
    fun provideUserDashBoardViewModel(activity: ProfileUpdateActivity, factory: UserDashBoardViewModelFactory): UserDashBoardViewModel =
        ViewModelProvider(activity, factory)[UserDashBoardViewModel::class.java]

    @Provides
    fun provideUserDashBoardViewModelFactory(application: Application, repository: GeoDashBoardRepository) =
        UserDashBoardViewModelFactory(application, repository)
}
