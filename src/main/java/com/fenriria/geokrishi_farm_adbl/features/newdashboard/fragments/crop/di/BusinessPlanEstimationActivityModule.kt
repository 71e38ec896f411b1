/*
 * Dagger module for BusinessPlanEstimationActivity. The factory provider builds a BusinessPlanRepo
 * from the Application and RetrofitService, the factory creates the activity-owned BusinessPlanVM,
 * and that view model goes with the activity into BusinessPlanEstimationActivityLogic.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.crop.di

import android.app.Application

import androidx.lifecycle.ViewModelProvider

import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.crop.view.BusinessPlanEstimationActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.crop.view.BusinessPlanEstimationActivityLogic
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.crop.viewmodel.BusinessPlanVM
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.crop.viewmodel.BusinessPlanVMFactory
import com.fenriria.geokrishi_farm_adbl.repositories.BusinessPlanRepo
import com.fenriria.geokrishi_farm_adbl.retrofit.RetrofitService

import dagger.Module
import dagger.Provides

@Module
class BusinessPlanEstimationActivityModule {

    @Provides
    fun provideBusinessPlanEstimationActivityLogic(
        activity: BusinessPlanEstimationActivity,
        businessPlanVM: BusinessPlanVM
    ): BusinessPlanEstimationActivityLogic {
        return BusinessPlanEstimationActivityLogic(activity, businessPlanVM)
    }

    @Provides
    fun provideBusinessPlanVM(activity: BusinessPlanEstimationActivity, businessPlanVMFactory: BusinessPlanVMFactory): BusinessPlanVM {
        // The activity is the owner, so the same BusinessPlanVM is returned across configuration
        // changes. The factory is used only when none exists yet.
        return ViewModelProvider(activity, businessPlanVMFactory).get(BusinessPlanVM::class.java)
    }

    @Provides
    fun provideBusinessPlanVMFactory(application: Application, retrofitService: RetrofitService): BusinessPlanVMFactory {
        // A new BusinessPlanRepo is built each time this provider runs. It is not taken from the
        // graph, so no other class receives it through Dagger.
        return BusinessPlanVMFactory(application, BusinessPlanRepo(application, retrofitService))
    }
}
