/*
 * Dagger bindings for MyDiaryFragment: a factory built from the Application and
 * GeoDashBoardRepository, a UserDashBoardViewModel held in the fragment's own store, and
 * MyDiaryFragmentLogic built from the fragment and that view model.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.diary.di

import android.app.Application

import androidx.lifecycle.ViewModelProvider

import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.diary.view.MyDiaryFragment
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.diary.view.MyDiaryFragmentLogic
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModelFactory
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository

import dagger.Module
import dagger.Provides

@Module
class MyDiaryFragmentModule {

    @Provides
    fun provideMyDiaryFragmentLogic(myDiaryFragment: MyDiaryFragment, userDashBoardViewModel: UserDashBoardViewModel): MyDiaryFragmentLogic {
        return MyDiaryFragmentLogic(myDiaryFragment, userDashBoardViewModel)
    }

    @Provides
    fun provideUserDashBoardViewModel(
        myDiaryFragment: MyDiaryFragment,
        userDashBoardViewModelFactory: UserDashBoardViewModelFactory
    ): UserDashBoardViewModel {
        // The owner is this fragment, so the diary tab gets its own UserDashBoardViewModel
        // instance, separate from the one BusinessPlanFragmentModule gets for the plan tab.
        return ViewModelProvider(myDiaryFragment, userDashBoardViewModelFactory).get(UserDashBoardViewModel::class.java)
    }

    @Provides
    fun provideUserDashBoardViewModelFactory(
        application: Application,
        geoDashBoardRepository: GeoDashBoardRepository
    ): UserDashBoardViewModelFactory {
        // A new factory on each provision; it is used only when the store has no instance yet.
        return UserDashBoardViewModelFactory(application, geoDashBoardRepository)
    }
}
