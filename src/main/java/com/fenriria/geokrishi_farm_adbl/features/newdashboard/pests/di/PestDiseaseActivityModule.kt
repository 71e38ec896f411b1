/*
 * Dagger bindings for PestDiseaseActivity: PestDiseaseActivityLogic is built from the activity and
 * a UserDashBoardViewModel. The ViewModel comes from a ViewModelProvider tied to that activity,
 * which builds it through a UserDashBoardViewModelFactory made from the Application and
 * GeoDashBoardRepository. None of the methods is scoped, so each injection calls them again.
 * ViewModelProvider still returns the same ViewModel while the activity's ViewModelStore holds
 * one.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.pests.di

import android.app.Application

import androidx.lifecycle.ViewModelProvider

import com.fenriria.geokrishi_farm_adbl.features.newdashboard.pests.view.PestDiseaseActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.pests.view.PestDiseaseActivityLogic
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModelFactory
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository

import dagger.Module
import dagger.Provides

@Module
class PestDiseaseActivityModule {

    @Provides
    fun providePestDiseaseActivityLogic(pestDiseaseActivity: PestDiseaseActivity, userDashBoardViewModel: UserDashBoardViewModel): PestDiseaseActivityLogic {
        return PestDiseaseActivityLogic(pestDiseaseActivity, userDashBoardViewModel)
    }

    @Provides
    fun provideUserDashBoardViewModel(
        pestDiseaseActivity: PestDiseaseActivity,
        userDashBoardViewModelFactory: UserDashBoardViewModelFactory
    ): UserDashBoardViewModel {
        return ViewModelProvider(pestDiseaseActivity, userDashBoardViewModelFactory).get(UserDashBoardViewModel::class.java)
    }

    @Provides
    fun provideUserDashBoardViewModelFactory(
        application: Application,
        geoDashBoardRepository: GeoDashBoardRepository
    ): UserDashBoardViewModelFactory {
        // Application and GeoDashBoardRepository must be bound in the component that installs this
        // module, or Dagger fails at build time.
        return UserDashBoardViewModelFactory(application, geoDashBoardRepository)
    }
}
