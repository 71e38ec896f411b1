package com.fenriria.geokrishi_farm_adbl.features.newdashboard

import com.fenriria.geokrishi_farm_adbl.application.MainApplication
import com.fenriria.geokrishi_farm_adbl.coredi.NetworkModule
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Step
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport.idleUntil
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport.states
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository

/** What the crop screens' tests do before a screen opens: farmer 1 signed in, the crops stored as the dashboard stores them. */
object CropScreensTestSupport {

    /**
     * Each call builds a new view model on the app's API service.
     */
    fun viewModel(app: MainApplication) =
        UserDashBoardViewModel(app, GeoDashBoardRepository(app, NetworkModule.getInstance().provideAPIService(app)))

    /** Signs farmer 1 in with the host app's service token and downloads the farmer's crops. */
    fun signInWithCrops(app: MainApplication): UserDashBoardViewModel {
        BackendTestSupport.signIn(app)
        val vm = viewModel(app)
        vm.callApiForCropListForLocalDatabase().states()
        // The guides of both crops download in the background; steps come last.
        idleUntil { app.boxStore.boxFor(Step::class.java).all.map { it.cropInfoId }.toSet() == setOf(4, 5) }
        return vm
    }
}
