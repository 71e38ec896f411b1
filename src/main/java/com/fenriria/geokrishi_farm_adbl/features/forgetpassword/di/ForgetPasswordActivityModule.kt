/*
 * Dagger module for the forgotten-password screen. It builds the view-model factory from the
 * Application and the repository, uses it to get a view model scoped to the activity, and hands
 * the activity and that view model to ForgetPasswordActivityLogic.
 */
package com.fenriria.geokrishi_farm_adbl.features.forgetpassword.di

import android.app.Application

import androidx.lifecycle.ViewModelProvider

import com.fenriria.geokrishi_farm_adbl.features.forgetpassword.view.ForgetPasswordActivity
import com.fenriria.geokrishi_farm_adbl.features.forgetpassword.view.ForgetPasswordActivityLogic
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModelFactory
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository

import dagger.Module
import dagger.Provides

@Module
class ForgetPasswordActivityModule {

    @Provides
    fun provideForgetPasswordActivityLogic(activity: ForgetPasswordActivity, userDashBoardViewModel: UserDashBoardViewModel) =
        ForgetPasswordActivityLogic(activity, userDashBoardViewModel)

    /**
     * There is no scope annotation, so this runs for each injection. ViewModelProvider still
     * returns the activity's existing instance and uses the factory only the first time, also
     * after a configuration change.
     */
    @Provides
    fun provideUserDashBoardViewModel(activity: ForgetPasswordActivity, factory: UserDashBoardViewModelFactory): UserDashBoardViewModel =
        ViewModelProvider(activity, factory)[UserDashBoardViewModel::class.java]

    @Provides
    fun provideUserDashBoardViewModelFactory(application: Application, repository: GeoDashBoardRepository) =
        UserDashBoardViewModelFactory(application, repository)
}
