/*
 * Drives the app's start screen, which reads a service token from an extra keyed by the app's
 * package name. The helper launches online with a token, checks that there are two intro slides,
 * and taps the sign-in button on the last one. The tests cover four paths: a valid token stores a
 * session, marks the intro seen and opens the dashboard after a dialog; an unknown token shows the
 * server's error and stores nothing; a seen intro skips straight to the dashboard; and no token
 * sends the farmer to the farmer app's store page. The backend starts once per class.
 */
package com.fenriria.geokrishi_farm_adbl.features.splashscreen

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.application.MainApplication
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport.idleUntil
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.view.NewDashBoardActivity
import com.fenriria.geokrishi_farm_adbl.features.splashscreen.fragment.third_fragment.view.ThirdSlideFragment
import com.fenriria.geokrishi_farm_adbl.features.splashscreen.view.SplashScreenActivity
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport
import com.fenriria.geokrishi_farm_adbl.sharedpreferences.SessionManager
import com.fenriria.geokrishi_farm_adbl.sharedpreferences.appmeta.AppMetaData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.AppMetaManager

/** The app's start as the farmer app opens it: the token handed over, the intro slides, the sign-in on the last one. */
@RunWith(RobolectricTestRunner::class)
class SplashScreenActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = BackendTestSupport.start()
    }

    private val app = RuntimeEnvironment.getApplication() as MainApplication

    @After
    fun closeApp() = BackendTestSupport.closeApp(app)

    /** Opens the splash screen with [token] as the farmer app passes it, and taps the last slide's button. */
    private fun signInFromSplash(token: String): SplashScreenActivity {
        // Going online first makes the tap attempt a sign-in over the network.
        BackendTestSupport.setOnline(app, true)
        val intent = Intent(app, SplashScreenActivity::class.java).putExtra(app.packageName, token)
        val activity = Robolectric.buildActivity(SplashScreenActivity::class.java, intent).setup().get()
        // Two pages and two dots confirm the slide count before the button is used.
        assertEquals(2, activity.findViewById<ViewPager>(R.id.view_pager).adapter!!.count)
        assertEquals(2, activity.findViewById<LinearLayout>(R.id.activity_introduction_linearLayout_dots).childCount)
        // single() throws unless exactly one ThirdSlideFragment exists.
        val slide = activity.supportFragmentManager.fragments.filterIsInstance<ThirdSlideFragment>().single()
        slide.requireView().findViewById<Button>(R.id.btnServiceLogin).performClick()
        return activity
    }

    @Test
    fun theFarmerAppsTokenSignsInAndOpensTheDashboard() {
        val activity = signInFromSplash("adbl-service-token-1")
        assertTrue(idleUntil { ShadowDialog.getLatestDialog() is AlertDialog })

        // The session and the intro flag are both stored before the dialog is confirmed.
        assertTrue(SessionManager.getInstance(app)!!.findOne()!!.user!!.token.isNotEmpty())
        assertTrue(AppMetaManager.getInstance(app).findOne()!!.isIntroSeen)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the main looper lets any posted navigation run before the started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(NewDashBoardActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anUnknownTokenShowsTheServersError() {
        signInFromSplash("not-a-service-token")
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() != null })

        // The toast shows the server's message text.
        assertEquals("Invalid service token.", ShadowToast.getTextOfLatestToast())
        // A failed sign-in leaves no session.
        assertNull(SessionManager.getInstance(app)!!.findOne())
    }

    @Test
    fun onceTheIntroIsSeenTheAppOpensOnTheDashboard() {
        // With the intro already marked seen, setup alone starts the dashboard, so no wait is
        // needed.
        AppMetaManager.getInstance(app).persist(AppMetaData().apply { setIntroSeen(true) })
        val activity = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()

        assertEquals(NewDashBoardActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutATokenTheLastSlideSendsTheFarmerToTheFarmerApp() {
        val activity = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        val slide = activity.supportFragmentManager.fragments.filterIsInstance<ThirdSlideFragment>().single()
        slide.requireView().findViewById<Button>(R.id.btnServiceLogin).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val farmerApp = app.getString(R.string.farmer_app_package)
        // The started intent opens a store details URI built from the farmer_app_package string.
        assertEquals("market://details?id=$farmerApp", shadowOf(activity).nextStartedActivity.dataString)
        assertNull(SessionManager.getInstance(app)!!.findOne())
    }
}
