/*
 * Dagger module for one crop-category page of the wizard. It builds a
 * UserDashBoardViewModelFactory from the Application and the dashboard repository, gets a
 * UserDashBoardViewModel owned by that CropFragment, and passes the fragment and the view model
 * into CropFragmentLogic.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.di

import android.app.Application

import androidx.lifecycle.ViewModelProvider

import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.fragments.cultivatecrop.fragment.view.CropFragment
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.fragments.cultivatecrop.fragment.view.CropFragmentLogic
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModelFactory
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository

import dagger.Module
import dagger.Provides

@Module
class CropFragmentModule {

    @Provides
    fun provideCropFragmentLogic(cropFragment: CropFragment, userDashBoardViewModel: UserDashBoardViewModel): CropFragmentLogic {
        return CropFragmentLogic(cropFragment, userDashBoardViewModel)
    }

    @Provides
    fun provideUserDashBoardViewModel(
        cropFragment: CropFragment,
        userDashBoardViewModelFactory: UserDashBoardViewModelFactory
    ): UserDashBoardViewModel {
        // The owner is the CropFragment, and there is one CropFragment per category tab, so every
        // page has its own view model. The farm and crop requests of one page are not shared with
        // the other pages.
        return ViewModelProvider(cropFragment, userDashBoardViewModelFactory).get(UserDashBoardViewModel::class.java)
    }

    @Provides
    fun provideUserDashBoardViewModelFactory(
        application: Application,
        geoDashBoardRepository: GeoDashBoardRepository
    ): UserDashBoardViewModelFactory {
        // The factory is only used when this fragment has no stored view model yet.
        return UserDashBoardViewModelFactory(application, geoDashBoardRepository)
    }
}
