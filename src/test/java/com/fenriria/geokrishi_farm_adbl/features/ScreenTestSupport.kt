package com.fenriria.geokrishi_farm_adbl.features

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
import androidx.viewpager.widget.ViewPager
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.view.NewDashBoardActivity
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/** What the screen tests share on top of BackendTestSupport. */
object ScreenTestSupport {

    /** Signs in with the stand-in's seeded service token and keeps the session, as the third intro slide does. */
    fun signIn(app: MainApplication) {
        BackendTestSupport.setOnline(app, true)
        val viewModel = UserDashBoardViewModel(app, GeoDashBoardRepository(app, NetworkModule.getInstance().provideAPIService(app)))
        val token = viewModel.sendServiceTokenToServerRequest("adbl", ServiceToken("adbl-service-token-1", "fcm-token", "android"))
            .states().last().ldData!!.data!!
        SessionManager.getInstance(app)!!.persist(Session().apply { user = User(token.accessToken, token.updated, token.refreshToken) })
    }

    /** Idles the main looper until the condition holds (or 10 s pass); returns whether it held. */
    fun waitUntil(condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            if (condition()) return true
            Thread.sleep(10)
        }
        return false
    }

    /** Opens the dashboard as the splash screen does and waits for its tabs; [tab] is shown (and so made). */
    fun openDashboard(tab: Int = 0): NewDashBoardActivity {
        val dashboard = Robolectric.buildActivity(NewDashBoardActivity::class.java).setup().get()
        val pager = dashboard.findViewById<ViewPager>(R.id.viewPager)
        waitUntil { pager.adapter != null }
        pager.currentItem = tab
        ShadowLooper.idleMainLooper()
        return dashboard
    }
}
