/*
 * Checks the phase-detail screen end to end. CropScreensTestSupport signs in with crops and
 * returns a view model, from which the test takes farmer crop 1 and phase 1. It then launches the
 * screen with both as extras. Each pager page is a PhaseActivityFragment for one activity. The
 * test reads the first page's name, web content and ordered steps, then moves to the second page
 * and confirms the completion prompt. Finally it checks the flag in the local ObjectBox store and
 * on the backend. serverMarked reads the backend directly, so it also proves the activity was
 * unmarked before the tap.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.phase_activity_detail

import android.content.DialogInterface
import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.application.MainApplication
import com.fenriria.geokrishi_farm_adbl.coredi.NetworkModule
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.CropScreensTestSupport
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.phase_activity_detail.fragment.view.PhaseActivityFragment
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.phase_activity_detail.view.PhaseActivityDetailActivity
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport.idleUntil
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport.states
import com.fenriria.geokrishi_farm_adbl.utils.app_constants.Constants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A phase of a crop's schedule, one page per activity; an activity marked completed here and on the server. */
@RunWith(RobolectricTestRunner::class)
class PhaseActivityDetailActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = BackendTestSupport.start()
    }

    private val app = RuntimeEnvironment.getApplication() as MainApplication

    @After
    fun closeApp() = BackendTestSupport.closeApp(app)

    /**
     * execute() runs the request synchronously on the calling thread. first throws if no entry has
     * this activity id, and body!! fails on an empty response.
     */
    private fun serverMarked(activityId: Int) = NetworkModule.getInstance().provideAPIService(app)
        .getFarmerCropActivityList(1).execute().body()!!.first { it.activity == activityId }.marked

    @Test
    fun anActivityMarkedCompletedIsStoredAndSent() {
        val vm = CropScreensTestSupport.signInWithCrops(app)
        // The last of the states the call produced holds the loaded crops. farmer_crop_id 1
        // matches the crop id that serverMarked queries.
        val crop = vm.findAllLocalCrop().states().last().ldData!!.first { it.farmer_crop_id == 1 }
        // fetchPhaseList takes the crop's info id as a Long.
        val phase = vm.fetchPhaseList(crop.cropInfoId.toLong(), 1).states().last().ldData!!.first { it.sPhaseId == 1 }
        // Asserting the unmarked state first shows that the final server check records a change.
        assertFalse(serverMarked(2))

        // As the Task tab opens a phase.
        val intent = Intent(app, PhaseActivityDetailActivity::class.java)
            .putExtra(Constants.FARMER_ADDED_CROP, crop).putExtra(Constants.PHASE_DB, phase)
        val detail = Robolectric.buildActivity(PhaseActivityDetailActivity::class.java, intent).setup().get()
        val pager = detail.findViewById<ViewPager>(R.id.pager)
        // Phase 1 has two activities, so the pager shows two pages.
        assertTrue(idleUntil { pager.adapter?.count == 2 })
        assertEquals("${phase.name}, ${phase.cropName}", detail.supportActionBar!!.title)
        // Pages are created lazily and their views come later. The helper therefore waits for a
        // fragment with this activity id and a non-null view, and captures it through also into
        // the lateinit.
        fun page(activityId: Int): PhaseActivityFragment {
            lateinit var page: PhaseActivityFragment
            assertTrue(idleUntil {
                detail.supportFragmentManager.fragments.filterIsInstance<PhaseActivityFragment>()
                    .firstOrNull { it.activityOfCrop?.activity == activityId && it.view != null }?.also { page = it } != null
            })
            return page
        }

        // The first activity, completed earlier: its text and its steps.
        val first = page(1).requireView()
        assertEquals("बीउ छर्ने", first.findViewById<TextView>(R.id.tvActivityName).text.toString())
        // The activity's description is loaded into the WebView as HTML data, so the test reads
        // the shadow's last loadDataWithBaseURL call.
        assertTrue(shadowOf(first.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL.data.contains("उपचार गरिएको बीउ"))
        assertEquals(detail.getString(R.string.done), first.findViewById<TextView>(R.id.markedCompleted).text.toString())
        val steps = first.findViewById<RecyclerView>(R.id.stepDetails)
        assertTrue(idleUntil { steps.adapter?.itemCount == 2 })
        // Steps only get view holders after a layout. The 4000-pixel height leaves room for both
        // rows.
        steps.measure(0, 0); steps.layout(0, 0, 1080, 4000)
        assertEquals(listOf("माटो तयारी", "बीउ उपचार"),
            (0..1).map { steps.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.stepName).text.toString() })

        // Moving to index 1 makes the pager create and show activity 2's page.
        pager.currentItem = 1
        val page = page(2)
        val label = page.requireView().findViewById<TextView>(R.id.markedCompleted)
        assertEquals(detail.getString(R.string.mark_complete), label.text.toString())

        // The card opens a confirmation dialog, and only its positive button marks the activity.
        page.requireView().findViewById<android.view.View>(R.id.markCompletedCv).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(idleUntil { label.text.toString() == detail.getString(R.string.done) })
        // The local DAO is checked right after the label changes.
        assertTrue(app.objectBoxDB.returnActivityDao().findActivityById(2)!!.marked)
        // The server is checked separately with a wait, because the update is sent asynchronously.
        assertTrue(idleUntil { serverMarked(2) })
    }
}
