package com.fenriria.geokrishi_farm_adbl.repositories

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.application.MainApplication
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.coredi.NetworkModule
import com.fenriria.geokrishi_farm_adbl.firebase.AppNotification
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The notifications kept on the phone (ObjectBox). */
class AppNotificationRepo(application: Application) {

    private val context: Context = application.applicationContext
    private val appNotificationDao = (application as MainApplication).objectBoxDB.returnAppNotificationDao()

    fun getAllUnseenAppNotificationList(liveData: MutableLiveData<LDResponse<List<AppNotification>>>) {
        liveData.value = LDResponse.success(appNotificationDao.findAllUnseenNotification())
    }

    /** Keeps the reaction (1 like, 2 dislike) that the server accepted for the notification of that server id. */
    fun updateLikeOrDislike(serverNotificationId: Long, likeOrDislike: Int, liveData: MutableLiveData<LDResponse<String>>) {
        appNotificationDao.updateNotificationLikeOrDislike(serverNotificationId, likeOrDislike)
        liveData.value = LDResponse.success(context.getString(R.string.reaction_saved))
    }

    fun getAllAppNotificationList(liveData: MutableLiveData<LDResponse<List<AppNotification>>>) {
        liveData.value = LDResponse.success(appNotificationDao.findAllByDescending())
    }

    /** Marks it seen now (once: a seen one keeps its first seen time). */
    fun markSeen(appNotification: AppNotification, liveData: MutableLiveData<LDResponse<AppNotification>>) {
        // seen may be null as well as false; both count as unseen.
        if (appNotification.seen != true) {
            appNotification.seen = true
            // Device local time; Locale.ENGLISH keeps the digits Western whatever the device
            // language.
            appNotification.seenDateTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(Date())
            appNotificationDao.box().put(appNotification)
        }
        // Sent even when nothing changed, so the caller always gets the notification back.
        liveData.value = LDResponse.success(appNotification)
    }

    fun deleteNotification(appNotification: AppNotification, liveData: MutableLiveData<LDResponse<String>>) {
        appNotificationDao.box().remove(appNotification)
        liveData.value = LDResponse.success(context.getString(R.string.notification_deleted))
    }

    /** Tells the server which of its notifications were seen here, and when; nothing is sent when none were. */
    fun sendSeenNotificationsToServer(liveData: MutableLiveData<LDResponse<String>>) {
        val seen = appNotificationDao.findAllSeenNotificationAndSendToServer()
        // With nothing seen, no request is made and liveData is left untouched.
        if (seen.isEmpty()) return
        val retrofitService = NetworkModule.getInstance().provideAPIService(context)
        sendInto(context, retrofitService.sendSeenNotificationRequest(seen), liveData) { liveData.value = LDResponse.success(it.message) }
    }
}
