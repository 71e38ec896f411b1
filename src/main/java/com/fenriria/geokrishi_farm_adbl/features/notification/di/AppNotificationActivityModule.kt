/*
 * Dagger bindings that give AppNotificationActivity its logic object. The logic gets the activity
 * and an AppNotificationVM kept in the activity's ViewModelStore. The factory that can create the
 * VM is built from the Application and AppNotificationRepo. Nothing is scoped, so only the
 * ViewModel instance is reused, through the store.
 */
package com.fenriria.geokrishi_farm_adbl.features.notification.di

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.fenriria.geokrishi_farm_adbl.features.notification.view.AppNotificationActivity
import com.fenriria.geokrishi_farm_adbl.features.notification.view.AppNotificationActivityLogic
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.AppNotificationVM
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.AppNotificationVMFactory
import com.fenriria.geokrishi_farm_adbl.repositories.AppNotificationRepo
import dagger.Module
import dagger.Provides

@Module
class AppNotificationActivityModule {

    @Provides
    fun provideAppNotificationActivityLogic(activity: AppNotificationActivity, appNotificationVM: AppNotificationVM) =
        AppNotificationActivityLogic(activity, appNotificationVM)

    /**
     * Returns the stored instance if the activity already has one; otherwise the factory creates
     * it.
     */
    @Provides
    fun provideAppNotificationVM(activity: AppNotificationActivity, factory: AppNotificationVMFactory): AppNotificationVM =
        ViewModelProvider(activity, factory).get(AppNotificationVM::class.java)

    @Provides
    fun provideAppNotificationVMFactory(application: Application, appNotificationRepo: AppNotificationRepo) =
        AppNotificationVMFactory(application, appNotificationRepo)
}
