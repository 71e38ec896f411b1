/*
 * Drives the weather screen in two ways. When opened with a plain intent, it shows a place saved
 * in app metadata. When opened from a weather link, it fetches the linked place, saves it locally
 * and on the server, and sends Back to the dashboard. The first test checks seven daily pages, the
 * first labelled today with its temperature and an icon. It also checks the hourly tab's eight
 * rows, and that Back only closes the screen. A final test shows that a link with a non-numeric id
 * still opens the screen. Each test signs in first.
 */
package com.fenriria.geokrishi_farm_adbl.features.weather

import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.application.MainApplication
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.view.NewDashBoardActivity
import com.fenriria.geokrishi_farm_adbl.features.weather.dto.WeatherPalika
import com.fenriria.geokrishi_farm_adbl.features.weather.view.WeatherActivity
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport.idleUntil
import com.fenriria.geokrishi_farm_adbl.sharedpreferences.appmeta.AppMetaData
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppMetaManager

/** The weather screen as Home's weather card opens it, and as the geokrishi://weather link opens it. */
@RunWith(RobolectricTestRunner::class)
class WeatherActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = BackendTestSupport.start()
    }

    private val app = RuntimeEnvironment.getApplication() as MainApplication

    @Before
    fun signIn() {
        BackendTestSupport.signIn(app)
    }

    @After
    fun close() = BackendTestSupport.closeApp(app)

    @Test
    fun theSavedPlacesWeekAndHoursAreShown() {
        AppMetaManager.getInstance(app).persist(AppMetaData().apply {
            // The saved place's id, 1002, is the same one the link test uses.
            weatherCity = WeatherPalika("काठमाडौं", 1002, 27.6781, 85.2775, "Kirtipur", "कीर्तिपुर नगरपालिका", "बागमती")
        })
        val weather = Robolectric.buildActivity(WeatherActivity::class.java, Intent(app, WeatherActivity::class.java)).setup().get()

        val days = weather.findViewById<ViewPager>(R.id.dailyViewPager)
        // The daily forecast has seven pages.
        assertTrue(idleUntil { days.adapter?.count == 7 })
        // Takes the pager's first child view, which the assertions expect to be today's page.
        val today = days.getChildAt(0)
        assertEquals(app.getString(R.string.today), today.findViewById<TextView>(R.id.tvWeekDay).text.toString())
        assertEquals("19 oC", today.findViewById<TextView>(R.id.tvDayTemp).text.toString())
        // The icons come from the weather icon host (the stand-in here).
        assertTrue(idleUntil { today.findViewById<ImageView>(R.id.ivIcon).drawable != null })

        // Selecting the hourly tab moves the screen's pager to index 1.
        weather.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_hourly
        assertEquals(1, weather.vPager.currentItem)
        val hours = weather.findViewById<RecyclerView>(R.id.hourWeatherRecycleView)
        assertTrue(idleUntil { hours.adapter?.itemCount == 8 })
        // Laying out the list binds row 0 so its icon can be read.
        hours.measure(0, 0)
        hours.layout(0, 0, 1080, 2000)
        assertTrue(idleUntil { hours.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.ivHourIcon).drawable != null })

        // Opened from Home, Back just closes it.
        @Suppress("DEPRECATION") weather.onBackPressed()
        assertTrue(weather.isFinishing)
        // No activity is started, so Back only closes this screen.
        assertNull(shadowOf(weather).nextStartedActivity)
    }

    @Test
    fun theLinkSavesItsPlaceOnTheServerAndBackGoesToTheDashboard() {
        // setPackage limits resolution to this app, so the manifest must route the link to
        // WeatherActivity.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("geokrishi://weather?id=1002")).setPackage(app.packageName)
        assertEquals(WeatherActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val weather = Robolectric.buildActivity(WeatherActivity::class.java, link).setup().get()

        // The place is saved asynchronously after launch, so the test waits for it.
        assertTrue(idleUntil { AppMetaManager.getInstance(app).findOne()?.weatherCity != null })
        assertEquals("कीर्तिपुर नगरपालिका", AppMetaManager.getInstance(app).findOne()!!.weatherCity!!.nep_name)
        // The server's users table now holds 1002 as the signed-in user's place.
        assertEquals(1002, BackendTestSupport.server.rows("users").first { it["id"].asLong == 1L }["weatherPalika"].asInt)

        @Suppress("DEPRECATION") weather.onBackPressed()
        assertEquals(NewDashBoardActivity::class.java.name, shadowOf(weather).nextStartedActivity.component!!.className)
        assertTrue(weather.isFinishing)
    }

    @Test
    fun aLinkWhoseIdIsNoNumberStillOpensTheScreen() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("geokrishi://weather?id=abc")).setPackage(app.packageName)
        // Setup completes even though the link's id is not a number.
        val weather = Robolectric.buildActivity(WeatherActivity::class.java, link).setup().get()
        // The screen stays open instead of finishing.
        assertTrue(!weather.isFinishing)
    }
}
