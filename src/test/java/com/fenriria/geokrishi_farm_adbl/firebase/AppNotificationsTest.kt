/*
 * Follows a push through the app. A RemoteMessage built from key/value pairs is fed to
 * AppFirebaseMessagingService, which stores an AppNotification in ObjectBox and posts a system
 * notification; tapping it opens DefaultNotificationActivity. The detail screen records a like or
 * dislike and sends it to the server, or shows an alert when offline. The list screen reads the
 * same box, orders entries newest first, reports the seen ones, opens a screen by type and deletes
 * after confirmation. Each test signs in first and closes the app afterwards, and the backend is
 * started once per class.
 */
package com.fenriria.geokrishi_farm_adbl.firebase

import android.app.Notification
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.application.MainApplication
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.market.view.MarketActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.others_notification.view.DefaultNotificationActivity
import com.fenriria.geokrishi_farm_adbl.features.notification.view.AppNotificationActivity
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport.idleUntil
import com.google.firebase.messaging.RemoteMessage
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
import org.robolectric.shadows.ShadowDialog

/** A push as Firebase hands it to the app, its detail screen, and the list the dashboard's bell opens. */
@RunWith(RobolectricTestRunner::class)
class AppNotificationsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = BackendTestSupport.start()
    }

    private val app = RuntimeEnvironment.getApplication() as MainApplication
    /**
     * This is a getter, so each use asks the current objectBoxDB for the box rather than keeping
     * one box across tests.
     */
    private val box get() = app.objectBoxDB.returnAppNotificationDao().box()

    @Before
    fun signIn() {
        BackendTestSupport.signIn(app)
    }

    @After
    fun close() = BackendTestSupport.closeApp(app)

    /**
     * Builds the service directly and calls onMessageReceived as Firebase would, with a data-only
     * payload. The vararg pairs become the message's data map, so a test passes exactly the keys
     * it wants the push to carry.
     */
    private fun receive(vararg data: Pair<String, String>) {
        val service = Robolectric.buildService(AppFirebaseMessagingService::class.java).get()
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf(*data)).build())
    }

    @Test
    fun aPushIsStoredAndPostedAndItsDetailSendsTheReaction() {
        receive("id" to "7", "title" to "धानमा खैरो थोप्ले रोग", "body" to "बिरुवा जाँच गर्नुहोस्", "type" to "advisory_alert",
            "data" to "https://krishi.example/advisory/7", "date" to "2026-12-12 08:00:00",
            "large_icon" to BackendTestSupport.server.host() + "/media/activities/2.png")

        // single() also checks that the one push stored exactly one record.
        val stored = box.all.single()
        assertEquals("धानमा खैरो थोप्ले रोग", stored.title)
        assertEquals(false, stored.seen)
        // Posted once its picture is downloaded, as a big picture.
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The large_icon points at the test server, so the test idles until the manager holds a
        // notification instead of checking at once. It then expects EXTRA_PICTURE to be present.
        assertTrue(idleUntil { manager.allNotifications.isNotEmpty() })
        val posted = manager.allNotifications.single()
        assertTrue(posted.extras.containsKey(Notification.EXTRA_PICTURE))
        assertEquals("धानमा खैरो थोप्ले रोग", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("बिरुवा जाँच गर्नुहोस्", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // The tap opens the detail screen with the stored notification.
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(DefaultNotificationActivity::class.java.name, tap.component!!.className)
        val detail = Robolectric.buildActivity(DefaultNotificationActivity::class.java, tap).setup().get()
        assertEquals("धानमा खैरो थोप्ले रोग", detail.findViewById<TextView>(R.id.notificationTitle).text.toString())
        assertEquals("बिरुवा जाँच गर्नुहोस्", detail.findViewById<TextView>(R.id.notificationDescription).text.toString())
        detail.findViewById<TextView>(R.id.notificationLink).performClick()
        // The link click starts an activity whose data string is the push's data value.
        assertEquals("https://krishi.example/advisory/7", shadowOf(detail).nextStartedActivity.dataString)

        detail.findViewById<android.view.View>(R.id.thumpUpNotification).performClick()
        // The thumbs-up is written to the store asynchronously, leaving likeOrDislike at 1. The
        // server's last notification reaction must then carry the push id 7 as its target and 1 as
        // its reaction.
        assertTrue(idleUntil { box.all.single().likeOrDislike == 1 })
        val reaction = BackendTestSupport.server.rows("reactions").last { it["kind"].asString == "notification" }
        assertEquals(7L, reaction["target"].asLong)
        assertEquals(1, reaction["reaction"].asInt)
    }

    @Test
    fun offlineAPushIsStillPostedAndItsReactionSaysWhyItWasNotSent() {
        // Offline, the push carries no body, no data and no large_icon, only a small_icon path.
        BackendTestSupport.setOnline(app, false)
        receive("id" to "8", "title" to "मौसम चेतावनी", "type" to "weather_alert", "small_icon" to "/media/icons/rain.png")

        // The notification is read straight after receive, with no idling, because no large_icon
        // is given.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("मौसम चेतावनी", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        val detail = Robolectric.buildActivity(DefaultNotificationActivity::class.java, shadowOf(posted.contentIntent).savedIntent).setup().get()
        // The push had no data entry, so the link view is hidden.
        assertEquals(android.view.View.GONE, detail.findViewById<TextView>(R.id.notificationLink).visibility)
        detail.findViewById<android.view.View>(R.id.thumpDownNotification).performClick()
        // Offline, the thumbs-down shows an alert with the no-connection message. likeOrDislike
        // stays null, so nothing was recorded locally.
        assertTrue(idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.toString() == "No internet connection" })
        assertNull(box.all.single().likeOrDislike)
    }

    /** Lays the list out and gives the row at [position]. */
    private fun RecyclerView.row(position: Int): android.view.View {
        // Without a measure and layout no view holders exist. findViewHolderForAdapterPosition
        // then returns null for a position that is not laid out, and the !! turns that into a
        // failure.
        measure(0, 0)
        layout(0, 0, 1000, 4000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun theListShowsTheNotificationsNewestFirstOpensAndDeletesThem() {
        // Two records are seeded directly. serverId 3 is older and already seen; serverId 4 is
        // newer and unseen, so newest-first puts 4 in row 0 and 3 in row 1.
        box.put(AppNotification().apply { serverId = "3"; title = "पुरानो सूचना"; type = "news"; date = "2026-12-01 08:00:00"; seen = true; seenDateTime = "2026-12-01 09:00:00" })
        box.put(AppNotification().apply { serverId = "4"; title = "बजार भाउ"; type = "market_price"; date = "2026-12-10 08:00:00"; seen = false })
        // Counted before the list opens, so the later check sees only the one seen report this
        // screen adds, for record 3.
        val seenBefore = BackendTestSupport.server.rows("notifications_seen").size

        val list = Robolectric.buildActivity(AppNotificationActivity::class.java, Intent(app, AppNotificationActivity::class.java)).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.notificationRecyclerView)
        assertTrue(idleUntil { rows.adapter?.itemCount == 2 })
        assertEquals(listOf("बजार भाउ", "पुरानो सूचना"), (0..1).map { rows.row(it).findViewById<TextView>(R.id.tvTitle).text.toString() })
        // The ones already seen are reported to the server.
        assertTrue(idleUntil { BackendTestSupport.server.rows("notifications_seen").size == seenBefore + 1 })

        // Tapping the market_price record opens MarketActivity and marks that record seen in the
        // store.
        rows.row(0).findViewById<android.view.View>(R.id.llNotification).performClick()
        assertEquals(MarketActivity::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)
        assertEquals(true, box.all.single { it.serverId == "4" }.seen)

        // Row 1 is the older record. After its delete is confirmed only serverId 4 remains in the
        // box; deleting that too empties the list and shows the noNotification view.
        rows.row(1).findViewById<android.view.View>(R.id.ivNotificationDelete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(idleUntil { rows.adapter?.itemCount == 1 })
        assertEquals(listOf("4"), box.all.map { it.serverId })
        rows.row(0).findViewById<android.view.View>(R.id.ivNotificationDelete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(idleUntil { list.findViewById<TextView>(R.id.noNotification).visibility == android.view.View.VISIBLE })
        assertTrue(box.all.isEmpty())
    }
}
