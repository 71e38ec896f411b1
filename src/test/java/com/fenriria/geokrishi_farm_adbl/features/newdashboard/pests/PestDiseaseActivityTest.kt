/*
 * Follows a crop's pest and disease phase from PestDiseaseActivity into StepActivity. The test
 * signs in with crops, takes crop 2 and, from its phase list, the phase whose name contains a
 * given word. It starts PestDiseaseActivity with both as extras and clicks the one activity
 * listed. The Intent that click started builds StepActivity, whose one step, title and full-screen
 * image dialog are checked, the image dialog across a recreation. The row helper lays a list out
 * and returns the item view at an adapter position.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.pests

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.application.MainApplication
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.CropScreensTestSupport
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.ls_phase_activity_detail.fragment.dialog.ImageViewDialog
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.pests.steps.view.StepActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.pests.view.PestDiseaseActivity
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport.idleUntil
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport.states
import com.fenriria.geokrishi_farm_adbl.utils.app_constants.Constants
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

/** The pest and disease phase of a crop's schedule, and the steps of one of its activities. */
@RunWith(RobolectricTestRunner::class)
class PestDiseaseActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = BackendTestSupport.start()
    }

    private val app = RuntimeEnvironment.getApplication() as MainApplication

    @After
    fun closeApp() = BackendTestSupport.closeApp(app)

    /**
     * also returns the RecyclerView itself after it is measured and laid out, so the holder lookup
     * sees bound rows; !! fails the test if that position has no holder.
     */
    private fun RecyclerView.row(position: Int) =
        also { it.measure(0, 0); it.layout(0, 0, 1080, 4000) }.findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun thePestPhaseListsItsActivitiesAndAnActivityOpensItsSteps() {
        val vm = CropScreensTestSupport.signInWithCrops(app)
        val crop = vm.findAllLocalCrop().states().last().ldData!!.first { it.farmer_crop_id == 2 }
        // fetchPhaseList gets the crop's cropInfoId as a Long and 2; the phase is chosen by a
        // substring of its name, and first throws if none matches.
        val phase = vm.fetchPhaseList(crop.cropInfoId.toLong(), 2).states().last().ldData!!.first { it.name!!.contains("कीरा") }

        // As the Task tab opens a phase.
        val intent = Intent(app, PestDiseaseActivity::class.java)
            .putExtra(Constants.FARMER_ADDED_CROP, crop).putExtra(Constants.PHASE_DB, phase)
        val pests = Robolectric.buildActivity(PestDiseaseActivity::class.java, intent).setup().get()
        val list = pests.findViewById<RecyclerView>(R.id.pestRecyclerView)
        // Exactly one activity must be listed for this phase.
        assertTrue(idleUntil { list.adapter?.itemCount == 1 })
        val row = list.row(0)
        assertEquals("लाही कीरा", row.findViewById<TextView>(R.id.tvActivityName).text.toString())

        row.performClick()
        // The click's Intent is taken from Robolectric's record and launched by hand as
        // StepActivity.
        val next = shadowOf(pests).nextStartedActivity
        assertEquals(StepActivity::class.java.name, next.component!!.className)
        // The controller is kept so the steps screen can be recreated at the end.
        val stepsScreen = Robolectric.buildActivity(StepActivity::class.java, next).setup()
        val steps = stepsScreen.get()
        val stepList = steps.findViewById<RecyclerView>(R.id.stepRecyclerView)
        assertTrue(idleUntil { stepList.adapter?.itemCount == 1 })
        assertEquals("नीमको झोल छर्ने", stepList.row(0).findViewById<TextView>(R.id.stepName).text.toString())
        // The action bar title is the phase name, so the phase reached the steps screen through
        // both Intents.
        assertEquals(phase.name, steps.supportActionBar!!.title)

        // The activity's picture, full screen, closes when the system re-creates the screen.
        steps.findViewById<View>(R.id.activityImage).performClick()
        // activityImage opens an ImageViewDialog; the wait passes once it is attached.
        assertTrue(idleUntil { steps.supportFragmentManager.fragments.any { it is ImageViewDialog } })
        assertTrue(stepsScreen.recreate().get().supportFragmentManager.fragments.none { it is ImageViewDialog })
    }
}
