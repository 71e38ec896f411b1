/*
 * Turns each incoming push into a stored AppNotification. Fields come from the data map first, and
 * title, body and large icon fall back to the notification payload. The record is stored in the
 * ObjectBox box before the broadcast, so a screen that reloads on FILTER_NOTIFICATION already sees
 * it. Last, the system notification is built from filterNotification's result and the current
 * network state.
 */
package com.fenriria.geokrishi_farm_adbl.firebase

import android.content.Intent
import com.fenriria.geokrishi_farm_adbl.application.MainApplication
import com.fenriria.geokrishi_farm_adbl.broadcastreceiver.BroadCastReceiverLiveData
import com.fenriria.geokrishi_farm_adbl.utils.NetworkUtils
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Receives a push: keeps it as an unseen AppNotification, tells the open screens (FILTER_NOTIFICATION)
 * and posts the system notification that opens the screen for its type.
 */
class AppFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        val appNotification = AppNotification().apply {
            serverId = data["id"]
            title = data["title"] ?: message.notification?.title
            body = data["body"] ?: message.notification?.body
            // A push without a type is stored and routed as "default".
            type = data["type"] ?: "default"
            this.data = data["data"]
            smallIconUrl = data["small_icon"]
            largeIconUrl = data["large_icon"] ?: message.notification?.imageUrl
            clickAction = data["click_action"]
            // When the push carries no date, the receive time is used, in local time and in the
            // same pattern the notification repository uses for seen times. The English locale
            // keeps the digits Western.
            date = data["date"] ?: SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(Date())
            // New records are stored unseen, so they show in the unseen query.
            seen = false
        }
        (application as MainApplication).objectBoxDB.returnAppNotificationDao().box().put(appNotification)
        // setPackage limits delivery to receivers inside this app.
        sendBroadcast(Intent(BroadCastReceiverLiveData.FILTER_NOTIFICATION).setPackage(packageName))
        AppNotificationUtils.showNotification(
            this, appNotification,
            AppNotificationUtils.filterNotification(this, appNotification),
            NetworkUtils.hasInternetConnection(this)
        )
    }
}
