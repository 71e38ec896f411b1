/*
 * Builds SubscribedAnswerActivityLogic for Dagger from the SubscribedAnswerActivity and a
 * UserDashBoardViewModel. The view model comes from a factory wired with the Application and
 * GeoDashBoardRepository.
 */
package com.fenriria.geokrishi_farm_adbl.features.common_health_responses.subscribed_answer.di

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.fenriria.geokrishi_farm_adbl.features.common_health_responses.subscribed_answer.view.SubscribedAnswerActivity
import com.fenriria.geokrishi_farm_adbl.features.common_health_responses.subscribed_answer.view.SubscribedAnswerActivityLogic
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModelFactory
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository
import dagger.Module
import dagger.Provides

@Module
class SubscribedAnswerActivityModule {

    @Provides
    fun provideSubscribedAnswerActivityLogic(activity: SubscribedAnswerActivity, userDashBoardViewModel: UserDashBoardViewModel): SubscribedAnswerActivityLogic {
        return SubscribedAnswerActivityLogic(activity, userDashBoardViewModel)
    }

    @Provides
    fun provideUserDashBoardViewModel(
        activity: SubscribedAnswerActivity,
        userDashBoardViewModelFactory: UserDashBoardViewModelFactory
    ): UserDashBoardViewModel {
        // The provider ties the view model to this activity's ViewModelStore. Every injection into
        // the same activity, even after rotation, gets one instance, and the factory runs only
        // when no instance exists yet.
        return ViewModelProvider(activity, userDashBoardViewModelFactory).get(UserDashBoardViewModel::class.java)
    }

    @Provides
    fun provideUserDashBoardViewModelFactory(
        application: Application,
        geoDashBoardRepository: GeoDashBoardRepository
    ): UserDashBoardViewModelFactory {
        // A new factory is made on every provision, but the view model provision only uses it when
        // the store holds no instance.
        return UserDashBoardViewModelFactory(application, geoDashBoardRepository)
    }
}
