package com.fenriria.geokrishi_farm_adbl.features.newdashboard

import com.fenriria.geokrishi_farm_adbl.application.MainApplication
import com.fenriria.geokrishi_farm_adbl.coredi.NetworkModule
import com.fenriria.geokrishi_farm_adbl.features.login.dto.ServiceToken
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport.states
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository
import com.fenriria.geokrishi_farm_adbl.sharedpreferences.Session
import com.fenriria.geokrishi_farm_adbl.sharedpreferences.SessionManager
import com.fenriria.geokrishi_farm_adbl.sharedpreferences.User
import org.robolectric.shadows.ShadowLooper

/** What the crop screens' tests do before a screen opens: farmer 1 signed in, the crops stored as the dashboard stores them. */
object CropScreensTestSupport {

    fun viewModel(app: MainApplication) =
        UserDashBoardViewModel(app, GeoDashBoardRepository(app, NetworkModule.getInstance().provideAPIService(app)))

    /** Signs farmer 1 in with the host app's service token and downloads the farmer's crops. */
    fun signInWithCrops(app: MainApplication): UserDashBoardViewModel {
        BackendTestSupport.setOnline(app, true)
        val vm = viewModel(app)
        val token = vm.sendServiceTokenToServerRequest("adbl", ServiceToken("adbl-service-token-1", "fcm-token", "android"))
            .states().last().ldData!!.data!!
        SessionManager.getInstance(app)!!.persist(Session().apply { user = User(token.accessToken, token.updated, token.refreshToken) })
        vm.callApiForCropListForLocalDatabase().states()
        return vm
    }

    /** Idles the main looper until the condition holds (30 s at most); background work may be finishing. */
    fun waitUntil(condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        return condition()
    }
}
