/*
 * Dagger providers for the video category screen. They supply a UserDashBoardViewModelFactory
 * built from the application and the repository, a view model stored against the activity through
 * that factory, and the logic built from the activity and the view model.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.video.di

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.video.view.VideoCategoryActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.video.view.VideoCategoryActivityLogic
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModelFactory
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository
import dagger.Module
import dagger.Provides

@Module
class VideoCategoryActivityModule {

    @Provides
    fun provideVideoCategoryActivityLogic(activity: VideoCategoryActivity, userDashBoardViewModel: UserDashBoardViewModel) =
        VideoCategoryActivityLogic(activity, userDashBoardViewModel)

    /**
     * Later lookups on the same activity return the stored view model, so the logic shares one
     * instance and its LiveData.
     */
    @Provides
    fun provideUserDashBoardViewModel(activity: VideoCategoryActivity, factory: UserDashBoardViewModelFactory): UserDashBoardViewModel =
        ViewModelProvider(activity, factory).get(UserDashBoardViewModel::class.java)

    @Provides
    fun provideUserDashBoardViewModelFactory(application: Application, repository: GeoDashBoardRepository) =
        UserDashBoardViewModelFactory(application, repository)
}
