/*
 * Dagger module that builds the login screen's logic. The factory is made from the Application,
 * cast to MainApplication, and the profile repository. The UserViewModel is then fetched through
 * ViewModelProvider with the LoginActivity as owner, and LoginActivityLogic receives both that
 * activity and that view model.
 */
package com.fenriria.geokrishi_farm_adbl.features.login.di

import android.app.Application

import androidx.lifecycle.ViewModelProvider

import com.fenriria.geokrishi_farm_adbl.application.MainApplication
import com.fenriria.geokrishi_farm_adbl.features.login.view.LoginActivity
import com.fenriria.geokrishi_farm_adbl.features.login.view.LoginActivityLogic
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserViewModelFactory
import com.fenriria.geokrishi_farm_adbl.repositories.GeoProfileRepository

import dagger.Module
import dagger.Provides

@Module
class LoginActivityModule {

    @Provides
    fun provideLoginActivityLogic(activity: LoginActivity, userViewModel: UserViewModel) = LoginActivityLogic(activity, userViewModel)

    @Provides
    fun provideUserViewModel(activity: LoginActivity, factory: UserViewModelFactory): UserViewModel =
        ViewModelProvider(activity, factory)[UserViewModel::class.java]

    /**
     * The cast throws ClassCastException if the bound Application is not a MainApplication.
     */
    @Provides
    fun provideUserViewModelFactory(application: Application, repository: GeoProfileRepository) =
        UserViewModelFactory(application as MainApplication, repository)
}
