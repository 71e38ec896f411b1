/*
 * Opens VideoCategoryActivity after sign-in, expects three categories, taps the first and picks
 * from the sub-category AlertDialog that follows. It then checks the VideoLinkDialog shown under
 * the tag video_link. The first test checks the sub-category names, the video titles and the
 * dialog's toolbar text. The second checks that the links dialog is not restored after recreation.
 * rowTexts lays a list out and reads one TextView from each laid-out child.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.menu

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.application.MainApplication
import com.fenriria.geokrishi_farm_adbl.features.ScreenTestSupport
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.video.dialog.video_link.VideoLinkDialog
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.video.view.VideoCategoryActivity
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** The video gallery from the Menu tab: a category, one of its sub-categories, then its videos. */
@RunWith(RobolectricTestRunner::class)
class VideoGalleryTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = BackendTestSupport.start()
    }

    private val app = RuntimeEnvironment.getApplication() as MainApplication

    @After
    fun closeApp() = BackendTestSupport.closeApp(app)

    /**
     * Reads only the children that exist after layout, so it covers every item only while all of
     * them fit in the 1000 by 4000 area.
     */
    private fun RecyclerView.rowTexts(id: Int): List<String> {
        measure(0, 0); layout(0, 0, 1000, 4000)
        return (0 until childCount).map { getChildAt(it).findViewById<TextView>(id).text.toString() }
    }

    @Test
    fun aSubCategoryShowsItsVideos() {
        BackendTestSupport.signIn(app)
        val activity = Robolectric.buildActivity(VideoCategoryActivity::class.java).setup().get()
        val categories = activity.findViewById<RecyclerView>(R.id.video_categories_recycler_view)
        assertTrue(BackendTestSupport.idleUntil { (categories.adapter?.itemCount ?: 0) == 3 })
        // Laid out so that getChildAt(0) is the first category's row view.
        categories.measure(0, 0); categories.layout(0, 0, 1000, 4000)
        categories.getChildAt(0).performClick()

        // The sub-categories come up as an AndroidX AlertDialog with a list; the wait ends once
        // the latest dialog is of that type.
        assertTrue(BackendTestSupport.idleUntil { ShadowDialog.getLatestDialog() is AlertDialog })
        val subCategories = ShadowDialog.getLatestDialog() as AlertDialog
        // Each entry's text comes from getItem(it).toString(); both names and their order are
        // checked.
        assertEquals(listOf("तरकारी", "अन्नबाली"), (0 until subCategories.listView.adapter.count).map { subCategories.listView.adapter.getItem(it).toString() })
        // Position 0 chooses the first sub-category, which opens the links dialog.
        subCategories.listView.performItemClick(null, 0, 0)

        // Waits for the dialog's view, not just the fragment, since requireView is called next.
        assertTrue(BackendTestSupport.idleUntil { activity.supportFragmentManager.findFragmentByTag("video_link")?.view != null })
        val links = activity.supportFragmentManager.findFragmentByTag("video_link") as VideoLinkDialog
        val list = links.requireView().findViewById<RecyclerView>(R.id.videoLinkRecyclerView)
        assertTrue(BackendTestSupport.idleUntil { (list.adapter?.itemCount ?: 0) > 0 })
        assertEquals(listOf("टमाटर खेती", "काउली खेती"), list.rowTexts(R.id.tvVideoTitle))
        // The toolbar text ends with the chosen sub-category's name after a spaced dash.
        assertEquals("बाली - तरकारी", links.requireView().findViewById<TextView>(R.id.linkToolbarText).text.toString())
    }

    @Test
    fun theLinksOpenWhenTheScreenIsRecreatedClose() {
        BackendTestSupport.signIn(app)
        val screen = Robolectric.buildActivity(VideoCategoryActivity::class.java).setup()
        val categories = screen.get().findViewById<RecyclerView>(R.id.video_categories_recycler_view)
        assertTrue(BackendTestSupport.idleUntil { (categories.adapter?.itemCount ?: 0) == 3 })
        categories.measure(0, 0); categories.layout(0, 0, 1000, 4000)
        categories.getChildAt(0).performClick()
        assertTrue(BackendTestSupport.idleUntil { ShadowDialog.getLatestDialog() is AlertDialog })
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        // Only the fragment's presence is awaited here, since its view is not read.
        assertTrue(BackendTestSupport.idleUntil { screen.get().supportFragmentManager.findFragmentByTag("video_link") != null })

        // recreate() builds a new activity from saved state; no VideoLinkDialog may be restored in
        // it.
        assertTrue(screen.recreate().get().supportFragmentManager.fragments.none { it is VideoLinkDialog })
    }
}
