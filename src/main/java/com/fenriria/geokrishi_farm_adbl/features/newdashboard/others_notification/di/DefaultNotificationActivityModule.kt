/*
 * Supplies DefaultNotificationActivityLogic together with the two view models it needs. Each
 * repository is wrapped in a factory along with the Application. Each factory goes to a
 * ViewModelProvider bound to the activity, and the resulting view models plus the activity are
 * passed to the logic. Because ViewModelProvider reuses an instance already held in the activity's
 * store, repeated provisions for one activity yield the same view model.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.others_notification.di

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.others_notification.view.DefaultNotificationActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.others_notification.view.DefaultNotificationActivityLogic
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.AppNotificationVM
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.AppNotificationVMFactory
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModelFactory
import com.fenriria.geokrishi_farm_adbl.repositories.AppNotificationRepo
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository
import dagger.Module
import dagger.Provides

@Module
class DefaultNotificationActivityModule {
    @Provides
    fun provideDefaultNotificationActivityLogic
                (notificationActivity: DefaultNotificationActivity,
                userDashBoardViewModel: UserDashBoardViewModel,
                appNotificationViewModel: AppNotificationVM):DefaultNotificationActivityLogic =
        DefaultNotificationActivityLogic(notificationActivity,userDashBoardViewModel,appNotificationViewModel)

    /**
     * Keyed by class in the activity's ViewModelStore, so the view model's lifetime follows that
     * store rather than this binding.
     */
    @Provides
    fun provideUserDashBoardViewModel
                (notificationActivity: DefaultNotificationActivity,
                userDashBoardViewModelFactory: UserDashBoardViewModelFactory)
            :UserDashBoardViewModel = ViewModelProvider(notificationActivity,
            userDashBoardViewModelFactory).get(UserDashBoardViewModel::class.java)


    /**
     * Same pattern as above, giving AppNotificationVM its own factory.
     */
    @Provides
    fun provideAppNotificationVM
                (notificationActivity: DefaultNotificationActivity,
                 appNotificationVMFactory: AppNotificationVMFactory)
            :AppNotificationVM = ViewModelProvider(notificationActivity,
            appNotificationVMFactory).get(AppNotificationVM::class.java)


   /**
    * No scope is declared, so a new factory is built on each request, while the view model it
    * creates is still cached by the provider.
    */
   @Provides
   fun provideUserDashBoardViewModelFactory
                (application: Application,
                dcaCoopDashBoardRepository: GeoDashBoardRepository):UserDashBoardViewModelFactory
           = UserDashBoardViewModelFactory(application,dcaCoopDashBoardRepository)

    @Provides
    fun provideAppNotificationVMFactory(
       application: Application, appNotificationRepo: AppNotificationRepo):AppNotificationVMFactory
    = AppNotificationVMFactory(application, appNotificationRepo)



}
