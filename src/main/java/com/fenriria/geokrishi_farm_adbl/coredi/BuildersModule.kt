package com.fenriria.geokrishi_farm_adbl.coredi

import com.fenriria.geokrishi_farm_adbl.features.common_health_responses.di.CommonHealthActivityModule
import com.fenriria.geokrishi_farm_adbl.features.common_health_responses.subscribed_answer.di.SubscribedAnswerActivityModule
import com.fenriria.geokrishi_farm_adbl.features.common_health_responses.subscribed_answer.view.SubscribedAnswerActivity
import com.fenriria.geokrishi_farm_adbl.features.common_health_responses.view.CommonHealthActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.crop_health_response.di.CropHealthResponseActivityModule
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.crop_health_response.view.CropHealthResponseActivity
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

    @PerActivity
    @ContributesAndroidInjector(modules = [CropHealthResponseActivityModule::class])
    abstract fun bindCropHealthResponseActivity(): CropHealthResponseActivity

    @PerActivity
    @ContributesAndroidInjector(modules = [CommonHealthActivityModule::class])
    abstract fun bindCommonHealthActivity(): CommonHealthActivity

    @PerActivity
    @ContributesAndroidInjector(modules = [SubscribedAnswerActivityModule::class])
    abstract fun bindSubscribedAnswerActivity(): SubscribedAnswerActivity
}
