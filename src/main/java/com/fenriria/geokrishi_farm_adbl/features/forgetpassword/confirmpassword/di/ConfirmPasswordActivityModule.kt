/*
 * Wires ConfirmPasswordActivity's logic for Dagger. A UserDashBoardViewModelFactory built from the
 * Application and GeoDashBoardRepository feeds ViewModelProvider, and the resulting view model and
 * the activity build ConfirmPasswordActivityLogic.
 */
package com.fenriria.geokrishi_farm_adbl.features.forgetpassword.confirmpassword.di

import android.app.Application

import androidx.lifecycle.ViewModelProvider

import com.fenriria.geokrishi_farm_adbl.features.forgetpassword.confirmpassword.view.ConfirmPasswordActivity
import com.fenriria.geokrishi_farm_adbl.features.forgetpassword.confirmpassword.view.ConfirmPasswordActivityLogic
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModelFactory
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository

import dagger.Module
import dagger.Provides

@Module
class ConfirmPasswordActivityModule {

    @Provides
    fun provideConfirmPasswordActivityLogic(activity: ConfirmPasswordActivity, userDashBoardViewModel: UserDashBoardViewModel) =
        ConfirmPasswordActivityLogic(activity, userDashBoardViewModel)

    /**
     * The view model is keyed to the activity's ViewModelStore. All provisions for the same
     * activity, including across configuration changes, share one view model, and the factory
     * builds it only the first time.
     */
    @Provides
    fun provideUserDashBoardViewModel(activity: ConfirmPasswordActivity, factory: UserDashBoardViewModelFactory): UserDashBoardViewModel =
        ViewModelProvider(activity, factory)[UserDashBoardViewModel::class.java]

    @Provides
    fun provideUserDashBoardViewModelFactory(application: Application, repository: GeoDashBoardRepository) =
        UserDashBoardViewModelFactory(application, repository)
}
