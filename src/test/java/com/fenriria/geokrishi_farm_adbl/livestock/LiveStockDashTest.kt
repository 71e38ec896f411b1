/*
 * Drives LiveStockDashActivity: its two tabs, the plan fragment on the tools page, adding and
 * deleting animals, the guide catalogue and the shed calculator dialog. Tests open the dashboard
 * through an Intent, idle the main looper, and move the ViewPager2 to page 1 to reach the
 * LSPlanFragment the adapter keeps as toolsFragment. Some tests first change backend data through
 * a LivestockVM built on LivestockRepo and the network module's API service, driving each call
 * through states() before any screen opens. Rows are read with the LivestockTestSupport helpers,
 * which lay lists out and wait on the main looper.
 */
package com.fenriria.geokrishi_farm_adbl.livestock

import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.application.MainApplication
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.activity_advisory.LSHomeFragment
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.dash.LiveStockDashActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.diary.LSViewPager2Adapter
import com.fenriria.geokrishi_farm_adbl.features.livestock.inventory.cow.CowInventoryActivity
import com.fenriria.geokrishi_farm_adbl.features.livestock.plan.view.LSPlanFragment
import com.fenriria.geokrishi_farm_adbl.coredi.NetworkModule
import com.fenriria.geokrishi_farm_adbl.features.livestock.inventory.buffalo.Buffalo
import com.fenriria.geokrishi_farm_adbl.features.livestock.plan.livestockdownload.DownloadLiveStockDataActivity
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.LivestockVM
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport.states
import com.fenriria.geokrishi_farm_adbl.repositories.LivestockRepo
import com.fenriria.geokrishi_farm_adbl.livestock.LivestockTestSupport.click
import com.fenriria.geokrishi_farm_adbl.livestock.LivestockTestSupport.rows
import com.fenriria.geokrishi_farm_adbl.livestock.LivestockTestSupport.waitUntil
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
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

/** The livestock dashboard as the Home tab's shortcut opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LiveStockDashTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = BackendTestSupport.start()
    }

    private val app = RuntimeEnvironment.getApplication() as MainApplication

    @Before
    fun signIn() = BackendTestSupport.signIn(app)

    @After
    fun closeApp() = BackendTestSupport.closeApp(app)

    private fun openDashboard(): LiveStockDashActivity {
        val dash = Robolectric.buildActivity(LiveStockDashActivity::class.java, Intent(app, LiveStockDashActivity::class.java)).setup().get()
        // Idling after setup lets work posted during creation run before callers look for
        // fragments or views.
        ShadowLooper.idleMainLooper()
        return dash
    }

    /** The tools tab: the plan of the farmer's animals (LSPlanFragment, which the pager names LSToolsFragment). */
    private fun toolsOf(dash: LiveStockDashActivity): LSPlanFragment {
        val pager = dash.findViewById<ViewPager2>(R.id.viewPager)
        // The tools fragment may not exist until the pager shows page 1. The test therefore
        // selects that page and waits until the adapter's toolsFragment has a view before using
        // it.
        pager.currentItem = 1
        waitUntil { (pager.adapter as LSViewPager2Adapter).toolsFragment?.view != null }
        return (pager.adapter as LSViewPager2Adapter).toolsFragment!!
    }

    @Test
    fun theDashboardHasHomeAndToolsAndToolsListsTheFarmersCattle() {
        val dash = openDashboard()
        val tabs = dash.findViewById<TabLayout>(R.id.tabLayout)
        // The tab titles must be exactly the home and tools strings, in that order.
        assertEquals(listOf(app.getString(R.string.home), app.getString(R.string.tools)), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        waitUntil { dash.supportFragmentManager.fragments.any { it is LSHomeFragment && it.view != null } }
        val plan = toolsOf(dash)
        // Clicking row 1 of the category strip fills the cow list from the backend, and that list
        // must include the named animal.
        plan.requireView().findViewById<RecyclerView>(R.id.rvLivestock).rows()[1].performClick()
        val cows = plan.requireView().findViewById<RecyclerView>(R.id.rvCow)
        waitUntil { cows.rows().isNotEmpty() }
        assertTrue(cows.rows().any { it.findViewById<TextView>(R.id.tvNameOrCode).text == "लक्ष्मी" })
    }

    @Test
    fun addingAnAnimalAsksTheSpeciesThenOpensItsForm() {
        val plan = toolsOf(openDashboard())
        plan.requireView().findViewById<android.view.View>(R.id.ivAddLivestock).performClick()
        ShadowLooper.idleMainLooper()
        // The species picker is a LivestockDialog in the plan fragment's child fragment manager.
        // single() fails if it is absent or shown twice.
        val dialog = plan.childFragmentManager.fragments.single { it is com.fenriria.geokrishi_farm_adbl.features.livestock.dash.LivestockDialog }
        // Picking row 1 of the categories must start CowInventoryActivity.
        dialog.requireView().findViewById<RecyclerView>(R.id.rvLivestockCategory).rows()[1].performClick()
        assertEquals(CowInventoryActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun goingToTheFarmAsksFirstThenClosesTheDashboard() {
        val dash = openDashboard()
        // The menu item first shows a confirmation. The activity is finishing only after the
        // positive button is clicked.
        shadowOf(dash).clickMenuItem(R.id.action_go_to_farm)
        LivestockTestSupport.latestAlertDialog().click(DialogInterface.BUTTON_POSITIVE)
        assertTrue(dash.isFinishing)
    }

    private val vm by lazy { LivestockVM(app, LivestockRepo(app, NetworkModule.getInstance().provideAPIService(app))) }

    @Test
    fun aRecordIsDeletedAfterConfirming() {
        // The buffalo save is driven through states() before the dashboard opens, so the buffalo
        // list the screen loads should include it.
        vm.saveBuffalo(Buffalo().apply { name = "सेती"; weight = 70.0; age = 2; ageUnit = "year"; breed = 8 }).states()
        val plan = toolsOf(openDashboard())
        plan.requireView().findViewById<RecyclerView>(R.id.rvLivestock).rows()[2].performClick()
        val buffaloes = plan.requireView().findViewById<RecyclerView>(R.id.rvBuffalo)
        waitUntil { buffaloes.rows().any { it.findViewById<TextView>(R.id.tvNameOrCode).text == "सेती" } }
        // The count is taken before deleting, so the wait looks for exactly one fewer row; for
        // example, 3 rows before means the wait ends at 2.
        val count = buffaloes.adapter!!.itemCount
        buffaloes.rows().first { it.findViewById<TextView>(R.id.tvNameOrCode).text == "सेती" }.findViewById<android.view.View>(R.id.ivDelete).performClick()
        LivestockTestSupport.latestAlertDialog().click(DialogInterface.BUTTON_POSITIVE)
        waitUntil { buffaloes.adapter!!.itemCount == count - 1 }
        // Reloading the buffalo list through the view model checks that the record is gone from
        // the backend, not just from the adapter.
        assertTrue(vm.getBuffaloList("buffalo").states().last().ldData!!.none { it.name == "सेती" })
    }

    @Test
    fun theCatalogueDownloadsThePickedLivestocksGuide() {
        // Livestock id 3 is unsubscribed first, so the catalogue download is what must set its
        // subscription.
        vm.sendDeleteSubscribedLiveStockRequest(3).states()
        val screen = Robolectric.buildActivity(DownloadLiveStockDataActivity::class.java).setup().get()
        val cards = screen.findViewById<RecyclerView>(R.id.rvLivestockList)
        // Three cards are expected. The third is selected and confirmed with btnOk, and the screen
        // finishing marks the end of the download.
        waitUntil { cards.rows().size == 3 }
        cards.rows()[2].findViewById<android.view.View>(R.id.cvLivestock).performClick()
        screen.findViewById<android.view.View>(R.id.btnOk).performClick()
        waitUntil { screen.isFinishing }
        // The subscription must be set both in the local ObjectBox store and in the view model's
        // list.
        assertTrue(app.objectBoxDB.returnSubscribedLivestockDao().findByLivestockId(3)!!.isSubscribed)
        assertTrue(vm.getFarmerSubscribedLivestock().states().last().ldData!!.single { it.livestockId == 3 }.isSubscribed)
    }

    @Test
    fun theShedCalculatorGivesEachGroupsAreaForTheHerd() {
        val plan = toolsOf(openDashboard())
        plan.requireView().findViewById<android.view.View>(R.id.shedManagementLL).performClick()
        ShadowLooper.idleMainLooper()
        val shed = plan.requireActivity().supportFragmentManager.findFragmentByTag("shedmgmt")!!
        // ten_groups opens a dialog listing each group's count with its internal and external
        // area. In the first four rows the external area is twice the internal, e.g. 4 with 8.0
        // and 16.0, while the last row's 240.0 is ten times its 24.0.
        shed.requireView().findViewById<android.view.View>(R.id.ten_groups).performClick()
        // The RecyclerView is looked up by walking the latest dialog's decor view.
        val list = findRecycler(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView)
        val rows = list.rows().map { row -> listOf(R.id.number, R.id.internalArea, R.id.externalArea).map { row.findViewById<TextView>(it).text.toString() } }
        assertEquals(listOf("3", "3.0", "6.0"), rows[0])
        assertEquals(listOf("4", "8.0", "16.0"), rows[1])
        assertEquals(listOf("2", "4.0", "8.0"), rows[2])
        assertEquals(listOf("10", "40.0", "80.0"), rows[3])
        assertEquals(listOf("2", "24.0", "240.0"), rows[4])
    }

    /**
     * Depth-first search for the first RecyclerView. For a child that is not a ViewGroup the cast
     * throws, and runCatching turns that into null. first() throws NoSuchElementException when no
     * branch holds a list, and a failed cast at the top call surfaces directly.
     */
    private fun findRecycler(view: android.view.View): RecyclerView =
        if (view is RecyclerView) view else (0 until (view as android.view.ViewGroup).childCount).mapNotNull {
            runCatching { findRecycler(view.getChildAt(it)) }.getOrNull()
        }.first()
}
