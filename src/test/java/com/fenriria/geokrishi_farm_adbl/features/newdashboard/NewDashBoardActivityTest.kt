/*
 * Robolectric tests drive NewDashBoardActivity for a signed-in farmer against the backend that
 * BackendTestSupport starts once for the class. Before each test the farmer is signed in and an
 * intro-seen AppMetaData record is stored, and after each test the app is closed. The helper open
 * builds the activity and waits for its six tabs, page finds one pager fragment by type, and
 * started taps a view and reads which activity it launched. The tests check start-up sync, tab
 * behaviour, the notification badge, the account menu, the home and menu tabs and feedback. Server
 * row counts are read before acting because server rows persist between tests.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard

import android.app.Dialog
import android.app.DownloadManager
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.DiaryExpense
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.application.MainApplication
import com.fenriria.geokrishi_farm_adbl.features.common_health_responses.view.CommonHealthActivity
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.view.FarmerDashboardActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.dash.LiveStockDashActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.view.CropCultivateActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_health.view.CropHealthActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.csa_category.view.CSACategoryActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.crop_health_response.view.CropHealthResponseActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.view.HomeFragment
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.category.view.MenuCategoryActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.video.view.VideoCategoryActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.view.MenuFragment
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.market.view.MarketActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.view.AppVersionDialog
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.view.NewDashBoardActivity
import com.fenriria.geokrishi_farm_adbl.features.notification.view.AppNotificationActivity
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Activity
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.FarmerAddedCrop
import com.fenriria.geokrishi_farm_adbl.features.setting.view.SettingActivity
import com.fenriria.geokrishi_farm_adbl.features.splashscreen.view.SplashScreenActivity
import com.fenriria.geokrishi_farm_adbl.features.setting.view.marketplace.MarketCenter
import com.fenriria.geokrishi_farm_adbl.features.weather.view.WeatherActivity
import com.fenriria.geokrishi_farm_adbl.firebase.AppNotification
import com.fenriria.geokrishi_farm_adbl.firebase.AppFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport
import com.fenriria.geokrishi_farm_adbl.sharedpreferences.SessionManager
import com.fenriria.geokrishi_farm_adbl.sharedpreferences.appmeta.AppMetaData
import com.fenriria.geokrishi_farm_adbl.utils.WeatherNameUtils
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import com.fenriria.geokrishi_farm_adbl.utils.app_constants.Constants
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.phase_activity_detail.view.PhaseActivityDetailActivity
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport.idleUntil
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import unnamed.AppMetaManager

/** The dashboard as the splash screen opens it for a signed-in farmer, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class NewDashBoardActivityTest {
    companion object {
        /**
         * The server runs for the whole class, so a test compares row counts against the count it
         * read before acting, not against fixed totals.
         */
        @BeforeClass
        @JvmStatic
        fun startBackend() = BackendTestSupport.start()
    }

    /**
     * The cast to MainApplication gives access to boxStore and objectBoxDB, which the tests read
     * and seed directly.
     */
    private val app = RuntimeEnvironment.getApplication() as MainApplication

    @Before
    fun signIn() {
        // The sign-in runs first, so each test starts as a signed-in farmer and no test needs to
        // sign in on its own.
        BackendTestSupport.signIn(app)
        // This stored record is what later findOne()!! calls read and amend, and what the logout
        // test expects to be reset to not seen.
        AppMetaManager.getInstance(app).persist(AppMetaData().apply { setIntroSeen(true) })
    }

    @After
    fun close() = BackendTestSupport.closeApp(app)

    /**
     * open sets this field. The recreate test reuses it, and reading it before open throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var controller: ActivityController<NewDashBoardActivity>

    /** Opens the dashboard with the Intent of SplashScreenActivityLogic and waits for its six tabs. */
    private fun open(intent: Intent = Intent(app, NewDashBoardActivity::class.java)): NewDashBoardActivity {
        // setup() takes the activity through create, start, resume and visible before any view is
        // looked up.
        controller = Robolectric.buildActivity(NewDashBoardActivity::class.java, intent).setup()
        val activity = controller.get()
        // The tabs appear only after the looper idles. The result of idleUntil is asserted so that
        // a wait that never succeeds fails the test.
        assertTrue(idleUntil { activity.findViewById<TabLayout>(R.id.tab).tabCount == 6 })
        return activity
    }

    private inline fun <reified T : Fragment> NewDashBoardActivity.page(): T {
        // pagerFragmentAdapter!! fails if the adapter is unset, and single() throws if there is no
        // fragment of type T or more than one.
        val page = activityLogic.pagerFragmentAdapter!!.fragments.filterIsInstance<T>().single()
        assertTrue(idleUntil { page.view != null })
        return page
    }

    /** Taps [id] in [page] and tells the class name of the screen it starts. */
    private fun NewDashBoardActivity.started(page: Fragment, id: Int): String? {
        // requireView throws if the page has no view. Idling the main looper runs any posted work,
        // so that the launch is recorded before it is read.
        page.requireView().findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
        // nextStartedActivity removes the Intent from the shadow's queue, so each launch is seen
        // once. A tap that starts nothing gives null.
        return shadowOf(this).nextStartedActivity?.component?.className
    }

    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    @Test
    fun startUpSyncsWithTheServerAndTheSixTabsSwitch() {
        // The login count is taken before opening, so the +1 check below holds whatever rows
        // earlier tests left behind.
        val logins = BackendTestSupport.server.rows("last_logins").size
        // A diary expense written offline earlier.
        val expense = DiaryExpense().apply {
            // The expense is stored before the dashboard opens, so start-up finds it. The test
            // later waits for its syncStatus and for a matching server row.
            amount = 1500.0; farmercropid = 1; expheadingid = 1; englishDate = "2026-12-10"; nepaliDate = "2083-08-25"; description = "बीउ किनेको"
        }
        app.boxStore.boxFor(DiaryExpense::class.java).put(expense)
        val activity = open()

        val tabs = activity.findViewById<TabLayout>(R.id.tab)
        // The expected labels are, by index: 0 home, 1 plan, 2 task, 3 diary, 4 market, 5 menu.
        // Index 2 is the tab that MOVE_TO_SCHEDULE targets in a later test.
        assertEquals(listOf(R.string.home, R.string.my_plan, R.string.task, R.string.diary, R.string.market_only, R.string.menu).map { app.getString(it) },
            (0 until 6).map { tabs.getTabAt(it)!!.text.toString() })
        val pager = activity.findViewById<ViewPager>(R.id.viewPager)
        // Selecting tab 5 moves the pager to page 5. Setting pager.currentItem to 3 then selects
        // tab 3, so the link works in both directions.
        tabs.getTabAt(5)!!.select()
        assertEquals(5, pager.currentItem)
        // The selected tab's icon turns green, the one left turns gray.
        val tint = { color: Int -> BlendModeColorFilterCompat.createBlendModeColorFilterCompat(ContextCompat.getColor(app, color), BlendModeCompat.SRC_IN) }
        assertEquals(tint(R.color.cpb_green), tabs.getTabAt(5)!!.icon!!.colorFilter)
        assertEquals(tint(R.color.tab_gray), tabs.getTabAt(0)!!.icon!!.colorFilter)
        pager.currentItem = 3
        assertEquals(3, tabs.selectedTabPosition)

        // Start-up: the last-login record, the farmer's crops into the store, the CSA content once.
        assertTrue(idleUntil { BackendTestSupport.server.rows("last_logins").size == logins + 1 })
        // The new last-login row must carry the version string from the app's own resources.
        assertEquals(app.getString(R.string.app_version), BackendTestSupport.server.rows("last_logins").last()["version"].asString)
        // Comparing sets ignores the order of the stored crops and any repeated names.
        assertEquals(setOf("टमाटर", "काउली", "धान"), app.boxStore.boxFor(FarmerAddedCrop::class.java).all.map { it.name }.toSet())
        assertTrue(idleUntil { AppMetaManager.getInstance(app).findOne()!!.isCSAContentDownloaded })
        // single() also fails if syncing added a second DiaryExpense. Exactly one must remain, and
        // it must be marked synced.
        assertTrue(idleUntil { app.boxStore.boxFor(DiaryExpense::class.java).all.single().syncStatus })
        // The last row with the same description is checked for the exact amount, with a delta of
        // 0.0.
        assertEquals(1500.0, BackendTestSupport.server.rows("expenses").last { it["description"]?.asString == "बीउ किनेको" }["amount"].asDouble, 0.0)
        // The expense headings' photos are fetched for offline use.
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        // Download ids are scanned from 0 up to requestCount + 1, and ids with no request are
        // skipped. For example, a requestCount of 3 checks ids 0 to 4 for a URI ending in
        // expenses/seed.png.
        assertTrue(idleUntil { (0L..downloads.requestCount + 1L).mapNotNull { downloads.getRequest(it) }.any { shadowOf(it).uri.toString().endsWith("expenses/seed.png") } })
    }

    @Test
    fun afterAddingACropTheDashboardOpensOnTheTaskTab() {
        // The Intent of SubscribeCropCultivateActivityLogic once a crop is added.
        val activity = open(Intent(app, NewDashBoardActivity::class.java).putExtra(CropCultivateActivity.MOVE_TO_SCHEDULE, true))
        // MOVE_TO_SCHEDULE set to true opens the dashboard on index 2, which is the task tab in
        // the label order checked above.
        assertEquals(2, activity.findViewById<ViewPager>(R.id.viewPager).currentItem)
        assertEquals(2, activity.findViewById<TabLayout>(R.id.tab).selectedTabPosition)
    }

    @Test
    fun offlineTheTabsStillAppearAndSayWhy() {
        // The app is taken offline before opening, so every start-up request meets no connection.
        BackendTestSupport.setOnline(app, false)
        open()
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast())
        // The crop box stays empty, which shows that no crops were stored without a connection.
        assertEquals(0, app.boxStore.boxFor(FarmerAddedCrop::class.java).all.size)
    }

    @Test
    fun theBadgeCountsUnseenNotificationsAndOpensTheirList() {
        val box = app.objectBoxDB.returnAppNotificationDao().box()
        // Two unseen notifications and one seen notification are stored, so the expected badge
        // count is 2, not 3.
        repeat(2) { box.put(AppNotification().apply { title = "सूचना $it"; type = "news"; seen = false }) }
        box.put(AppNotification().apply { title = "पढिसकेको"; type = "news"; seen = true })
        val activity = open()

        assertTrue(idleUntil { activity.count == 2 })
        // The badge TextView lives in the options menu, so the menu is rebuilt before the view is
        // read. Until then the lookup can return null, hence the ?. calls.
        activity.invalidateOptionsMenu()
        assertTrue(idleUntil { activity.findViewById<TextView>(R.id.tvNotificationCount)?.text?.toString() == "2" })
        // A push received while the dashboard is open counts at once.
        Robolectric.buildService(AppFirebaseMessagingService::class.java).get()
            .onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf("id" to "9", "title" to "नयाँ सूचना")).build())
        // A single push received while the screen is open raises the badge from 2 to 3 without
        // reopening the screen.
        assertTrue(idleUntil { activity.findViewById<TextView>(R.id.tvNotificationCount)?.text?.toString() == "3" })
        // The tap goes to the badge's parent view. It must open the notification list and reset
        // the unseen count to 0.
        activity.findViewById<View>(R.id.tvNotificationCount).let { (it.parent as View).performClick() }
        assertEquals(AppNotificationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(0, activity.count)
    }

    @Test
    fun theAccountMenuOpensItsScreensAndLogoutReturnsToTheStart() {
        val activity = open()
        // The ActivityShadow clickMenuItem sends each item through the activity's options-item
        // handling. nextStartedActivity then consumes one launch per item.
        val menu = shadowOf(activity)
        menu.clickMenuItem(R.id.action_profile)
        assertEquals(FarmerDashboardActivity::class.java.name, menu.nextStartedActivity.component!!.className)
        menu.clickMenuItem(R.id.action_setting)
        assertEquals(SettingActivity::class.java.name, menu.nextStartedActivity.component!!.className)
        menu.clickMenuItem(R.id.action_rate_app)
        // The rate-app item must start an Intent whose data is the store details URI for this
        // package name.
        assertEquals("market://details?id=${app.packageName}", menu.nextStartedActivity.dataString)
        menu.clickMenuItem(R.id.action_partner)
        // This wait is not asserted. If the partners fragment never appears, the !! on the next
        // line fails instead.
        idleUntil { activity.supportFragmentManager.findFragmentByTag("partners") != null }
        assertTrue(activity.supportFragmentManager.findFragmentByTag("partners")!!.isAdded)
        menu.clickMenuItem(R.id.action_app_version)
        // The version dialog's message is read from the latest dialog. The test waits until it
        // matches the expected text.
        assertTrue(idleUntil { latestDialog().findViewById<TextView>(android.R.id.message)?.text?.toString() == "बजार भाउ र मौसम सुधार गरिएको।" })
        latestDialog().dismiss()

        menu.clickMenuItem(R.id.action_logout)
        (latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling runs the logout work before the session and meta records are checked.
        ShadowLooper.idleMainLooper()
        // After logout no session record remains, and the intro flag stored at sign-in is back to
        // false.
        assertNull(SessionManager.getInstance(app)!!.findOne())
        assertFalse(AppMetaManager.getInstance(app).findOne()!!.isIntroSeen)
        val start = menu.nextStartedActivity
        assertEquals(SplashScreenActivity::class.java.name, start.component!!.className)
        // The flags are compared exactly, so any extra or missing flag fails the test. The
        // dashboard must also be finishing.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP, start.flags)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theNewVersionDialogOpenWhenTheDashboardIsRecreatedCloses() {
        val activity = open()
        shadowOf(activity).clickMenuItem(R.id.action_app_version)
        assertTrue(idleUntil { activity.supportFragmentManager.fragments.any { it is AppVersionDialog } })

        // recreate() returns the controller with the new activity instance. That instance must not
        // restore the open AppVersionDialog.
        assertTrue(controller.recreate().get().supportFragmentManager.fragments.none { it is AppVersionDialog })
    }

    @Test
    fun homeShowsTheWeatherRatesAndCropsAndItsShortcutsOpenTheirScreens() {
        AppMetaManager.getInstance(app).persist(AppMetaManager.getInstance(app).findOne()!!.apply {
            // A market centre is saved before opening, so the rates card has a market to show. The
            // test at the end of the file covers the case without one.
            marketCenter = MarketCenter(1, "Kalimati", "कालीमाटी फलफूल तथा तरकारी बजार")
        })
        // An activity of another crop stored before, so the store's own ids are not the server's.
        app.boxStore.boxFor(Activity::class.java).put(Activity().apply { activity = 8; cropInfo = 1; name = "बीउ राख्ने" })
        val activity = open()
        val home = activity.page<HomeFragment>()
        val view = home.requireView()

        // No place saved on the phone: the farmer's place on the server shows, and is kept as the place picker keeps one.
        assertTrue(idleUntil { view.findViewById<TextView>(R.id.temperature).text.isNotEmpty() })
        // With no place saved, the city shown is the farmer's place from the server, and its gid,
        // 1002, is stored as the weather city.
        assertEquals("कीर्तिपुर नगरपालिका", view.findViewById<TextView>(R.id.city).text.toString())
        assertEquals(1002, AppMetaManager.getInstance(app).findOne()!!.weatherCity!!.gid)
        // The temperature only has to be one of four accepted readings.
        assertTrue(view.findViewById<TextView>(R.id.temperature).text.toString() in setOf("7 °C", "19 °C", "15 °C", "6 °C"))
        // The expected condition text comes from WeatherNameUtils, so it follows whatever that
        // mapping returns for the name.
        assertEquals(WeatherNameUtils.getNepaliWeatherNameByEnglishName("clear sky", app), view.findViewById<TextView>(R.id.currentWeather).text.toString())
        assertEquals("आर्द्रता 62% · हावा 1.8 m/s", view.findViewById<TextView>(R.id.tvWeatherCondition).text.toString())
        assertTrue(idleUntil { view.findViewById<ImageView>(R.id.weather_image).drawable != null })
        val rates = view.findViewById<RecyclerView>(R.id.goldenCropRecyclerView)
        assertTrue(idleUntil { (rates.adapter?.itemCount ?: 0) > 0 })
        // Once rates are listed, the empty-state text is gone.
        assertEquals(View.GONE, view.findViewById<TextView>(R.id.no_golden_product).visibility)
        val crops = view.findViewById<RecyclerView>(R.id.selectedCropRecyclerView)
        // The two planned crops and rice, only subscribed.
        assertTrue(idleUntil { crops.adapter?.itemCount == 3 })
        // The hint may start with either planned crop, so both names are accepted.
        assertTrue(view.findViewById<TextView>(R.id.tvUserHint).text.toString().let { it.startsWith("टमाटर") || it.startsWith("काउली") })
        assertEquals(View.GONE, view.findViewById<View>(R.id.addNewCropLL).visibility)

        // Due tasks: they show once the crops' guides are stored (no resume needed); a tap opens that task's activity.
        val tasks = view.findViewById<RecyclerView>(R.id.rvDueTask)
        assertTrue(idleUntil { (tasks.adapter?.itemCount ?: 0) > 0 })
        // Measuring and laying out the list binds its holders. Without this,
        // findViewHolderForAdapterPosition returns null and the !! throws.
        tasks.measure(0, 0)
        tasks.layout(0, 0, 1000, 400)
        // The tomato's (planted 2083-07-16) is its care of seedlings; the cauliflower's weeding comes from its 25th day.
        val task = tasks.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvDueTaskName).text.toString()
        assertTrue(task in setOf("बेर्नाको स्याहार", "गोडमेल र मल"))
        tasks.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(idleUntil { shadowOf(activity).peekNextStartedActivity() != null })
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(PhaseActivityDetailActivity::class.java.name, detail.component!!.className)
        // The launched Intent must carry the tapped task as a serialized Activity. It is compared
        // by name because the stored ids differ from the server's.
        assertEquals(task, (detail.getSerializableExtra(Constants.DB_ACTIVITY) as Activity).name)

        // Each shortcut view id is mapped to the screen it must start.
        val shortcuts = mapOf(
            R.id.addNewLiveStock to LiveStockDashActivity::class.java, R.id.viewDetailWeatherLL to WeatherActivity::class.java,
            R.id.setting_weather to SettingActivity::class.java, R.id.marketRateLL to MarketActivity::class.java,
            R.id.camera to CropHealthActivity::class.java, R.id.view_response to CropHealthResponseActivity::class.java,
            R.id.otherProblemsAndSolutions to CommonHealthActivity::class.java, R.id.csaLL to CSACategoryActivity::class.java,
            R.id.add_new_farm to FarmerDashboardActivity::class.java
        )
        // The assert message is the view's resource entry name, so a failure names the shortcut.
        // started consumes each launch in turn.
        for ((id, screen) in shortcuts) assertEquals(app.resources.getResourceEntryName(id), screen.name, activity.started(home, id))
        // Add farm opens the farmer dashboard on its farms page.
        view.findViewById<View>(R.id.add_new_farm).performClick()
        assertTrue(shadowOf(activity).nextStartedActivity.getBooleanExtra(FarmerDashboardActivity.SHOW_FARM, false))
        // The selected crop's card shows its schedule on the Task tab.
        view.findViewById<View>(R.id.cvUserHint_cropAndFarm).performClick()
        // The crop card switches the pager to index 2, the task tab.
        assertEquals(2, activity.findViewById<ViewPager>(R.id.viewPager).currentItem)
        view.findViewById<View>(R.id.tollFreeNumber).performClick()
        // The hotline dialog is added to the home fragment's child fragment manager, not to the
        // activity's.
        assertTrue(idleUntil { home.childFragmentManager.findFragmentByTag("hotline") != null })
    }

    @Test
    fun withNoMarketCentreSavedHomesRatesCardAsksForOneAsTheMarketScreenDoes() {
        // No market centre is set here, because the sign-in stores a fresh AppMetaData.
        val view = open().page<HomeFragment>().requireView()
        assertTrue(idleUntil { view.findViewById<TextView>(R.id.market).text.toString() == app.getString(R.string.market_not_set) })
        // A missing adapter counts as 0 items, the same as an empty one.
        assertEquals(0, view.findViewById<RecyclerView>(R.id.goldenCropRecyclerView).adapter?.itemCount ?: 0)
    }

    @Test
    fun theMenuTabsItemsOpenTheirScreens() {
        val activity = open()
        // Tab 5 is selected so that the menu page is shown before page() waits for its view.
        activity.findViewById<TabLayout>(R.id.tab).getTabAt(5)!!.select()
        val menu = activity.page<MenuFragment>()

        assertEquals(VideoCategoryActivity::class.java.name, activity.started(menu, R.id.menuVideo))
        // The password is changed from Settings; the Menu has no entry for it.
        val passwordEntries = ArrayList<View>()
        // With FIND_VIEWS_WITH_TEXT, any view whose text contains the string is collected,
        // ignoring case. An empty list means no such entry.
        menu.requireView().findViewsWithText(passwordEntries, activity.getString(R.string.change_password), View.FIND_VIEWS_WITH_TEXT)
        assertTrue(passwordEntries.isEmpty())
        // Each of these three items must start MenuCategoryActivity, and only the TYPE extra tells
        // them apart.
        for ((id, type) in mapOf(R.id.menuOffice to MenuCategoryActivity.OFFICE, R.id.menuAgriMarket to MenuCategoryActivity.AGRI_MARKET,
                R.id.menuAgriInsurance to MenuCategoryActivity.AGRI_INSURANCE)) {
            menu.requireView().findViewById<View>(id).performClick()
            val next = shadowOf(activity).nextStartedActivity
            assertEquals(MenuCategoryActivity::class.java.name, next.component!!.className)
            assertEquals(type, next.getStringExtra(MenuCategoryActivity.TYPE))
        }
        menu.requireView().findViewById<View>(R.id.menuCropFC).performClick()
        // The crop fact and help-desk entries open dialogs in the menu fragment's child fragment
        // manager, which are found by tag.
        assertTrue(idleUntil { menu.childFragmentManager.findFragmentByTag("crop_fc") != null })
        menu.requireView().findViewById<View>(R.id.menuHelpDesk).performClick()
        assertTrue(idleUntil { menu.childFragmentManager.findFragmentByTag("help_desk") != null })

        // Feedback: the form's text reaches the server.
        val feedbacks = BackendTestSupport.server.rows("feedbacks").size
        menu.requireView().findViewById<View>(R.id.menuFeedback).performClick()
        // This form is a framework android.app.AlertDialog, unlike the androidx dialog used for
        // logout. The cast throws if a different dialog type is showing.
        val form = latestDialog() as android.app.AlertDialog
        form.findViewById<AutoCompleteTextView>(R.id.feedBack).setText("मौसमको सूचना राम्रो छ")
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(idleUntil { BackendTestSupport.server.rows("feedbacks").size == feedbacks + 1 })
        // The newest feedback row must hold exactly the text typed into the form.
        assertEquals("मौसमको सूचना राम्रो छ", BackendTestSupport.server.rows("feedbacks").last()["feedback"].asString)
    }
}
