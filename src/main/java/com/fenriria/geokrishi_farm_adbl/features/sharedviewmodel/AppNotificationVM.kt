/*
 * Passes notification requests to AppNotificationRepo. Each method creates a fresh
 * MutableLiveData, hands it to the repository to fill, and returns it read-only for the caller to
 * observe. Nothing is cached here: two calls give two independent LiveData objects, and a caller
 * must observe the one it got back.
 */
package com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.firebase.AppNotification
import com.fenriria.geokrishi_farm_adbl.repositories.AppNotificationRepo

/** The notifications kept on the phone; each call returns a new LiveData that the repository fills. */
class AppNotificationVM(
    application: Application,
    private val appNotificationRepo: AppNotificationRepo
) : AndroidViewModel(application) {

    /**
     * Only the unseen notifications; getAllAppNotificationList below asks for all of them through
     * the same pattern.
     */
    fun getAllUnseenAppNotificationList(): LiveData<LDResponse<List<AppNotification>>> {
        val liveData = MutableLiveData<LDResponse<List<AppNotification>>>()
        appNotificationRepo.getAllUnseenAppNotificationList(liveData)
        return liveData
    }

    /**
     * The id is the server's notification id, and likeOrDislike goes to the repository unchanged,
     * so no value is checked here.
     */
    fun updateLikeOrDislike(serverNotificationId: Long, likeOrDislike: Int): LiveData<LDResponse<String>> {
        val liveData = MutableLiveData<LDResponse<String>>()
        appNotificationRepo.updateLikeOrDislike(serverNotificationId, likeOrDislike, liveData)
        return liveData
    }

    fun getAllAppNotificationList(): LiveData<LDResponse<List<AppNotification>>> {
        val liveData = MutableLiveData<LDResponse<List<AppNotification>>>()
        appNotificationRepo.getAllAppNotificationList(liveData)
        return liveData
    }

    /**
     * Gives the repository the whole AppNotification and returns it again in the LiveData.
     */
    fun markSeen(appNotification: AppNotification): LiveData<LDResponse<AppNotification>> {
        val liveData = MutableLiveData<LDResponse<AppNotification>>()
        appNotificationRepo.markSeen(appNotification, liveData)
        return liveData
    }

    /**
     * The result is a String, as it is for the like and send-to-server calls.
     */
    fun deleteNotification(appNotification: AppNotification): LiveData<LDResponse<String>> {
        val liveData = MutableLiveData<LDResponse<String>>()
        appNotificationRepo.deleteNotification(appNotification, liveData)
        return liveData
    }

    /**
     * Takes no argument; the repository chooses which seen notifications to send.
     */
    fun sendSeenNotificationsToServer(): LiveData<LDResponse<String>> {
        val liveData = MutableLiveData<LDResponse<String>>()
        appNotificationRepo.sendSeenNotificationsToServer(liveData)
        return liveData
    }
}
