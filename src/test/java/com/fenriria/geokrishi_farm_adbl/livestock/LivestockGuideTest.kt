/*
 * Tests the livestock guides on the dashboard's home tab: subscribing, paging a phase's
 * activities, unsubscribing, and the picture viewer dialog. Each test sets up the subscription
 * state it needs through a LivestockVM built on LivestockRepo and the API service, driving the
 * call through states() before any screen opens. Subscribing stores the guide's phases in
 * ObjectBox, where the home fragment's grid and LSActivityDetailActivity read them. Unsubscribing
 * must clear the subscription record and the phases locally, and the subscription on the server.
 */
package com.fenriria.geokrishi_farm_adbl.livestock

import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.application.MainApplication
import com.fenriria.geokrishi_farm_adbl.coredi.NetworkModule
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.activity_advisory.LSActivityDetailActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.activity_advisory.LSHomeFragment
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.dash.LiveStockDashActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.ls_phase_activity_detail.fragment.dialog.ImageViewDialog
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.ls_phase_activity_detail.fragment.view.LSPhaseActivityFragment
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.LivestockVM
import com.fenriria.geokrishi_farm_adbl.livestock.LivestockTestSupport.click
import com.fenriria.geokrishi_farm_adbl.livestock.LivestockTestSupport.latestAlertDialog
import com.fenriria.geokrishi_farm_adbl.livestock.LivestockTestSupport.rows
import com.fenriria.geokrishi_farm_adbl.livestock.LivestockTestSupport.waitUntil
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport.states
import com.fenriria.geokrishi_farm_adbl.repositories.LivestockRepo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The livestock guides on the dashboard's home tab (subscribe, phases, activity pages) and the picture viewer. */
@RunWith(RobolectricTestRunner::class)
class LivestockGuideTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = BackendTestSupport.start()

        /**
         * Livestock ids, passed as Int to the subscription DAO and view model and, through
         * toLong(), to the phases DAO.
         */
        private const val GOAT = 1
        private const val CATTLE = 2
    }

    private val app = RuntimeEnvironment.getApplication() as MainApplication
    private val vm by lazy { LivestockVM(app, LivestockRepo(app, NetworkModule.getInstance().provideAPIService(app))) }

    @Before
    fun signIn() = BackendTestSupport.signIn(app)

    @After
    fun closeApp() = BackendTestSupport.closeApp(app)

    private fun openDashboard(): LiveStockDashActivity {
        val dash = Robolectric.buildActivity(LiveStockDashActivity::class.java, Intent(app, LiveStockDashActivity::class.java)).setup().get()
        ShadowLooper.idleMainLooper()
        return dash
    }

    private fun guideOf(dash: LiveStockDashActivity): LSHomeFragment {
        // The home fragment may attach after setup, so the test waits for one with a view.
        // single() then fails if none or two are attached.
        waitUntil { dash.supportFragmentManager.fragments.any { it is LSHomeFragment && it.view != null } }
        return dash.supportFragmentManager.fragments.filterIsInstance<LSHomeFragment>().single()
    }

    /**
     * Takes the latest state of the view model's subscribed list and keeps only the ids marked
     * subscribed.
     */
    private fun subscribed() = vm.getFarmerSubscribedLivestock().states().last().ldData!!.filter { it.isSubscribed }.map { it.livestockId }

    @Test
    fun subscribingAGuideStoresItsPhasesAndTheGridShowsThem() {
        // Goat is unsubscribed first, so its card starts unsubscribed whatever an earlier test
        // left on the server.
        vm.sendDeleteSubscribedLiveStockRequest(GOAT).states()
        val guide = guideOf(openDashboard())
        val strip = guide.requireView().findViewById<RecyclerView>(R.id.rvLivestock)
        waitUntil { strip.rows().size == 3 }
        // The goat card is found by its title rather than by position. Tapping it asks for
        // confirmation, and confirming subscribes and fills the activity grid with two phases.
        strip.rows()[strip.rows().indexOfFirst { it.findViewById<TextView>(R.id.tvTitle).text == "बाख्रा" }].performClick()
        latestAlertDialog().click(DialogInterface.BUTTON_POSITIVE)
        val grid = guide.requireView().findViewById<RecyclerView>(R.id.rvActivity)
        waitUntil { grid.rows().size == 2 }
        assertEquals(listOf("पाठापाठी", "माउ बाख्रा"), grid.rows().map { it.findViewById<TextView>(R.id.tvTitle).text.toString() })
        // Two phases are stored locally under the goat id, matching the two grid tiles.
        assertEquals(2, app.objectBoxDB.returnLiveStockPhasesDao().findByLivestockId(GOAT.toLong()).size)
        assertTrue(GOAT in subscribed())

        grid.rows()[0].performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(LSActivityDetailActivity::class.java.name, opened.component!!.className)
    }

    @Test
    fun aPhasePagesItsActivitiesWithTheirSteps() {
        // Subscribing stores the goat's phases, so one can be read from ObjectBox. The detail
        // screen receives that phase and the subscription record as extras.
        vm.addorSubscribeLivestock(GOAT, true).states()
        val phase = app.objectBoxDB.returnLiveStockPhasesDao().findByLivestockId(GOAT.toLong()).first()
        val intent = Intent(app, LSActivityDetailActivity::class.java)
            .putExtra(LSActivityDetailActivity.KEY_LS_ACTIVITY, phase)
            .putExtra(LSActivityDetailActivity.KEY_LS_SUBSCRIBED, app.objectBoxDB.returnSubscribedLivestockDao().findByLivestockId(GOAT))
        val detail = Robolectric.buildActivity(LSActivityDetailActivity::class.java, intent).setup().get()
        val pager = detail.findViewById<ViewPager2>(R.id.vpLSActivity)
        // Either the second page or a page fragment with a view may be missing right after setup,
        // so the test waits for both.
        waitUntil { pager.adapter?.itemCount == 2 && detail.supportFragmentManager.fragments.any { it is LSPhaseActivityFragment && it.view != null } }
        val page = detail.supportFragmentManager.fragments.filterIsInstance<LSPhaseActivityFragment>().first()
        assertEquals("बिगौती खुवाउने", page.requireView().findViewById<TextView>(R.id.tvActivityName).text.toString())
        val steps = page.requireView().findViewById<RecyclerView>(R.id.stepDetailRecyclerView)
        // The first page's step list fills asynchronously and must reach two rows before the first
        // step name is checked.
        waitUntil { steps.rows().size == 2 }
        assertEquals("थुन सफा गर्ने", steps.rows()[0].findViewById<TextView>(R.id.tvStepName).text.toString())
    }

    @Test
    fun unsubscribingRemovesTheGuideFromServerAndStore() {
        // Cattle is subscribed first, so the strip has its card with a delete button.
        vm.addorSubscribeLivestock(CATTLE, true).states()
        val guide = guideOf(openDashboard())
        val strip = guide.requireView().findViewById<RecyclerView>(R.id.rvLivestock)
        waitUntil { strip.rows().size == 3 }
        strip.rows().first { it.findViewById<TextView>(R.id.tvTitle).text == "गाई" }.findViewById<android.view.View>(R.id.ivDelete).performClick()
        latestAlertDialog().click(DialogInterface.BUTTON_POSITIVE)
        // The delete completes asynchronously, and the wait ends when the local subscription
        // record is gone. The stored phases must then be gone too, and the server list must no
        // longer mark cattle subscribed.
        waitUntil { app.objectBoxDB.returnSubscribedLivestockDao().findByLivestockId(CATTLE) == null }
        assertTrue(app.objectBoxDB.returnLiveStockPhasesDao().findByLivestockId(CATTLE.toLong()).isEmpty())
        assertFalse(CATTLE in subscribed())
    }

    @Test
    fun thePictureViewerOpensAtTheGivenPicture() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The dialog gets start index 1 and a list with a null entry. The pager still has three
        // pages and opens on index 1, and the close button removes the fragment.
        ImageViewDialog(1, listOf("/media/a.png", null, "/media/c.png")).show(host.supportFragmentManager, "pictures")
        ShadowLooper.idleMainLooper()
        val dialog = host.supportFragmentManager.findFragmentByTag("pictures") as DialogFragment
        val pager = dialog.requireView().findViewById<ViewPager2>(R.id.vpImages)
        assertEquals(3, pager.adapter!!.itemCount)
        assertEquals(1, pager.currentItem)
        dialog.requireView().findViewById<android.view.View>(R.id.ivClose).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(host.supportFragmentManager.findFragmentByTag("pictures") == null)
    }
}
