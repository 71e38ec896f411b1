/*
 * Dagger providers that assemble the organisation list screen. The factory is built from the
 * application and the dashboard repository, the view model comes out of ViewModelProvider through
 * that factory, and the logic receives both the activity and that view model.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.office.di

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.office.view.OrganizationListActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.office.view.OrganizationListActivityLogic
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModelFactory
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository
import dagger.Module
import dagger.Provides

@Module
class OrganizationListActivityModule {

    @Provides
    fun provideOrganizationListActivityLogic(activity: OrganizationListActivity, userDashBoardViewModel: UserDashBoardViewModel) =
        OrganizationListActivityLogic(activity, userDashBoardViewModel)

    /**
     * ViewModelProvider returns the instance already stored for this activity if one exists, so
     * repeated injections and configuration changes reuse it instead of creating a new view model.
     */
    @Provides
    fun provideUserDashBoardViewModel(activity: OrganizationListActivity, factory: UserDashBoardViewModelFactory): UserDashBoardViewModel =
        ViewModelProvider(activity, factory).get(UserDashBoardViewModel::class.java)

    @Provides
    fun provideUserDashBoardViewModelFactory(application: Application, repository: GeoDashBoardRepository) =
        UserDashBoardViewModelFactory(application, repository)
}
