/*
 * Dagger module that builds MenuFragmentLogic and its UserDashBoardViewModel for a MenuFragment.
 * The application and GeoDashBoardRepository make the factory, the factory makes the view model,
 * and the view model plus the fragment make the logic.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.di

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.view.MenuFragment
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.view.MenuFragmentLogic
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModelFactory
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository
import dagger.Module
import dagger.Provides

@Module
class MenuFragmentModule {

    @Provides
    fun provideMenuFragmentLogic(fragment: MenuFragment, userDashBoardViewModel: UserDashBoardViewModel) =
        MenuFragmentLogic(fragment, userDashBoardViewModel)

    @Provides
    fun provideUserDashBoardViewModel(fragment: MenuFragment, factory: UserDashBoardViewModelFactory): UserDashBoardViewModel =
        ViewModelProvider(fragment, factory).get(UserDashBoardViewModel::class.java)

    @Provides
    fun provideUserDashBoardViewModelFactory(application: Application, repository: GeoDashBoardRepository) =
        UserDashBoardViewModelFactory(application, repository)
}
