package com.fenriria.geokrishi_farm_adbl.coredi

import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.market.di.MarketFragmentModule
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.market.view.MarketFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The injectors of the activities and fragments that call AndroidInjection / AndroidSupportInjection,
 * each with its feature module.
 */
@Module
abstract class BuildersModule {

    // Area B2: market, market tab, crop health, payments
    @PerFragment
    @ContributesAndroidInjector(modules = [MarketFragmentModule::class])
    abstract fun bindMarketFragment(): MarketFragment
}
