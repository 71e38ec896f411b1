package com.fenriria.geokrishi_farm_adbl.coredi

import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.video.di.VideoCategoryActivityModule
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.video.view.VideoCategoryActivity
import com.fenriria.geokrishi_farm_adbl.features.weather.fragment.daily.di.DailyFragmentModule
import com.fenriria.geokrishi_farm_adbl.features.weather.fragment.daily.view.DailyFragment
import com.fenriria.geokrishi_farm_adbl.features.weather.fragment.hourly.di.HourlyFragmentModule
import com.fenriria.geokrishi_farm_adbl.features.weather.fragment.hourly.view.HourlyFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The injectors of the activities and fragments that call AndroidInjection / AndroidSupportInjection,
 * each with its feature module.
 */
@Module
abstract class BuildersModule {

    // Area B1: dashboard, home, menu, weather, notifications
    @PerFragment
    @ContributesAndroidInjector(modules = [HourlyFragmentModule::class])
    abstract fun bindHourlyFragment(): HourlyFragment

    @PerFragment
    @ContributesAndroidInjector(modules = [DailyFragmentModule::class])
    abstract fun bindDailyFragment(): DailyFragment

    @PerActivity
    @ContributesAndroidInjector(modules = [VideoCategoryActivityModule::class])
    abstract fun bindVideoCategoryActivity(): VideoCategoryActivity
}
