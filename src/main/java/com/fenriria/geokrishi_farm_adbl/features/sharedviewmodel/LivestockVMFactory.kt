/*
 * Builds LivestockVM from the given Application and LivestockRepo.
 */
package com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenriria.geokrishi_farm_adbl.repositories.LivestockRepo

/** Makes the livestock screens' view model over the given repository. */
class LivestockVMFactory(private val application: Application, private val livestockRepo: LivestockRepo) : ViewModelProvider.Factory {

    /**
     * Returns a new LivestockVM whatever modelClass is asked for, so this factory fits only that
     * view model.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = LivestockVM(application, livestockRepo) as T
}
