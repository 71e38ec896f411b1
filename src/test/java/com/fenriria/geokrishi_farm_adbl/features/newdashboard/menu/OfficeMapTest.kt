/*
 * Walks the Menu screens for offices and agri markets. openCategory signs in, opens
 * MenuCategoryActivity for a type, waits for its two categories, taps one and returns the Intent
 * it started; each test builds OrganizationListActivity from that Intent. One test opens the first
 * office's map dialog and checks the map's type, camera and marker. Another checks that the map
 * and contact dialogs are not restored after recreation, and the third that an agri market
 * category lists only its own company. The row helper lays a list out before picking a child view.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.menu

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.application.MainApplication
import com.fenriria.geokrishi_farm_adbl.features.ScreenTestSupport
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.category.view.MenuCategoryActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.office.dialog.ContactDialog
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.office.dialog.OfficeMapDialog
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.office.view.OrganizationListActivity
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Menu → offices: a category's offices from the stand-in, and one of them on the (stand-in) map; Menu → agri market: a category's companies. */
@RunWith(RobolectricTestRunner::class)
class OfficeMapTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = BackendTestSupport.start()
    }

    private val app = RuntimeEnvironment.getApplication() as MainApplication

    @After
    fun closeApp() = BackendTestSupport.closeApp(app)

    /**
     * getChildAt counts laid-out children, not adapter positions, so an index matches a position
     * only while the list sits at its top.
     */
    private fun RecyclerView.row(index: Int) = run { measure(0, 0); layout(0, 0, 1000, 4000); getChildAt(index) }

    /** Signs in, opens the menu categories of [type] and taps row [index]; the Intent it starts. */
    private fun openCategory(type: String, index: Int): Intent {
        BackendTestSupport.signIn(app)
        val categories = Robolectric.buildActivity(
            MenuCategoryActivity::class.java, Intent(app, MenuCategoryActivity::class.java).putExtra(MenuCategoryActivity.TYPE, type)
        ).setup().get()
        // Exactly two categories are expected for either type; the wait fails if the count
        // differs.
        assertTrue(BackendTestSupport.idleUntil { (categories.recyclerView.adapter?.itemCount ?: 0) == 2 })
        categories.recyclerView.row(index).performClick()
        // nextStartedActivity takes the Intent the click started from Robolectric's record instead
        // of launching it.
        return shadowOf(categories).nextStartedActivity
    }

    @Test
    fun anOfficeOfACategoryOnTheMap() {
        val opened = openCategory(MenuCategoryActivity.OFFICE, 0)
        // The Intent must target OrganizationListActivity; the test then starts that screen itself
        // with the same extras.
        assertEquals(OrganizationListActivity::class.java.name, opened.component!!.className)
        val offices = Robolectric.buildActivity(OrganizationListActivity::class.java, opened).setup().get()
        val list = offices.findViewById<RecyclerView>(R.id.organizationRecyclerView)
        assertTrue(BackendTestSupport.idleUntil { (list.adapter?.itemCount ?: 0) > 0 })
        val office = list.row(0)
        assertEquals("कृषि ज्ञान केन्द्र, काठमाडौं", office.findViewById<TextView>(R.id.tvOrgName).text.toString())
        // tvOrgMap opens OfficeMapDialog under the tag office_map; gMap is null until the map is
        // ready, so the wait is on gMap itself.
        office.findViewById<TextView>(R.id.tvOrgMap).performClick()

        assertTrue(BackendTestSupport.idleUntil { (offices.supportFragmentManager.findFragmentByTag("office_map") as OfficeMapDialog?)?.gMap != null })
        val dialog = offices.supportFragmentManager.findFragmentByTag("office_map") as OfficeMapDialog
        val map = dialog.gMap!!
        // Hybrid type, the office's coordinates as the camera target and zoom 15 are compared
        // exactly; LatLng equality needs both coordinates to match.
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.mapType)
        assertEquals(LatLng(27.68, 85.31), map.cameraPosition.target)
        assertEquals(15f, map.cameraPosition.zoom)
        // The marker title must repeat the office name shown in the row.
        assertEquals("कृषि ज्ञान केन्द्र, काठमाडौं", dialog.userMarker!!.title)
    }

    @Test
    fun anOfficesMapAndContactsOpenWhenTheScreenIsRecreatedClose() {
        // The controller is kept so that recreate() can be called on it.
        val screen = Robolectric.buildActivity(OrganizationListActivity::class.java, openCategory(MenuCategoryActivity.OFFICE, 0)).setup()
        val list = screen.get().findViewById<RecyclerView>(R.id.organizationRecyclerView)
        assertTrue(BackendTestSupport.idleUntil { (list.adapter?.itemCount ?: 0) > 0 })
        list.row(0).findViewById<TextView>(R.id.tvOrgMap).performClick()
        list.row(0).findViewById<TextView>(R.id.tvOrgContact).performClick()
        // Both dialogs must be present at the same time before the recreation, so the check below
        // covers both.
        val open = { screen.get().supportFragmentManager.run { findFragmentByTag("office_map") != null && findFragmentByTag("contact") != null } }
        assertTrue(BackendTestSupport.idleUntil(open))

        val fragments = screen.recreate().get().supportFragmentManager.fragments
        // Neither dialog may be restored in the new activity.
        assertTrue(fragments.none { it is OfficeMapDialog || it is ContactDialog })
    }

    @Test
    fun anAgriMarketCategoryListsOnlyItsCompanies() {
        // Index 1 picks the second agri market category; its title reaches the list screen as the
        // TITLE extra.
        val opened = openCategory(MenuCategoryActivity.AGRI_MARKET, 1)
        assertEquals("शीत भण्डार", opened.getStringExtra(OrganizationListActivity.TITLE))
        val list = Robolectric.buildActivity(OrganizationListActivity::class.java, opened).setup().get().findViewById<RecyclerView>(R.id.organizationRecyclerView)
        assertTrue(BackendTestSupport.idleUntil { (list.adapter?.itemCount ?: 0) > 0 })
        // Reads every adapter position through row; this relies on all rows fitting in the
        // laid-out area. Exactly one company may be listed.
        assertEquals(listOf("पोखरा शीत भण्डार"), (0 until list.adapter!!.itemCount).map { list.row(it).findViewById<TextView>(R.id.tvOrgName).text.toString() })
    }
}
