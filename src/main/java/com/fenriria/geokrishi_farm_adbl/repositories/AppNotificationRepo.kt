package com.fenriria.geokrishi_farm_adbl.repositories

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.application.MainApplication
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.firebase.AppNotification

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
}
