package com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenriria.geokrishi_farm_adbl.application.MainApplication
import com.fenriria.geokrishi_farm_adbl.repositories.GeoProfileRepository

/** Makes the login, sign-up and farm view model over the given repository. */
class UserViewModelFactory(
    private val application: MainApplication,
    private val repo: GeoProfileRepository
) : ViewModelProvider.Factory {

    /**
     * Always builds a UserViewModel, whatever modelClass names, so this factory serves that class
     * alone.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = UserViewModel(application, repo) as T
}
