/*
 * Drives the two-step weather place picker on a bare AppCompatActivity: a district dialog loads
 * its rows from the backend, one is clicked by its label, and the District it reports is passed to
 * a city dialog that loads and offers that district's palikas. Both dialogs report a choice only
 * through the listener set before show(), so the test keeps each pick in a local var and asserts
 * its id. Sign-in must come before the first dialog is shown. The backend is started once per
 * class, and the app is closed after each test.
 */
package com.fenriria.geokrishi_farm_adbl.features.weather

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.application.MainApplication
import com.fenriria.geokrishi_farm_adbl.features.ScreenTestSupport
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.addfarm.dto.District
import com.fenriria.geokrishi_farm_adbl.features.weather.dto.WeatherPalika
import com.fenriria.geokrishi_farm_adbl.features.weather.view.WeatherCityAdapter
import com.fenriria.geokrishi_farm_adbl.features.weather.view.WeatherCityDialog
import com.fenriria.geokrishi_farm_adbl.features.weather.view.WeatherDistrictAdapter
import com.fenriria.geokrishi_farm_adbl.features.weather.view.WeatherDistrictDialog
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

/** The weather place picker as Settings opens it: a district, then one of its palikas. */
@RunWith(RobolectricTestRunner::class)
class WeatherPlaceDialogsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = BackendTestSupport.start()
    }

    private val app = RuntimeEnvironment.getApplication() as MainApplication

    @After
    fun closeApp() = BackendTestSupport.closeApp(app)

    /**
     * Finds a row by the text of its tvWeatherLocation label and clicks it. The measure and layout
     * into a 1000x4000 box make the RecyclerView bind its children; without them childCount stays
     * 0 and no row matches. Only rows that fit in that height are searched, so a label further
     * down fails with an AssertionError that names it.
     */
    private fun RecyclerView.clickRow(text: String) {
        measure(0, 0); layout(0, 0, 1000, 4000)
        for (i in 0 until childCount) {
            val row = getChildAt(i)
            if (row.findViewById<android.widget.TextView>(R.id.tvWeatherLocation).text == text) { row.performClick(); return }
        }
        throw AssertionError("no row $text")
    }

    @Test
    fun aDistrictThenOneOfItsPalikas() {
        BackendTestSupport.signIn(app)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var picked: District? = null
        var palika: WeatherPalika? = null
        val districtDialog = WeatherDistrictDialog()
        districtDialog.listener = object : WeatherDistrictAdapter.WeatherListener {
            override fun onItemSelected(district: District) { picked = district }
        }
        districtDialog.show(host.supportFragmentManager, "weather_district")
        // The rows arrive asynchronously. idleUntil keeps idling until the adapter exists and has
        // at least one item, and a false result fails the test.
        assertTrue(BackendTestSupport.idleUntil { (districtDialog.adapter?.itemCount ?: 0) > 0 })
        districtDialog.requireView().findViewById<RecyclerView>(R.id.rvWeatherDistrict).clickRow("काठमाडौं")
        assertEquals(3, picked!!.id)

        // The dialog is built with the picked district, so the palikas it loads belong to that
        // district.
        val cityDialog = WeatherCityDialog(picked!!)
        cityDialog.listener = object : WeatherCityAdapter.WeatherListener {
            override fun onItemSelected(weatherCity: WeatherPalika) { palika = weatherCity }
        }
        cityDialog.show(host.supportFragmentManager, "weather_city")
        assertTrue(BackendTestSupport.idleUntil { (cityDialog.adapter?.itemCount ?: 0) > 0 })
        cityDialog.requireView().findViewById<RecyclerView>(R.id.rvWeatherCity).clickRow("कीर्तिपुर नगरपालिका")
        assertEquals(1002, palika!!.gid)
    }
}
