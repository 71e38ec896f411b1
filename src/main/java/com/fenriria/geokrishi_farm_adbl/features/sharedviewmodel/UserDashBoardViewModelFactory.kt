/*
 * Builds UserDashBoardViewModel over the given GeoDashBoardRepository.
 */
package com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenriria.geokrishi_farm_adbl.application.MainApplication
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository

/** Makes the dashboard's shared view model over the given repository. */
class UserDashBoardViewModelFactory(
    private val application: Application,
    private val repo: GeoDashBoardRepository
) : ViewModelProvider.Factory {

    /**
     * The Application is cast to MainApplication, so any other Application subclass makes this
     * throw ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        UserDashBoardViewModel(application as MainApplication, repo) as T
}
