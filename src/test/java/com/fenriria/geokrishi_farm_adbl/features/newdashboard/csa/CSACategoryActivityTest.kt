package com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.application.MainApplication
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.CropScreensTestSupport
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.CropScreensTestSupport.waitUntil
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.csa_category.dialog.view.CSAActivityDialog
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.csa_category.dialog.view.CSAActivityInfoDialog
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.csa_category.view.CSACategoryActivity
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport.states
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The CSA content the dashboard downloads at start, browsed later with no internet. */
@RunWith(RobolectricTestRunner::class)
class CSACategoryActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = BackendTestSupport.start()
    }

    private val app = RuntimeEnvironment.getApplication() as MainApplication

    @After
    fun closeStore() {
        app.boxStore.close()
        app.boxStore.deleteAllFiles()
    }

    private fun RecyclerView.rows(): List<View> {
        measure(0, 0)
        layout(0, 0, 1080, maxOf(measuredHeight, 4000))
        return (0 until (adapter?.itemCount ?: 0)).map { findViewHolderForAdapterPosition(it)!!.itemView }
    }

    @Test
    fun categoriesActivitiesAndTheirInformationAreShownOffline() {
        val vm = CropScreensTestSupport.signInWithCrops(app)
        vm.sendAllCSACategoryRequest().states()
        BackendTestSupport.setOnline(app, false)

        val screen = Robolectric.buildActivity(CSACategoryActivity::class.java).setup().get()
        val categories = screen.findViewById<RecyclerView>(R.id.csaCategoryRecyclerView)
        assertTrue(waitUntil { categories.adapter?.itemCount == 3 })
        val rows = categories.rows()
        assertEquals(listOf("जल व्यवस्थापन", "माटो व्यवस्थापन", "उन्नत बाली प्रविधि"),
            rows.map { it.findViewById<TextView>(R.id.csaCategoriesTitle).text.toString() })

        rows[0].performClick()
        lateinit var activities: RecyclerView
        assertTrue(waitUntil {
            (screen.supportFragmentManager.findFragmentByTag("csa_activity_dialog") as CSAActivityDialog?)?.view
                ?.findViewById<RecyclerView>(R.id.csaActivityRecyclerView)?.also { activities = it }?.adapter?.itemCount == 2
        })
        activities.rows()[0].performClick()
        assertTrue(waitUntil {
            screen.supportFragmentManager.fragments.filterIsInstance<CSAActivityInfoDialog>().firstOrNull()?.view
                ?.findViewById<RecyclerView>(R.id.csaActivityInfoRecyclerView)?.adapter?.itemCount == 2
        })
    }
}
