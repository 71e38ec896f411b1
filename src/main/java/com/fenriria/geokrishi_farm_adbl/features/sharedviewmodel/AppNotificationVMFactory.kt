/*
 * Builds AppNotificationVM from the given Application and AppNotificationRepo.
 */
package com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenriria.geokrishi_farm_adbl.repositories.AppNotificationRepo

class AppNotificationVMFactory(
    private val application: Application,
    private val appNotificationRepo: AppNotificationRepo
) : ViewModelProvider.Factory {
    /**
     * Returns a new AppNotificationVM whatever modelClass asks for, so it should be passed only to
     * look up that class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = AppNotificationVM(application, appNotificationRepo) as T
}
