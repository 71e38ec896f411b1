/*
 * Drives SettingActivity, signed in before each test through BackendTestSupport. Cards are tapped
 * through tap, which idles the main looper so that the dialog they open is attached. The tests
 * check the market centre choice stored in AppMetaManager and the toast that follows, and the crop
 * notification list built from a stored FarmerAddedCrop. They also check the change-password
 * card's Intent, a weather place picked by district then palika and saved with its gid, and that
 * the palika dialog is not restored after recreation. tapRow finds a row by its place name rather
 * than by position.
 */
package com.fenriria.geokrishi_farm_adbl.features.setting

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.application.MainApplication
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport.idleUntil
import com.fenriria.geokrishi_farm_adbl.features.changepassword.view.ChangePasswordActivity
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.FarmerAddedCrop
import com.fenriria.geokrishi_farm_adbl.features.setting.view.SettingActivity
import com.fenriria.geokrishi_farm_adbl.features.weather.view.WeatherCityDialog
import com.fenriria.geokrishi_farm_adbl.features.weather.view.WeatherDistrictDialog
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport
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
import org.robolectric.shadows.ShadowToast
import unnamed.AppMetaManager

/** Settings as the dashboard opens them, signed in through the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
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
     * Each call builds and resumes a new SettingActivity.
     */
    private fun open() = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

    /** Taps [id] and idles, so that the dialog it opens is shown and laid out. */
    private fun SettingActivity.tap(id: Int) {
        findViewById<CardView>(id).performClick()
        // Idling the main looper runs posted work, such as a dialog fragment's transaction, before
        // the test looks the dialog up.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aChosenMarketCentreIsKeptAndItsRatesFetched() {
        val activity = open()
        activity.tap(R.id.cvMarketCenter)
        // The market centre dialog is found by the tag marketcenter; the holder at adapter
        // position 1, the second centre, is tapped.
        val list = activity.supportFragmentManager.findFragmentByTag("marketcenter")!!.requireView().findViewById<RecyclerView>(R.id.rvMarketCenter)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        assertEquals("पोखरा कृषि बजार", activity.findViewById<TextView>(R.id.tvMarketCenter).text.toString())
        // The choice is stored: the app meta record's marketCenter must be the centre with id 2.
        assertEquals(2, AppMetaManager.getInstance(app).findOne()!!.marketCenter!!.id)
        // The wait ends once any toast text appears; the next line checks that it is
        // market_data_update.
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.market_data_update), ShadowToast.getTextOfLatestToast())
        // Choosing a centre dismisses the dialog, so its tag no longer resolves.
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("marketcenter"))
    }

    @Test
    fun theCropNotificationsListTheStoredCropsReminders() {
        // A crop persisted straight into ObjectBox before the screen opens; its notifyMessage is
        // what the dialog must list.
        app.objectBoxDB.returnCropDao().persist(FarmerAddedCrop(farmer_crop_id = 9, cropInfoId = 4, name = "टमाटर", notifyMessage = "टमाटरको बेर्ना स्याहार गर्नुहोस्"))
        val activity = open()
        activity.tap(R.id.cvCropNotification)
        val dialog = activity.supportFragmentManager.findFragmentByTag("cropnotification")!!.requireView()

        val rows = dialog.findViewById<LinearLayout>(R.id.llCropNotification)
        // One stored crop gives exactly one row, whose message sits in android.R.id.text2.
        assertEquals(1, rows.childCount)
        assertEquals("टमाटरको बेर्ना स्याहार गर्नुहोस्", rows.getChildAt(0).findViewById<TextView>(android.R.id.text2).text.toString())
        // With a row present, the empty-state text is hidden.
        assertEquals(View.GONE, dialog.findViewById<TextView>(R.id.tvNoCropNotification).visibility)
    }

    @Test
    fun theChangePasswordCardOpensThePasswordScreen() {
        val activity = open()
        activity.tap(R.id.cvChangePassword)
        // Only the target class of the Intent the card started is checked.
        assertEquals(ChangePasswordActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** Lays the list out and taps the row whose place name is [text]. */
    private fun RecyclerView.tapRow(text: String) {
        // Lays the list out before reading its children; first throws if no laid-out row has that
        // name.
        measure(0, 0)
        layout(0, 0, 1000, 4000)
        (0 until childCount).map { getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvWeatherLocation).text == text }.performClick()
        // Idles so the dialog the row opens next is attached before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aWeatherPlaceChosenByDistrictIsSentAndKept() {
        val activity = open()
        activity.tap(R.id.cvWeather)
        // Cast to WeatherDistrictDialog so its adapter can be read directly.
        val districts = activity.supportFragmentManager.findFragmentByTag("weather_district") as WeatherDistrictDialog
        assertTrue(idleUntil { (districts.adapter?.itemCount ?: 0) > 0 })
        districts.requireView().findViewById<RecyclerView>(R.id.rvWeatherDistrict).tapRow("काठमाडौं")
        // Picking a district opens the palika dialog under weather_city.
        val palikas = activity.supportFragmentManager.findFragmentByTag("weather_city") as WeatherCityDialog
        assertTrue(idleUntil { (palikas.adapter?.itemCount ?: 0) > 0 })
        palikas.requireView().findViewById<RecyclerView>(R.id.rvWeatherCity).tapRow("कीर्तिपुर नगरपालिका")

        // The settings card shows the chosen palika's name.
        assertEquals("कीर्तिपुर नगरपालिका", activity.findViewById<TextView>(R.id.tvWeatherLocation).text.toString())
        // The record is awaited before its gid is compared, since the save may land after the tap.
        assertTrue(idleUntil { AppMetaManager.getInstance(app).findOne()?.weatherCity != null })
        assertEquals(1002, AppMetaManager.getInstance(app).findOne()!!.weatherCity!!.gid)
    }

    @Test
    fun thePalikasOpenWhenTheScreenIsRecreatedClose() {
        // The controller is kept so that recreate() can be called on it.
        val screen = Robolectric.buildActivity(SettingActivity::class.java).setup()
        screen.get().tap(R.id.cvWeather)
        val districts = screen.get().supportFragmentManager.findFragmentByTag("weather_district") as WeatherDistrictDialog
        assertTrue(idleUntil { (districts.adapter?.itemCount ?: 0) > 0 })
        districts.requireView().findViewById<RecyclerView>(R.id.rvWeatherDistrict).tapRow("काठमाडौं")
        // No wait here, since tapRow has already idled the looper, so the palika dialog must be
        // attached.
        assertTrue(screen.get().supportFragmentManager.findFragmentByTag("weather_city") != null)

        // The recreated activity must hold no WeatherCityDialog.
        assertTrue(screen.recreate().get().supportFragmentManager.fragments.none { it is WeatherCityDialog })
    }
}
