/*
 * Supplies SignUpActivity with a UserViewModel built by UserViewModelFactory and kept in the
 * activity's store. An AddressDialog shown over this activity then reaches the same instance.
 */
package com.fenriria.geokrishi_farm_adbl.features.signup.di

import android.app.Application

import androidx.lifecycle.ViewModelProvider

import com.fenriria.geokrishi_farm_adbl.application.MainApplication
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserViewModelFactory
import com.fenriria.geokrishi_farm_adbl.features.signup.view.SignUpActivity
import com.fenriria.geokrishi_farm_adbl.repositories.GeoProfileRepository

import dagger.Module
import dagger.Provides

/**
 * Identical to AddressDialogModule except that the store owner is the activity itself.
 */
@Module
class SignUpActivityModule {

    /**
     * The first lookup builds the model through the factory; later lookups on the same activity
     * return it.
     */
    @Provides
    fun provideUserViewModel(activity: SignUpActivity, factory: UserViewModelFactory): UserViewModel =
        ViewModelProvider(activity, factory)[UserViewModel::class.java]

    /**
     * Casts the Application to MainApplication, so injection fails for any other Application
     * class.
     */
    @Provides
    fun provideUserViewModelFactory(application: Application, repository: GeoProfileRepository) =
        UserViewModelFactory(application as MainApplication, repository)
}
