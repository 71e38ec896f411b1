/*
 * A Picasso Target for the small-icon step of a notification. If the load succeeds, it sets the
 * bitmap as the builder's large icon and continues to showNotificationWithBigImage. That method
 * may then add a big picture before posting. If the load fails, it posts the builder straight
 * away. It keeps the context and payload that the big-image step needs.
 */
package com.fenriria.geokrishi_farm_adbl.firebase

import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import androidx.core.app.NotificationCompat

import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import timber.log.Timber

class SmallIconTarget(private val notificationBuilder : NotificationCompat.Builder,
                      private val context: Context,
                      private val appNotification: AppNotification,
                      private val notificationManager : NotificationManager) : Target {

    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
        Timber.v("notif : small image download success.")
        notificationBuilder.setLargeIcon(bitmap)
        // Continuing to the big-image step, instead of posting here, lets a largeIconUrl still add
        // a big picture.
        AppNotificationUtils.showNotificationWithBigImage(context,appNotification,notificationManager,notificationBuilder)
    }

    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
        Timber.v("notif : small image download failed.")
        // A failed icon download also skips the big-image step, so no big picture is shown even
        // when largeIconUrl is set.
        AppNotificationUtils.notifyNotification(notificationManager, notificationBuilder)
    }

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

    }
}
