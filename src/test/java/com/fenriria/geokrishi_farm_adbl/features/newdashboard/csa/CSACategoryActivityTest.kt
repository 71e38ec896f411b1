/*
 * Robolectric tests cover CSACategoryActivity, its activity and information dialogs, and
 * CSADetailActivity, after signing in with crops through CropScreensTestSupport. The helper rows
 * lays a RecyclerView out so that every item view is bound. openFirstActivity taps a category,
 * waits for the activity dialog, taps its first row and returns the information dialog once its
 * items show. The tests check that downloaded content can be browsed offline, that opening an
 * activity online marks it read on the server, that both dialogs are gone after recreation, and
 * that the detail pager shows one page per activity of a category.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa

import android.content.Intent
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.csa_category.dto.CSACategory
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.fragment.view.CSAActivityFragment
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.view.CSADetailActivity
import com.fenriria.geokrishi_farm_adbl.utils.app_constants.Constants
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.application.MainApplication
import com.fenriria.geokrishi_farm_adbl.coredi.NetworkModule
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.CropScreensTestSupport
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.csa_category.dialog.view.CSAActivityDialog
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.csa_category.dialog.view.CSAActivityInfoDialog
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.csa_category.view.CSACategoryActivity
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport.idleUntil
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport.states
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

/** The CSA content the dashboard downloads at start, browsed later with no internet. */
@RunWith(RobolectricTestRunner::class)
class CSACategoryActivityTest {
    companion object {
        /**
         * The backend starts once for the whole class.
         */
        @BeforeClass
        @JvmStatic
        fun startBackend() = BackendTestSupport.start()
    }

    private val app = RuntimeEnvironment.getApplication() as MainApplication

    @After
    fun closeApp() = BackendTestSupport.closeApp(app)

    /**
     * The layout height is at least 4000 so every row is bound. For example, a measuredHeight of
     * 1200 is laid out at 4000. Any unbound position still makes the !! throw.
     */
    private fun RecyclerView.rows(): List<View> {
        measure(0, 0)
        layout(0, 0, 1080, maxOf(measuredHeight, 4000))
        return (0 until (adapter?.itemCount ?: 0)).map { findViewHolderForAdapterPosition(it)!!.itemView }
    }

    @Test
    fun categoriesActivitiesAndTheirInformationAreShownOffline() {
        val vm = CropScreensTestSupport.signInWithCrops(app)
        // states() runs the category request to completion, so the content is stored before the
        // app goes offline.
        vm.sendAllCSACategoryRequest().states()
        BackendTestSupport.setOnline(app, false)

        val screen = Robolectric.buildActivity(CSACategoryActivity::class.java).setup().get()
        val categories = screen.findViewById<RecyclerView>(R.id.csaCategoryRecyclerView)
        assertTrue(idleUntil { categories.adapter?.itemCount == 3 })
        val rows = categories.rows()
        // The three category titles must appear in this order.
        assertEquals(listOf("जल व्यवस्थापन", "माटो व्यवस्थापन", "उन्नत बाली प्रविधि"),
            rows.map { it.findViewById<TextView>(R.id.csaCategoriesTitle).text.toString() })

        val info = rows[0].openFirstActivity(screen)
        // The first activity of the first category must show two information items, read from what
        // was stored.
        assertEquals(2, info.view!!.findViewById<RecyclerView>(R.id.csaActivityInfoRecyclerView).adapter!!.itemCount)
    }

    /** Taps a category row, then its first activity; answers the information dialog once its items show. */
    private fun View.openFirstActivity(screen: CSACategoryActivity): CSAActivityInfoDialog {
        // The receiver is the category row, and tapping it opens the activity dialog.
        performClick()
        lateinit var activities: RecyclerView
        // The dialog is looked up by tag, and its list is captured into activities while waiting.
        // The == true check turns any null along the chain into false.
        assertTrue(idleUntil {
            (screen.supportFragmentManager.findFragmentByTag("csa_activity_dialog") as CSAActivityDialog?)?.view
                ?.findViewById<RecyclerView>(R.id.csaActivityRecyclerView)?.also { activities = it }?.adapter?.let { it.itemCount > 0 } == true
        })
        // The activity list is laid out with rows() before its first row is tapped.
        activities.rows()[0].performClick()
        lateinit var info: CSAActivityInfoDialog
        // The information dialog has no tag here, so it is found by type and captured into info
        // once its list has items.
        assertTrue(idleUntil {
            screen.supportFragmentManager.fragments.filterIsInstance<CSAActivityInfoDialog>().firstOrNull()?.also { info = it }?.view
                ?.findViewById<RecyclerView>(R.id.csaActivityInfoRecyclerView)?.adapter?.let { it.itemCount > 0 } == true
        })
        return info
    }

    @Test
    fun anActivityOpenedOnlineIsMarkedReadOnTheServer() {
        CropScreensTestSupport.signInWithCrops(app)
        val api = NetworkModule.getInstance().provideAPIService(app)
        // read calls the API synchronously for category 2 and returns markedRead for activity id
        // 3. body()!! fails on an error response.
        fun read() = api.sendCSAActivityListRequest(2).execute().body()!!.single { it.id == 3 }.markedRead
        // Before the screen is opened, the activity must not be marked read on the server.
        assertFalse(read())

        val screen = Robolectric.buildActivity(CSACategoryActivity::class.java).setup().get()
        val categories = screen.findViewById<RecyclerView>(R.id.csaCategoryRecyclerView)
        assertTrue(idleUntil { categories.adapter?.itemCount == 3 })
        // The row at index 1 is the second category. Its first activity's information dialog holds
        // the read label.
        val label = categories.rows()[1].openFirstActivity(screen).view!!.findViewById<TextView>(R.id.csaReadCompletedTv)
        // The label turns disabled and reads read_completed once marking finishes, and the server
        // then reports the activity as read.
        assertTrue(idleUntil { !label.isEnabled })
        assertEquals(screen.getString(R.string.read_completed), label.text.toString())
        assertTrue(read())
    }

    @Test
    fun theActivityAndInformationDialogsOpenWhenTheScreenIsRecreatedClose() {
        CropScreensTestSupport.signInWithCrops(app)
        // The controller is kept so that the screen can be recreated.
        val screen = Robolectric.buildActivity(CSACategoryActivity::class.java).setup()
        // firstCategory resolves the list from screen.get() each time, because after recreation
        // the controller holds a new activity.
        fun firstCategory() = screen.get().findViewById<RecyclerView>(R.id.csaCategoryRecyclerView)
            .also { list -> assertTrue(idleUntil { list.adapter?.itemCount == 3 }) }.rows()[0]
        firstCategory().performClick()
        assertTrue(idleUntil { screen.get().supportFragmentManager.findFragmentByTag("csa_activity_dialog") != null })
        // The recreated screen must not restore the activity dialog.
        assertTrue(screen.recreate().get().supportFragmentManager.fragments.none { it is CSAActivityDialog })

        firstCategory().openFirstActivity(screen.get())
        // After the information dialog is opened on the new instance, another recreation must not
        // restore it either.
        assertTrue(screen.recreate().get().supportFragmentManager.fragments.none { it is CSAActivityInfoDialog })
    }

    /** No screen starts the detail pager (goToCSADetailActivity has no caller); it opens here with the Intent that method builds. */
    @Test
    fun theDetailPagerShowsOnePagePerActivityOfTheCategory() {
        // Fetching the categories stores them, so the category with id 1 can be read back from the
        // box store.
        CropScreensTestSupport.signInWithCrops(app).sendAllCSACategoryRequest().states()
        val water = app.boxStore.boxFor(CSACategory::class.java).all.single { it.id == 1 }
        val intent = Intent(app, CSADetailActivity::class.java).putExtra(Constants.CSA_CATEGORY, water)
        val screen = Robolectric.buildActivity(CSADetailActivity::class.java, intent).setup().get()
        // The action bar title comes from the category passed in the Intent.
        assertEquals(water.name, screen.supportActionBar!!.title)
        val pager = screen.findViewById<ViewPager>(R.id.step_pager)
        // The pager shows two pages, one for each activity of the category.
        assertTrue(idleUntil { pager.adapter?.count == 2 })
        lateinit var page: CSAActivityFragment
        assertTrue(idleUntil {
            // Pages attach as fragments. The first CSAActivityFragment is captured once its
            // information list holds two items.
            screen.supportFragmentManager.fragments.filterIsInstance<CSAActivityFragment>().firstOrNull()?.also { page = it }
                ?.activityInfoRecyclerView?.adapter?.itemCount == 2
        })
        // The captured page's title must be the name of its activity.
        assertEquals("थोपा सिँचाइ", page.requireView().findViewById<TextView>(R.id.tvCSAActivityTitle).text.toString())
    }
}
