package com.fenriria.geokrishi_farm_adbl.livestock

import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.application.MainApplication
import com.fenriria.geokrishi_farm_adbl.features.livestock.dash.LSViewPager2Adapter
import com.fenriria.geokrishi_farm_adbl.features.livestock.dash.LiveStockDashActivity
import com.fenriria.geokrishi_farm_adbl.features.livestock.inventory.cow.CowInventoryActivity
import com.fenriria.geokrishi_farm_adbl.features.livestock.plan.view.LSPlanFragment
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
    fun signIn() = LivestockTestSupport.signIn(app)

    @After
    fun closeStore() {
        app.boxStore.close()
        app.boxStore.deleteAllFiles()
    }

    private fun openDashboard(): LiveStockDashActivity {
        val dash = Robolectric.buildActivity(LiveStockDashActivity::class.java, Intent(app, LiveStockDashActivity::class.java)).setup().get()
        ShadowLooper.idleMainLooper()
        return dash
    }

    private fun planOf(dash: LiveStockDashActivity): LSPlanFragment {
        val pager = dash.findViewById<ViewPager2>(R.id.viewPager)
        waitUntil { (pager.adapter as LSViewPager2Adapter).planFragment?.view != null }
        return (pager.adapter as LSViewPager2Adapter).planFragment!!
    }

    @Test
    fun theDashboardHasItsFourTabsAndListsTheFarmersCattle() {
        val dash = openDashboard()
        assertEquals(4, dash.findViewById<TabLayout>(R.id.tabLayout).tabCount)
        val plan = planOf(dash)
        plan.requireView().findViewById<RecyclerView>(R.id.rvLivestock).rows()[1].performClick()
        val cows = plan.requireView().findViewById<RecyclerView>(R.id.rvCow)
        waitUntil { cows.rows().isNotEmpty() }
        assertTrue(cows.rows().any { it.findViewById<TextView>(R.id.tvNameOrCode).text == "लक्ष्मी" })
    }

    @Test
    fun addingAnAnimalAsksTheSpeciesThenOpensItsForm() {
        val plan = planOf(openDashboard())
        plan.requireView().findViewById<android.view.View>(R.id.ivAddLivestock).performClick()
        ShadowLooper.idleMainLooper()
        val dialog = plan.childFragmentManager.fragments.single { it is com.fenriria.geokrishi_farm_adbl.features.livestock.dash.LivestockDialog }
        dialog.requireView().findViewById<RecyclerView>(R.id.rvLivestockCategory).rows()[1].performClick()
        assertEquals(CowInventoryActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun goingToTheFarmAsksFirstThenClosesTheDashboard() {
        val dash = openDashboard()
        dash.findViewById<android.view.View>(R.id.rlGotoFarm).performClick()
        LivestockTestSupport.latestAlertDialog().click(DialogInterface.BUTTON_POSITIVE)
        assertTrue(dash.isFinishing)
    }
}
