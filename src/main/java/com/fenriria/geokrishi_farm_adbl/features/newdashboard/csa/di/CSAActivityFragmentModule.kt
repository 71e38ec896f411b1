/*
 * Dagger module for each CSAActivityFragment page. A factory over the Application and
 * GeoDashBoardRepository creates a UserDashBoardViewModel owned by the fragment, and that view
 * model goes with the fragment into CSAActivityFragmentLogic. Because the fragment is the owner,
 * each page has its own view model rather than one shared with the host activity.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.di

import android.app.Application

import androidx.lifecycle.ViewModelProvider

import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.fragment.view.CSAActivityFragment
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.fragment.view.CSAActivityFragmentLogic
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModelFactory
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository

import dagger.Module
import dagger.Provides

@Module
class CSAActivityFragmentModule {

    @Provides
    fun provideCSAActivityFragmentLogic(cSAActivityFragment: CSAActivityFragment, userDashBoardViewModel: UserDashBoardViewModel): CSAActivityFragmentLogic {
        return CSAActivityFragmentLogic(cSAActivityFragment, userDashBoardViewModel)
    }

    @Provides
    fun provideUserDashBoardViewModel(
        cSAActivityFragment: CSAActivityFragment,
        userDashBoardViewModelFactory: UserDashBoardViewModelFactory
    ): UserDashBoardViewModel {
        // The fragment is the owner, so the instance lasts as long as this fragment and is
        // separate from other pages' instances. A second provision in the same fragment returns
        // the same one.
        return ViewModelProvider(cSAActivityFragment, userDashBoardViewModelFactory).get(UserDashBoardViewModel::class.java)
    }

    @Provides
    fun provideUserDashBoardViewModelFactory(
        application: Application,
        geoDashBoardRepository: GeoDashBoardRepository
    ): UserDashBoardViewModelFactory {
        return UserDashBoardViewModelFactory(application, geoDashBoardRepository)
    }
}
