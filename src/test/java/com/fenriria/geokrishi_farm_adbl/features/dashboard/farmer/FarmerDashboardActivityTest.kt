/*
 * Robolectric tests for FarmerDashboardActivity against the backend, which BackendTestSupport
 * starts once for the class. Each test signs in first and closes the app afterwards. One test
 * reads the profile tab and follows its edit link. The other opens straight onto the farms tab,
 * adds a farm through the detail and map dialogs, then deletes it, so the count returns to its
 * starting two.
 */
package com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.application.MainApplication
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport.idleUntil
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.fragment.farm.view.FarmFragment
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.fragment.profile.view.ProfileFragment
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.dto.FarmerDetail
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.view.FarmerDashboardActivity
import com.fenriria.geokrishi_farm_adbl.features.profile_update.view.ProfileUpdateActivity
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport
import com.fenriria.geokrishi_farm_adbl.utils.app_constants.Constants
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The farmer dashboard (profile and farms tabs) for the farmer signed in with the seeded service token. */
@RunWith(RobolectricTestRunner::class)
class FarmerDashboardActivityTest {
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

    /**
     * Runs only work already queued on the main looper, such as a dialog shown by a tap. Server
     * answers are awaited with idleUntil instead.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theProfileTabShowsTheFarmerAndHandsHimToTheEditor() {
        val activity = Robolectric.buildActivity(FarmerDashboardActivity::class.java).setup().get()
        // single() fails unless exactly one ProfileFragment is attached, and requireView throws if
        // its view is not created.
        val profile = activity.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single().requireView()
        val name = profile.findViewById<TextView>(R.id.name)
        // The name is filled only after the profile loads, so the test waits for non-empty text.
        assertTrue(idleUntil { name.text.isNotEmpty() })

        assertEquals("राम थापा", name.text.toString())
        assertEquals("9800000001", profile.findViewById<TextView>(R.id.mobileNo).text.toString())
        // The delete-account row is expected to be hidden for this farmer.
        assertEquals(View.GONE, profile.findViewById<LinearLayout>(R.id.deleteAccountLL).visibility)
        profile.findViewById<TextView>(R.id.editProfile).performClick()
        // nextStartedActivity returns the intent the click started, without launching it.
        val edit = shadowOf(activity).nextStartedActivity
        assertEquals(ProfileUpdateActivity::class.java.name, edit.component!!.className)
        // The farmer is passed to the editor as a Serializable extra under Constants.ITEM.
        assertEquals("राम", (edit.getSerializableExtra(Constants.ITEM) as FarmerDetail.Farmer).firstName)
    }

    @Test
    fun aFarmAddedThroughItsTwoDialogsIsListedAndCanBeRemoved() {
        // SHOW_FARM makes the dashboard open on the farms tab, index 1, as the next assertion
        // checks.
        val intent = Intent(app, FarmerDashboardActivity::class.java).putExtra(FarmerDashboardActivity.SHOW_FARM, true)
        val activity = Robolectric.buildActivity(FarmerDashboardActivity::class.java, intent).setup().get()
        assertEquals(1, activity.findViewById<ViewPager>(R.id.viewPager).currentItem)
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<FarmFragment>().single()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rvFarm)
        // The seeded farmer has two farms, and the list is loaded once the adapter reports two.
        assertTrue(idleUntil { list.adapter?.itemCount == 2 })

        fragment.requireView().findViewById<Button>(R.id.btnAddFarm).performClick()
        idle()
        // Both dialogs are looked up by tag in FarmFragment's child fragment manager, not the
        // activity's.
        val detail = fragment.childFragmentManager.findFragmentByTag("farm_detail")!!.requireView()
        detail.findViewById<EditText>(R.id.farmerFarmName).setText("नयाँ खेत")
        detail.findViewById<EditText>(R.id.first_area).setText("2")
        // The row's area text later starts with "2 रोपनी", so the first area field carries that
        // unit.
        detail.findViewById<EditText>(R.id.second_area).setText("4")
        detail.findViewById<Button>(R.id.complete_register_farm).performClick()
        idle()
        // Skipping the map step still saves the farm, which brings the count to three.
        fragment.childFragmentManager.findFragmentByTag("farm_map")!!.requireView().findViewById<TextView>(R.id.skip).performClick()
        assertTrue(idleUntil { list.adapter?.itemCount == 3 })
        assertEquals("Farm added.", ShadowToast.getTextOfLatestToast())

        // Scrolling and idling lay out row 2, so its view holder exists and the lookup does not
        // return null.
        list.scrollToPosition(2)
        idle()
        val added = list.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals("नयाँ खेत", added.findViewById<TextView>(R.id.farmName).text.toString())
        assertTrue(added.findViewById<TextView>(R.id.area).text.startsWith("2 रोपनी"))
        // Delete asks for confirmation first, and the positive button sends the removal.
        added.findViewById<ImageView>(R.id.deleteFarmBtn).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The count is back to the two the test started from.
        assertTrue(idleUntil { list.adapter?.itemCount == 2 })
        assertEquals("Farm deleted.", ShadowToast.getTextOfLatestToast())
    }
}
