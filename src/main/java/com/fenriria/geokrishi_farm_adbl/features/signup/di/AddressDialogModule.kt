/*
 * Supplies AddressDialog with a UserViewModel taken from its host activity's store. Because of
 * that, the dialog works on the same instance the login or sign-up screen already uses.
 */
package com.fenriria.geokrishi_farm_adbl.features.signup.di

import android.app.Application

import androidx.lifecycle.ViewModelProvider

import com.fenriria.geokrishi_farm_adbl.application.MainApplication
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserViewModelFactory
import com.fenriria.geokrishi_farm_adbl.features.signup.dialog.address.AddressDialog
import com.fenriria.geokrishi_farm_adbl.repositories.GeoProfileRepository

import dagger.Module
import dagger.Provides

/**
 * The factory below needs the Application and GeoProfileRepository from the enclosing component.
 */
@Module
class AddressDialogModule {

    /** The host screen's view model (the login or sign-up screen), shared with the dialog. */
    @Provides
    fun provideUserViewModel(dialog: AddressDialog, factory: UserViewModelFactory): UserViewModel =
        ViewModelProvider(dialog.requireActivity(), factory)[UserViewModel::class.java]

    /**
     * The Application must be a MainApplication, or the cast throws.
     */
    @Provides
    fun provideUserViewModelFactory(application: Application, repository: GeoProfileRepository) =
        UserViewModelFactory(application as MainApplication, repository)
}
