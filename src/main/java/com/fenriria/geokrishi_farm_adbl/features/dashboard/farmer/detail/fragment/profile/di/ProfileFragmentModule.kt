/*
 * Dagger module that supplies ProfileFragment's logic object. It builds
 * UserDashBoardViewModelFactory from the Application and GeoDashBoardRepository, uses that factory
 * to get a UserDashBoardViewModel scoped to the fragment, and passes the fragment and view model
 * into ProfileFragmentLogic.
 */
package com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.fragment.profile.di

import android.app.Application

import androidx.lifecycle.ViewModelProvider

import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.fragment.profile.view.ProfileFragment
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.fragment.profile.view.ProfileFragmentLogic
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModelFactory
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository

import dagger.Module
import dagger.Provides

@Module
class ProfileFragmentModule {

    @Provides
    fun provideProfileFragmentNewLogic(
        fragment: ProfileFragment, userDashBoardViewModel: UserDashBoardViewModel
    ): ProfileFragmentLogic {
        return ProfileFragmentLogic(fragment, userDashBoardViewModel)
    }

    @Provides
    fun provideUserDashBoardViewModel(
        fragment: ProfileFragment,
        userDashBoardViewModelFactory: UserDashBoardViewModelFactory
    ): UserDashBoardViewModel {
        // ViewModelProvider keyed to the fragment returns the view model already stored for that
        // fragment, for example after a configuration change, and uses the factory only when none
        // exists yet.
        return ViewModelProvider(
            fragment,
            userDashBoardViewModelFactory
        ).get(
            UserDashBoardViewModel::class.java
        )
    }

    @Provides
    fun provideUserDashBoardViewModelFactory(
        application: Application,
        dcaCoopDashBoardRepository: GeoDashBoardRepository
    )
            : UserDashBoardViewModelFactory {
        // The repository parameter's name differs from its type, but it is passed straight to the
        // factory.
        return UserDashBoardViewModelFactory(application, dcaCoopDashBoardRepository)
    }

}
