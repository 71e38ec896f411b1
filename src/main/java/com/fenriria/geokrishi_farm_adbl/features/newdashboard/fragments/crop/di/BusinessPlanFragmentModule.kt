/*
 * Dagger bindings for BusinessPlanFragment. The factories are built from the Application plus
 * GeoDashBoardRepository or RetrofitService. Both view models are obtained through
 * ViewModelProvider on the fragment itself. The fragment and both view models are then handed to
 * BusinessPlanFragmentLogic. Because the fragment is the ViewModelStoreOwner, both view models
 * live in the fragment's own store and last as long as it does.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.crop.di

import android.app.Application

import androidx.lifecycle.ViewModelProvider

import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.crop.view.BusinessPlanFragment
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.crop.view.BusinessPlanFragmentLogic
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.crop.viewmodel.BusinessPlanVM
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.crop.viewmodel.BusinessPlanVMFactory
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModelFactory
import com.fenriria.geokrishi_farm_adbl.repositories.BusinessPlanRepo
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository
import com.fenriria.geokrishi_farm_adbl.retrofit.RetrofitService

import dagger.Module
import dagger.Provides

@Module
class BusinessPlanFragmentModule {

    @Provides
    fun provideBusinessPlanFragmentLogic(
        fragment: BusinessPlanFragment,
        userDashBoardViewModel: UserDashBoardViewModel,
        businessPlanVM: BusinessPlanVM
    ): BusinessPlanFragmentLogic {
        return BusinessPlanFragmentLogic(fragment, userDashBoardViewModel, businessPlanVM)
    }

    @Provides
    fun provideUserDashBoardViewModel(
        fragment: BusinessPlanFragment,
        userDashBoardViewModelFactory: UserDashBoardViewModelFactory
    ): UserDashBoardViewModel {
        // Scoped to this fragment, so this UserDashBoardViewModel is not the instance
        // MyDiaryFragmentModule gets for the diary tab.
        return ViewModelProvider(fragment, userDashBoardViewModelFactory).get(UserDashBoardViewModel::class.java)
    }

    @Provides
    fun provideUserDashBoardViewModelFactory(
        application: Application,
        geoDashBoardRepository: GeoDashBoardRepository
    ): UserDashBoardViewModelFactory {
        return UserDashBoardViewModelFactory(application, geoDashBoardRepository)
    }

    @Provides
    fun provideBusinessPlanVM(fragment: BusinessPlanFragment, businessPlanVMFactory: BusinessPlanVMFactory): BusinessPlanVM {
        return ViewModelProvider(fragment, businessPlanVMFactory).get(BusinessPlanVM::class.java)
    }

    @Provides
    fun provideBusinessPlanVMFactory(application: Application, retrofitService: RetrofitService): BusinessPlanVMFactory {
        // A new BusinessPlanRepo is built on every provision, but ViewModelProvider uses the
        // factory only when the fragment's store holds no BusinessPlanVM yet.
        return BusinessPlanVMFactory(application, BusinessPlanRepo(application, retrofitService))
    }
}
