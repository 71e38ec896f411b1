/*
 * Dagger bindings for the daily forecast page. A UserDashBoardViewModelFactory built from the
 * Application and GeoDashBoardRepository produces a UserDashBoardViewModel tied to DailyFragment.
 * That view model goes into DailyFragmentLogic together with the fragment.
 */
package com.fenriria.geokrishi_farm_adbl.features.weather.fragment.daily.di

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModelFactory
import com.fenriria.geokrishi_farm_adbl.features.weather.fragment.daily.view.DailyFragment
import com.fenriria.geokrishi_farm_adbl.features.weather.fragment.daily.view.DailyFragmentLogic
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository
import dagger.Module
import dagger.Provides

@Module
class DailyFragmentModule {

    /**
     * get is the same lookup as the indexing form in the other modules. Because it is keyed to
     * DailyFragment, each daily page has its own view model.
     */
    @Provides
    fun provideUserDashBoardViewModel(fragment: DailyFragment, factory: UserDashBoardViewModelFactory): UserDashBoardViewModel =
        ViewModelProvider(fragment, factory).get(UserDashBoardViewModel::class.java)

    @Provides
    fun provideUserDashBoardViewModelFactory(application: Application, repository: GeoDashBoardRepository) =
        UserDashBoardViewModelFactory(application, repository)

    /**
     * The fragment is passed in so the logic can observe with it and call setPager or showToast
     * back on it.
     */
    @Provides
    fun provideDailyFragmentLogic(fragment: DailyFragment, userDashBoardViewModel: UserDashBoardViewModel) =
        DailyFragmentLogic(fragment, userDashBoardViewModel)
}
