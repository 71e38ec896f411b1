/*
 * Drives the daily market-rate screen under Robolectric against a backend that starts once per
 * class, signing in before each launch. The open helper builds and fully sets up the activity from
 * an intent. The rows helper forces a layout so each row's product name can be read. The tests
 * cover three cases: a centre saved in app metadata, which is listed, searched and browsed by
 * date; a deep link that selects a centre and persists it; and a launch with no centre, which
 * shows a prompt. Rates load asynchronously, so checks wait with idleUntil instead of asserting at
 * once.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.market

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.application.MainApplication
import com.fenriria.geokrishi_farm_adbl.features.ScreenTestSupport
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport.idleUntil
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.market.view.MarketActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.view.NewDashBoardActivity
import com.fenriria.geokrishi_farm_adbl.features.setting.view.marketplace.MarketCenter
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport
import com.fenriria.geokrishi_farm_adbl.sharedpreferences.appmeta.AppMetaData
import com.hornet.dateconverter.DatePicker.DatePickerDialog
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
import org.robolectric.shadows.ShadowDialog
import unnamed.AppMetaManager

/** J10: the daily rates of the saved market centre (Home's market card) or of a deep-linked one. */
@RunWith(RobolectricTestRunner::class)
class MarketActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = BackendTestSupport.start()
    }

    /**
     * The cast fails unless the Robolectric application is MainApplication.
     */
    private val app = RuntimeEnvironment.getApplication() as MainApplication

    @After
    fun closeApp() = BackendTestSupport.closeApp(app)

    /**
     * Signing in comes first so the session exists when the activity is created. The default
     * intent carries no data, and the tests use it to reach the saved centre, or the lack of one.
     */
    private fun open(intent: Intent = Intent(app, MarketActivity::class.java)): MarketActivity {
        BackendTestSupport.signIn(app)
        // setup() takes the activity through create, start, postCreate, resume and visible.
        return Robolectric.buildActivity(MarketActivity::class.java, intent).setup().get()
    }

    /** The product names of the rows shown. */
    private fun MarketActivity.rows(): List<String> {
        // A RecyclerView binds no view holders until it is measured and laid out. Without these
        // two calls, findViewHolderForAdapterPosition returns null and the !! below throws.
        val list = findViewById<RecyclerView>(R.id.marketRecyclerView)
        list.measure(0, 0)
        // The 5000-pixel height only matters if it is tall enough for every row to be bound. A row
        // beyond it would have no holder and would throw.
        list.layout(0, 0, 1080, 5000)
        // With no adapter yet, the count is 0 and the result is an empty list.
        return (0 until (list.adapter?.itemCount ?: 0)).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.productName).text.toString()
        }
    }

    /**
     * Collects the pickers depth-first in child order. pickDate relies on that order to tell the
     * year, month and day pickers apart.
     */
    private fun View.pickers(): List<NumberPicker> = when (this) {
        is NumberPicker -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).pickers() }
        else -> emptyList()
    }

    @Test
    fun theSavedCentresRatesAreListedSearchedAndPickedByDate() {
        // The centre is persisted before opening, so the screen shows centre 1. Its third argument
        // is the name that appears in the title below.
        AppMetaManager.getInstance(app).persist(AppMetaData().apply { marketCenter = MarketCenter(1, "Kalimati", "कालीमाटी फलफूल तथा तरकारी बजार") })
        val activity = open()
        // Waits for exactly four rows instead of any rows, so a partly filled list is not read.
        assertTrue(idleUntil { (activity.findViewById<RecyclerView>(R.id.marketRecyclerView).adapter?.itemCount ?: 0) == 4 })
        assertEquals(listOf("टमाटर ठूलो", "काउली स्थानीय", "आलु रातो", "केरा"), activity.rows())
        assertEquals("${activity.getString(R.string.daily_market_rate)} कालीमाटी फलफूल तथा तरकारी बजार", activity.supportActionBar!!.title.toString())

        // Passing false filters on text change without submitting. An English query matches a row
        // whose shown name is Nepali, so the filter looks at more than the shown text.
        activity.findViewById<SearchView>(R.id.searchProduct).setQuery("potato", false)
        assertTrue(idleUntil { activity.findViewById<RecyclerView>(R.id.marketRecyclerView).adapter!!.itemCount == 1 })
        assertEquals(listOf("आलु रातो"), activity.rows())
        // Clearing the search brings the whole list back.
        activity.findViewById<SearchView>(R.id.searchProduct).setQuery("", false)
        assertTrue(idleUntil { activity.findViewById<RecyclerView>(R.id.marketRecyclerView).adapter!!.itemCount == 4 })

        // Two days back (2083-08-25, 2026-12-10): that day's rates, with the dry onions.
        activity.pickDate(25)
        // Waits for the new product instead of for a row count, because the count is already 4
        // from the earlier list. A count check would pass before the new day's rates arrive.
        assertTrue(idleUntil { "प्याज सुकेको" in activity.rows() })
        assertEquals(4, activity.rows().size)

        // A day without rates (2083-08-20) says so.
        activity.pickDate(20)
        // This view shows the no-rates message, and visibility is what changes for an empty day.
        val none = activity.findViewById<TextView>(R.id.noMarketRate)
        assertTrue(idleUntil { none.visibility == View.VISIBLE })
        assertEquals(app.getString(R.string.no_market_rate), none.text.toString())
    }

    /** Picks a day of 2083-08 in the calendar's date picker. */
    private fun MarketActivity.pickDate(day: Int) {
        // Clicking the calendar card opens the picker as a fragment, which is only added after the
        // transaction runs, so the next line waits.
        findViewById<View>(R.id.cvCalendar).performClick()
        assertTrue(idleUntil { supportFragmentManager.fragments.any { it is DatePickerDialog } })
        // last() picks the newest dialog, since this helper runs twice in one test. This
        // DatePickerDialog's dialog is the framework AlertDialog, not the AppCompat one.
        val picker = supportFragmentManager.fragments.filterIsInstance<DatePickerDialog>().last().dialog as AlertDialog
        // The destructuring expects at least three pickers in year, month, day order; fewer would
        // throw an IndexOutOfBoundsException.
        val (yearPicker, monthPicker, dayPicker) = picker.window!!.decorView.pickers()
        yearPicker.value = 2083
        monthPicker.value = 8
        dayPicker.value = day
        // Only the positive button applies the chosen date.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun aDeepLinkOpensItsMarketKeepsItAndGoesBackToTheDashboard() {
        // A view intent whose link names centre id 2 replaces the saved centre as the source of
        // rates.
        val activity = open(Intent(Intent.ACTION_VIEW, Uri.parse("geokrishi://market?id=2")))
        assertTrue(idleUntil { (activity.findViewById<RecyclerView>(R.id.marketRecyclerView).adapter?.itemCount ?: 0) == 2 })
        assertEquals(listOf("टमाटर ठूलो", "आलु रातो"), activity.rows())
        // Opening by link also persists the linked centre, so it becomes the saved one.
        assertEquals(2, AppMetaManager.getInstance(app).findOne()!!.marketCenter!!.id)

        // onBackPressed is deprecated, hence the suppression.
        @Suppress("DEPRECATION")
        activity.onBackPressed()
        // Back from a linked screen starts the dashboard instead of just closing.
        assertEquals(NewDashBoardActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun withoutAMarketCentreTheFarmerIsAskedToChooseOne() {
        // Nothing is persisted beforehand, so no centre is set.
        open()
        // This prompt is an AppCompat AlertDialog, unlike the date picker's framework one, and its
        // text sits in android.R.id.message.
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(app.getString(R.string.market_not_set), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }
}
