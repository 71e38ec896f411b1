/*
 * Builds the settings screen's logic object and the two view models it uses. Dagger resolves a
 * chain: Application plus repository gives a factory, the factory goes to a ViewModelProvider
 * scoped to the SettingActivity, and that yields the view model handed to SettingActivityLogic.
 * Because each view model comes from the activity's own store, a new injection after recreation
 * gets the same instances as before.
 */
package com.fenriria.geokrishi_farm_adbl.features.setting.di

import android.app.Application

import androidx.lifecycle.ViewModelProvider

import com.fenriria.geokrishi_farm_adbl.features.setting.view.SettingActivity
import com.fenriria.geokrishi_farm_adbl.features.setting.view.SettingActivityLogic
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModelFactory
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.WeatherVM
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.WeatherVMFactory
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository
import com.fenriria.geokrishi_farm_adbl.repositories.WeatherRepo

import dagger.Module
import dagger.Provides

@Module
class SettingActivityModule {

    /**
     * Gets each view model from the providers below, so the logic and any other caller using this
     * activity's store share one instance.
     */
    @Provides
    fun provideSettingActivityLogic(activity: SettingActivity, userDashBoardViewModel: UserDashBoardViewModel, weatherVM: WeatherVM) =
        SettingActivityLogic(activity, userDashBoardViewModel, weatherVM)

    /**
     * ViewModelProvider keyed on the activity returns the existing UserDashBoardViewModel if the
     * store already holds one, and uses the factory only the first time.
     */
    @Provides
    fun provideUserDashBoardViewModel(activity: SettingActivity, factory: UserDashBoardViewModelFactory): UserDashBoardViewModel =
        ViewModelProvider(activity, factory)[UserDashBoardViewModel::class.java]

    @Provides
    fun provideUserDashBoardViewModelFactory(application: Application, repository: GeoDashBoardRepository) =
        UserDashBoardViewModelFactory(application, repository)

    /**
     * Same lookup as the dashboard model: the activity's store returns an existing WeatherVM, and
     * the factory builds one only when the store has none.
     */
    @Provides
    fun provideWeatherVM(activity: SettingActivity, factory: WeatherVMFactory): WeatherVM =
        ViewModelProvider(activity, factory)[WeatherVM::class.java]

    @Provides
    fun provideWeatherVMFactory(application: Application, weatherRepo: WeatherRepo) = WeatherVMFactory(application, weatherRepo)
}
