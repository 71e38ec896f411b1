/*
 * Dagger module that builds MenuCategoryActivityLogic and its UserDashBoardViewModel for a
 * MenuCategoryActivity. The application and GeoDashBoardRepository make the factory, the factory
 * makes the view model, and the view model plus the activity make the logic.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.category.di

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.category.view.MenuCategoryActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.category.view.MenuCategoryActivityLogic
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModelFactory
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository
import dagger.Module
import dagger.Provides

@Module
class MenuCategoryActivityModule {

    @Provides
    fun provideMenuCategoryActivityLogic(activity: MenuCategoryActivity, userDashBoardViewModel: UserDashBoardViewModel) =
        MenuCategoryActivityLogic(activity, userDashBoardViewModel)

    @Provides
    fun provideUserDashBoardViewModel(activity: MenuCategoryActivity, factory: UserDashBoardViewModelFactory): UserDashBoardViewModel =
        ViewModelProvider(activity, factory).get(UserDashBoardViewModel::class.java)

    @Provides
    fun provideUserDashBoardViewModelFactory(application: Application, repository: GeoDashBoardRepository) =
        UserDashBoardViewModelFactory(application, repository)
}
