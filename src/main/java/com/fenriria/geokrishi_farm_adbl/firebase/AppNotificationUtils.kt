/*
 * Turns an AppNotification payload into a posted system notification. getIntent picks the screen
 * from the payload's type string, getPendingInent wraps that intent, and showNotification sets up
 * the channel and builder before adding images. When online, a small-icon URL sends the builder
 * through showSmallIconNotif (a cached file, or a Picasso download on a background thread) and
 * then on to showNotificationWithBigImage. Without that URL it goes straight to the big-image
 * step. Offline, only a cached small icon is used. The paths end in notifyNotification, and the
 * Target classes call back into it, so one builder is shared along the whole chain.
 */
package com.fenriria.geokrishi_farm_adbl.firebase

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.view.FarmerDashboardActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.view.CropCultivateActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.crop_health_response.view.CropHealthResponseActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.market.view.MarketActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.others_notification.view.DefaultNotificationActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.phase_activity_detail.view.PhaseActivityDetailActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.view.NewDashBoardActivity
import com.fenriria.geokrishi_farm_adbl.features.weather.view.WeatherActivity
import com.fenriria.geokrishi_farm_adbl.utils.DownloadUtils
import com.fenriria.geokrishi_farm_adbl.utils.app_constants.Constants
import com.squareup.picasso.Picasso

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

import timber.log.Timber

class AppNotificationUtils {
    companion object {

        /**
         * Callers pass the result to showNotification as its notifyPendingIntent.
         */
        fun filterNotification(context: Context, appNotification: AppNotification): PendingIntent {
            var notifyIntent: Intent = getIntent(context, appNotification)
            return getPendingInent(context, notifyIntent)
        }


        fun getIntent(context: Context, appNotification: AppNotification): Intent {
            // This intent is kept for any type no branch matches, for a null type, and for
            // "soil_test_result", whose branch is empty.
            var notifyIntent: Intent = Intent(context, NewDashBoardActivity::class.java)

            // Matching is on the exact, case-sensitive type string.
            when (appNotification.type) {
                "default" -> {
                    notifyIntent = Intent(context, DefaultNotificationActivity::class.java)
                    notifyIntent.putExtra(Constants.ITEM, appNotification)
                }

                "news", "palika_news", "csa_notification",
                "training", "event", "advisory_alert",
                "weather_alert" -> {
                    notifyIntent = Intent(context, DefaultNotificationActivity::class.java)
                    notifyIntent.putExtra(Constants.ITEM, appNotification)
                }

                "not_marked_completed"->{
                    notifyIntent = Intent(context, PhaseActivityDetailActivity::class.java)
                    // data must be a numeric string, for example "42" becomes 42L. A null value
                    // throws at !!, and non-numeric text makes toLong throw NumberFormatException.
                    notifyIntent.putExtra(PhaseActivityDetailActivity.ACTIVITY_ID, appNotification.data!!.toLong())
                    notifyIntent.putExtra(PhaseActivityDetailActivity.IS_FROM_LOCAL_DB, false)
                    notifyIntent.putExtra(PhaseActivityDetailActivity.NOTIFICATION_FLAG, true)
                    return notifyIntent
                }

                "upcoming_task" -> {
                    notifyIntent = Intent(context, PhaseActivityDetailActivity::class.java)
                    notifyIntent.putExtra(PhaseActivityDetailActivity.NOTIFICATION_FLAG, true)
                    notifyIntent.putExtra(PhaseActivityDetailActivity.IS_FROM_LOCAL_DB, false)
                    notifyIntent.putExtra(
                        PhaseActivityDetailActivity.ACTIVITY_ID,
                        appNotification.data!!.toLong()
                    )
                    return notifyIntent
                }

                "to_do_task" -> {
                    notifyIntent = Intent(context, PhaseActivityDetailActivity::class.java)
                    notifyIntent.putExtra(PhaseActivityDetailActivity.NOTIFICATION_FLAG, true)
                    notifyIntent.putExtra(PhaseActivityDetailActivity.IS_FROM_LOCAL_DB, false)
                    notifyIntent.putExtra(
                        PhaseActivityDetailActivity.ACTIVITY_ID,
                        appNotification.data!!.toLong()
                    )
                    return notifyIntent
                }

                "market_price" -> {
                    notifyIntent = Intent(context, MarketActivity::class.java)
                    // Passes an empty string under Constants.ITEM, not the notification object.
                    notifyIntent.putExtra(Constants.ITEM, "")
                    return notifyIntent
                }

                "weather_warning" -> {
                    notifyIntent = Intent(context, WeatherActivity::class.java)
                    return notifyIntent
                }

                "crop_add" -> {
                    notifyIntent = Intent(context, CropCultivateActivity::class.java)
                    return notifyIntent
                }

                "crop_health" -> {
                    notifyIntent = Intent(context, CropHealthResponseActivity::class.java)
                    return notifyIntent
                }

                "farm_add" -> {
                    notifyIntent = Intent(context, FarmerDashboardActivity::class.java)
                    notifyIntent.putExtra(FarmerDashboardActivity.SHOW_FARM, true)
                    return notifyIntent
                }

                "soil_test_result" -> {
                }
            }
            return notifyIntent
        }


        /**
         * Each notification gets its own request code, so a tap opens the item it was posted for
         * rather than one of another notification to the same screen.
         */
        fun getPendingInent(context: Context, notifyIntent: Intent): PendingIntent {
            // Assigning flags replaces any flags already on the intent. FLAG_ACTIVITY_NEW_TASK is
            // needed because a PendingIntent starts the activity from outside an activity context.
            notifyIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val notifyPendingIntent: PendingIntent

            // From Android S a mutability flag is required.
            notifyPendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getActivity(
                        context, System.currentTimeMillis().toInt() /* Request code */, notifyIntent,
                        PendingIntent.FLAG_MUTABLE
                )
            } else {
                PendingIntent.getActivity(
                        context, System.currentTimeMillis().toInt() /* Request code */, notifyIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
            return notifyPendingIntent
        }




        /**
         * A null notifyPendingIntent leaves the notification without a content intent. isOnline
         * chooses whether images may be downloaded or only read from cached files.
         */
        fun showNotification(context: Context, appNotification: AppNotification, notifyPendingIntent: PendingIntent?, isOnline: Boolean = true) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // The app name serves as the channel id, name and description. Re-creating an existing
            // channel on every call does not reset settings the user has changed.
            val channelId =  context.getString(R.string.app_name)
            // Android O and above need a notification channel
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val name =  context.getString(R.string.app_name)
                val description =  context.getString(R.string.app_name)
                val importance = NotificationManager.IMPORTANCE_HIGH
                val mChannel = NotificationChannel(channelId, name, importance)
                mChannel.description = description
                mChannel.enableLights(true)
                mChannel.lightColor = Color.RED
                // On Android O and above the channel's settings govern, so vibration stays off
                // there even though the builder sets DEFAULT_ALL.
                mChannel.enableVibration(false)
                notificationManager.createNotificationChannel(mChannel)
            }

            val notificationBuilder: NotificationCompat.Builder = NotificationCompat.Builder(context, channelId)
            // Auto-cancel removes the notification once it is tapped.
            notificationBuilder.setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setWhen(System.currentTimeMillis())
                    .setTicker(context.resources.getString(R.string.app_name))
                    .setContentTitle(appNotification.title)
                    .setContentText(appNotification.body)
                    .setContentIntent(notifyPendingIntent)
                    .setAutoCancel(true)

            notificationBuilder.setSmallIcon(R.drawable.notif_logo_transparent)
            notificationBuilder.color = ContextCompat.getColor(context, R.color.white)
            if (isOnline) {
                // Online with no small-icon URL, the small-icon step is skipped and only the large
                // image is tried.
                if (appNotification.smallIconUrl.isNullOrEmpty()) {
                    showNotificationWithBigImage(context, appNotification,
                            notificationManager, notificationBuilder)
                } else {
                    showSmallIconNotif(context,appNotification,notificationManager,notificationBuilder)
                }
            } else {
                // Offline, the large image is never fetched, and a missing or undecodable cached
                // small icon still leads to a plain notification.
                if(appNotification.smallIconUrl.isNullOrEmpty().not()){
                    val bitmap = getBitmapIfAvailable(context,appNotification.smallIconUrl!!)
                    if(bitmap != null){
                        notificationBuilder.setLargeIcon(bitmap)
                        notifyNotification(notificationManager, notificationBuilder)
                    }else{
                        notifyNotification(notificationManager, notificationBuilder)
                    }
                }else{
                    notifyNotification(notificationManager, notificationBuilder)
                }
            }

        }


        /**
         * Returns null when DownloadUtils.getPicFile finds no file. BitmapFactory.decodeFile also
         * returns null when the file can't be decoded.
         */
        fun getBitmapIfAvailable(context: Context,filePath : String) : Bitmap?{
            val pic = DownloadUtils.getPicFile(context,filePath)
            if (pic!=null){
                return BitmapFactory.decodeFile(pic.path)
            }
            return null
        }

        /**
         * Precondition: smallIconUrl is non-null, or the !! throws. showNotification calls this
         * only when the URL is non-empty.
         */
        fun showSmallIconNotif(context: Context,appNotification: AppNotification,
                               notificationManager: NotificationManager,
                               notificationBuilder: NotificationCompat.Builder){
            // A cached file is tried first. A hit skips the network and continues straight to the
            // big-image step.
            val bitmap = getBitmapIfAvailable(context,appNotification.smallIconUrl!!)
            if(bitmap != null){
                notificationBuilder.setLargeIcon(bitmap)
                showNotificationWithBigImage(context,appNotification,notificationManager,notificationBuilder)
            }else{
                // Picasso's get() must not run on the main thread; the target's callbacks are then
                // run there via uiThread.
                doAsync {
                    // The target is built on the background thread, but its callbacks run on the
                    // main thread through uiThread.
                    val target = SmallIconTarget(notificationBuilder,context,appNotification,notificationManager)
                    try {
                        // Picasso's get() blocks and throws on failure. Any exception sends the
                        // builder to onBitmapFailed, which posts it without a large icon and skips
                        // the big-image step.
                        val loaded = Picasso.get().load(appNotification.smallIconUrl).get()
                        uiThread { target.onBitmapLoaded(loaded, Picasso.LoadedFrom.NETWORK) }
                    } catch (e: Exception) {
                        uiThread { target.onBitmapFailed(e, null) }
                    }
                }
            }
        }




        /**
         * Each call posts the builder once: directly, or after the cached or downloaded big
         * picture is attached, or plainly if the download fails.
         */
        fun showNotificationWithBigImage(context: Context,appNotification: AppNotification,
                                         notificationManager: NotificationManager,
                                         notificationBuilder: NotificationCompat.Builder)
        {
            if (appNotification.largeIconUrl.isNullOrEmpty().not()) {
                Timber.v("notif : large image found.${appNotification.largeIconUrl}")
                val bitmap = getBitmapIfAvailable(context,appNotification.largeIconUrl!!)
                if(bitmap != null){
                    // The big picture goes into the expanded view, and any large icon set earlier
                    // on the builder stays.
                    notificationBuilder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(bitmap))
                    notifyNotification(notificationManager,notificationBuilder)
                }else{
                    doAsync {
                        val target = BigImageTarget(notificationBuilder,notificationManager)
                        try {
                            val loaded = Picasso.get().load(appNotification.largeIconUrl).get()
                            uiThread { target.onBitmapLoaded(loaded, Picasso.LoadedFrom.NETWORK) }
                        } catch (e: Exception) {
                            uiThread { target.onBitmapFailed(e, null) }
                        }
                    }
                }
            } else {
                Timber.v("notif : large image not found.")
                notifyNotification(notificationManager,notificationBuilder)
            }
        }

        fun notifyNotification(notificationManager: NotificationManager,builder: NotificationCompat.Builder){
            // The id is the current time truncated to Int. Successive posts usually get different
            // ids, so they show as separate notifications instead of replacing each other.
            notificationManager.notify(System.currentTimeMillis().toInt() , builder.build())
        }

    }


}
