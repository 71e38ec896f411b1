/*
 * Reads and updates stored app notifications, with box() supplying the ObjectBox box to BaseDao.
 * It lists notifications newest first and finds the unseen ones. It also collects seen ones that
 * have a server id for reporting, and records a like or dislike on one matched by its server id.
 */
package com.fenriria.geokrishi_farm_adbl.features.objectbox.dao

import com.fenriria.geokrishi_farm_adbl.features.notification.dto.NIDs
import com.fenriria.geokrishi_farm_adbl.firebase.AppNotification
import com.fenriria.geokrishi_farm_adbl.firebase.AppNotification_
import com.fenriria.geokrishi_farm_adbl.utils.GsonUtils
import io.objectbox.Box
import io.objectbox.BoxStore
import timber.log.Timber

class AppNotificationDao(
    var boxStore: BoxStore
) : BaseDao<AppNotification>() {

    override fun box(): Box<AppNotification> = boxStore.boxFor(AppNotification::class.java)

    /**
     * Sorted by date descending, with obId descending as the tie-break between equal dates.
     */
    fun findAllByDescending(): List<AppNotification> {
        return box()
            .query()
            .orderDesc(AppNotification_.date)
            .orderDesc(AppNotification_.obId)
            .build()
            .find()
    }

    fun findAllUnseenNotification(): List<AppNotification> {
        return box()
            .query()
            .equal(AppNotification_.seen, false)
            .build()
            .find()
    }

    /**
     * No filter is applied, so every stored notification is returned.
     */
    fun findAllNotificationToDeleteAllImages(): List<AppNotification> {
        return box().query().build().find()
    }

    /**
     * Only seen notifications that have a serverId are reported; serverId is stored as text, and
     * toInt() throws if that text is not a valid integer.
     */
    fun findAllSeenNotificationAndSendToServer(): List<NIDs> {
        val list = arrayListOf<NIDs>()
        box()
            .query()
            .equal(AppNotification_.seen, true)
            .build()
            .find().forEach {
                it.serverId?.let { _ -> list.add(NIDs(it.serverId!!.toInt(), it.seenDateTime)) }
            }
        return list
    }

    fun updateNotificationLikeOrDislike(serverNotificationId: Long, likeOrDislike: Int) {
        Timber.v("NotificationNotification local serverId ${AppNotification_.serverId} and serverIdFromServer : $serverNotificationId and " + " like: $likeOrDislike ")
        // The notification is matched by the text form of the server id; when none matches,
        // nothing is written.
        val notification = box()
            .query(AppNotification_.serverId.equal(serverNotificationId.toString()))
            .build()
            .findFirst()
        Timber.v("NotificationNotification notification" + GsonUtils.toString(notification))
        notification?.let {
            it.likeOrDislike = likeOrDislike
            Timber.v("NotificationNotification notification after " + GsonUtils.toString(it))
            box().put(it)
        }
    }
}
