/*
 * A Picasso Target that ends the big-image step. If the load succeeds, it puts a BigPictureStyle
 * with the bitmap on the shared builder and posts it. If the load fails, it posts the builder
 * unchanged, so the notification still appears without the picture. onPrepareLoad does nothing.
 * AppNotificationUtils invokes both callbacks on the main thread after a blocking download.
 */
package com.fenriria.geokrishi_farm_adbl.firebase

import android.app.NotificationManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import androidx.core.app.NotificationCompat

import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import timber.log.Timber

class BigImageTarget(private val notificationBuilder: NotificationCompat.Builder,
                     private val notificationManager : NotificationManager) : Target {

    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
        Timber.v("notif : large image download success.")
        notificationBuilder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(bitmap))
        AppNotificationUtils.notifyNotification(notificationManager,notificationBuilder)
    }

    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
        Timber.v("notif : large image download failed.")
        AppNotificationUtils.notifyNotification(notificationManager,notificationBuilder)
    }

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

    }
}
