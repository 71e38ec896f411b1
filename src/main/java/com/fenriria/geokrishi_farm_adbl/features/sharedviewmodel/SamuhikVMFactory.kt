/*
 * Builds SamuhikVM from the given application and SamuhikRepo.
 */
package com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenriria.geokrishi_farm_adbl.repositories.SamuhikRepo

class SamuhikVMFactory(private val Application: Application, private val samuhikRepo: SamuhikRepo) : ViewModelProvider.Factory {
    /**
     * Builds a SamuhikVM from the field named Application whatever modelClass is asked for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SamuhikVM(Application, samuhikRepo) as T
}
