/*
 * Supplies ChangePasswordActivity's injection: the activity logic needs the view model, which is
 * fetched through a factory built from the Application and GeoDashBoardRepository.
 */
package com.fenriria.geokrishi_farm_adbl.features.changepassword.di

import android.app.Application

import androidx.lifecycle.ViewModelProvider

import com.fenriria.geokrishi_farm_adbl.features.changepassword.view.ChangePasswordActivity
import com.fenriria.geokrishi_farm_adbl.features.changepassword.view.ChangePasswordActivityLogic
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModelFactory
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository

import dagger.Module
import dagger.Provides

@Module
class ChangePasswordActivityModule {

    @Provides
    fun provideChangePasswordActivityLogic(activity: ChangePasswordActivity, userDashBoardViewModel: UserDashBoardViewModel) =
        ChangePasswordActivityLogic(activity, userDashBoardViewModel)

    /**
     * ViewModelProvider keeps the view model in the activity's store, so after recreation the
     * earlier instance comes back and the factory's create is not called again.
     */
    @Provides
    fun provideUserDashBoardViewModel(activity: ChangePasswordActivity, factory: UserDashBoardViewModelFactory): UserDashBoardViewModel =
        ViewModelProvider(activity, factory)[UserDashBoardViewModel::class.java]

    @Provides
    fun provideUserDashBoardViewModelFactory(application: Application, repository: GeoDashBoardRepository) =
        UserDashBoardViewModelFactory(application, repository)
}
