/*
 * Dagger module for the wizard's first page, the one that holds the category tabs. It builds a
 * UserDashBoardViewModelFactory from the Application and the dashboard repository, gets a
 * UserDashBoardViewModel owned by the CultivateCropFragment, and passes the fragment and that view
 * model into CultivateCropFragmentLogic.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.di

import android.app.Application

import androidx.lifecycle.ViewModelProvider

import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.fragments.cultivatecrop.view.CultivateCropFragment
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.fragments.cultivatecrop.view.CultivateCropFragmentLogic
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModelFactory
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository

import dagger.Module
import dagger.Provides

@Module
class CultivateCropFragmentModule {

    @Provides
    fun provideCultivateCropFragmentLogic(cultivateCropFragment: CultivateCropFragment, userDashBoardViewModel: UserDashBoardViewModel): CultivateCropFragmentLogic {
        return CultivateCropFragmentLogic(cultivateCropFragment, userDashBoardViewModel)
    }

    @Provides
    fun provideUserDashBoardViewModel(
        cultivateCropFragment: CultivateCropFragment,
        userDashBoardViewModelFactory: UserDashBoardViewModelFactory
    ): UserDashBoardViewModel {
        // The owner is the CultivateCropFragment, so this instance is separate from the activity's
        // and from those of the CropFragment pages nested in it. State kept here is not seen by
        // them.
        return ViewModelProvider(cultivateCropFragment, userDashBoardViewModelFactory).get(UserDashBoardViewModel::class.java)
    }

    @Provides
    fun provideUserDashBoardViewModelFactory(
        application: Application,
        geoDashBoardRepository: GeoDashBoardRepository
    ): UserDashBoardViewModelFactory {
        // A new factory is built per request, but an existing view model in the fragment's store
        // is returned without using it.
        return UserDashBoardViewModelFactory(application, geoDashBoardRepository)
    }
}
