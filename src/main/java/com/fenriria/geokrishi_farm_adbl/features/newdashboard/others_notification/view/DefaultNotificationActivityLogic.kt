/*
 * Drives a notification detail screen. It reads an AppNotification from the launching intent,
 * fills the title, body, images and link, and lets the user react with thumbs up or down.
 * onPostCreate must run after the layout is in place, because every step looks views up by id. A
 * reaction click repaints both thumb icons and posts the reaction through UserDashBoardViewModel.
 * On success, the notification id and reaction echoed by the server go to AppNotificationVM to be
 * stored, and its result is toasted.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.others_notification.view

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.ls_phase_activity_detail.fragment.dialog.ImageViewDialog
import com.fenriria.geokrishi_farm_adbl.features.notification.dto.NotificationRxRequest
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.AppNotificationVM
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.firebase.AppNotification
import com.fenriria.geokrishi_farm_adbl.utils.GsonUtils
import com.fenriria.geokrishi_farm_adbl.utils.ImageUtils
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils
import com.fenriria.geokrishi_farm_adbl.utils.app_constants.Constants
import com.squareup.picasso.Picasso
import timber.log.Timber

/**
 * Every LiveData here is observed with the activity as lifecycle owner, so observers stop when the
 * screen is destroyed.
 */
class DefaultNotificationActivityLogic(
    private val activity: DefaultNotificationActivity,
    private val userDashBoardViewModel: UserDashBoardViewModel,
    private val appNotificationVM: AppNotificationVM
    ) {
    /**
     * Set once in onPostCreate and read later by the reaction click handlers; if the intent
     * carried no item it stays null and reaction clicks only repaint icons.
     */
    var appNotification: AppNotification? = null

    fun onPostCreate() {
        Timber.v("Success message from DefaultNotificationActivity")
        // API 33 and above use the typed overload; older versions use the untyped call cast to a
        // nullable type, so a missing extra yields null.
        appNotification = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            activity.intent.getSerializableExtra(Constants.ITEM, AppNotification::class.java)
        }else{
            activity.intent.getSerializableExtra(Constants.ITEM) as AppNotification?
        }
        appNotification?.apply {

            setUI(this)
            clickNotificationLink(this)
        }?: kotlin.run {
            Timber.v("Did not get item from Intent.")
        }

        // These listeners are attached even when no item was found, so the icons still respond to
        // taps.
        clickThumpUpNotificationIcon()
        clickThumpDownNotificationIcon()

    }

    private fun clickNotificationLink(appNotification: AppNotification) {
        activity.findViewById<AppCompatTextView>(R.id.notificationLink).setOnClickListener {
            if (appNotification.data.isNullOrEmpty().not()) {
                if (appNotification.data!!.contains("http")) {
                    goToWebPage(appNotification.data!!)
                } else {
                    ToastUtils.showToastMessage(activity, "अवैध लिंक !")
                }
            }
        }
    }

    /**
     * Any failure to start the ACTION_VIEW intent, such as no app able to open the URI, is caught
     * and reported with the cant_move_ahead string.
     */
    fun goToWebPage(url: String) {
        try {
            val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            activity.startActivity(i)
        } catch (e: Exception) {
            ToastUtils.showToastMessage(
                activity,
                activity.resources.getString(
                    R.string.cant_move_ahead
                )
            )
        }
    }

    /**
     * Both icons are repainted so only one reaction appears selected: up turns blue and down turns
     * gray.
     */
    private fun clickThumpUpNotificationIcon() {
        activity.findViewById<ImageView>(R.id.thumpUpNotification).setOnClickListener {
            activity.findViewById<ImageView>(R.id.thumpUpNotification).setImageDrawable(
                ResourcesCompat.getDrawable(
                    activity.resources,
                    R.drawable.ic_thumb_up_blue_24, null)
            )
            activity.findViewById<ImageView>(R.id.thumpDownNotification).setImageDrawable(
                ResourcesCompat.getDrawable(
                    activity.resources,
                    R.drawable.ic_thumb_down_gray_24, null)
            )

            // reaction 1 = thumb up
            appNotification?.apply {
                // The request takes serverId as an Int together with reaction code 1.
                sendNotificationReactionRequest(request = NotificationRxRequest(notification = serverId!!.toInt(), reaction = 1))
            }

        }
    }

    /**
     * Mirrors the thumbs-up handler: up turns gray, down turns red, and reaction code 2 is sent.
     */
    private fun clickThumpDownNotificationIcon() {
        activity.findViewById<ImageView>(R.id.thumpDownNotification).setOnClickListener {
            activity.findViewById<ImageView>(R.id.thumpUpNotification).setImageDrawable(
                ResourcesCompat.getDrawable(
                    activity.resources,
                    R.drawable.ic_thumb_up_gray_24, null)
            )
            activity.findViewById<ImageView>(R.id.thumpDownNotification).setImageDrawable(
                ResourcesCompat.getDrawable(
                    activity.resources,
                    R.drawable.ic_thumb_down_red_24, null)
            )

            // reaction 2 = thumb down
            appNotification?.apply {
                sendNotificationReactionRequest(request = NotificationRxRequest(notification = serverId!!.toInt(), reaction = 2))
            }

        }
    }

    /**
     * Fills the views from the notification and restores the previously stored reaction state.
     */
    private fun setUI(item : AppNotification){

        Timber.v("Notification Link : ${item.data}")

        // isNullOrEmpty returns a Boolean, and apply runs on it as this; the link is hidden only
        // when data is null or empty, and otherwise keeps its layout visibility.
        item.data.isNullOrEmpty().apply {
            if (this){
                activity.findViewById<AppCompatTextView>(R.id.notificationLink).visibility = View.GONE
            }
        }
        activity.findViewById<AppCompatTextView>(R.id.notificationTitle).text = item.title
        activity.findViewById<AppCompatTextView>(R.id.notificationDescription).text = item.body

        // A missing icon URL falls back to the app's mipmap icon loaded through Picasso.
        item.smallIconUrl.isNullOrEmpty().apply {
            if (this){
                Picasso.get()
                    .load(R.mipmap.ic_geo_krishi)
                    .into(activity.findViewById<AppCompatImageView>(R.id.smallImage))
            }else{
                ImageUtils.load(activity, item.smallIconUrl, activity.findViewById<AppCompatImageView>(R.id.smallImage))

            }
        }

        item.largeIconUrl.isNullOrEmpty().apply {
            if (this){
                Picasso.get()
                    .load(R.mipmap.ic_geo_krishi)
                    .into(activity.findViewById<AppCompatImageView>(R.id.notificationImage))

            }else{
                ImageUtils.load(activity, item.largeIconUrl, activity.findViewById<AppCompatImageView>(R.id.notificationImage))
                // Tapping the large image opens ImageViewDialog with a one-item list, starting at
                // index 0.
                val imageList = ArrayList<String>()
                imageList.add(item.largeIconUrl!!)
                activity.findViewById<AppCompatImageView>(R.id.notificationImage).setOnClickListener {
                    val dialog = ImageViewDialog(0,imageList)
                    dialog.show(activity.supportFragmentManager, dialog.tag)
                }


            }
        }


// A stored 1 colors the up icon and a stored 2 colors the down icon; any other value leaves the
// layout defaults, and null sets both icons gray.
item.likeOrDislike?.apply {
    when(this){
       1 ->{
           activity.findViewById<ImageView>(R.id.thumpUpNotification).setImageDrawable(
               ResourcesCompat.getDrawable(
                   activity.resources,
                   R.drawable.ic_thumb_up_blue_24, null)
           )
       }
        2 ->{
            activity.findViewById<ImageView>(R.id.thumpDownNotification).setImageDrawable(
                ResourcesCompat.getDrawable(
                    activity.resources,
                    R.drawable.ic_thumb_down_red_24, null)
            )
        }
    }
}?: kotlin.run {
    activity.findViewById<ImageView>(R.id.thumpUpNotification).setImageDrawable(
        ResourcesCompat.getDrawable(
            activity.resources,
            R.drawable.ic_thumb_up_gray_24, null)
    )
    activity.findViewById<ImageView>(R.id.thumpDownNotification).setImageDrawable(
        ResourcesCompat.getDrawable(
            activity.resources,
            R.drawable.ic_thumb_down_gray_24, null)
    )
}



    }

    /**
     * Every tap calls the view model again and adds a new observer on the LiveData it returns.
     * ERROR and NO_INTERNET_AVAILABLE both go to the activity's error display, while other
     * statuses are ignored.
     */
    private fun sendNotificationReactionRequest(request: NotificationRxRequest){
        userDashBoardViewModel.sendNotificationReactionRequest(request = request).observe(activity){
            when(it?.status){
                LDResponse.Status.SUCCESS->{
                    it.apply {
                        ldData?.apply {
                            val data = this
                            Timber.v("NotificationNotification request : ${GsonUtils.toString(request)}")
                            Timber.v("NotificationNotification response : ${GsonUtils.toString(it.ldData)}")
                            // The id and reaction saved locally come from the server reply, not
                            // from the request, so the stored state matches what the server
                            // recorded.
                            updateLikeOrDislike(data.notification!!.toLong(), data.reaction!!)
                        }
                    }
                }
                LDResponse.Status.ERROR ->{
                    activity.showErrorMessage(it.error)
                }
                LDResponse.Status.NO_INTERNET_AVAILABLE ->{
                    activity.showErrorMessage(it.error)
                }
                else -> {}
            }
        }
    }

    /**
     * Writes the reaction for the notification with this server id through AppNotificationVM; on
     * success, the returned ldData is shown as a toast, and on error, the error text is shown.
     */
    fun updateLikeOrDislike(serverNotificationId : Long, likeOrDislike: Int){
        appNotificationVM.updateLikeOrDislike(serverNotificationId, likeOrDislike).observe(activity){
            when(it?.status){
                LDResponse.Status.SUCCESS -> {
                    it.ldData?.apply {
                        ToastUtils.showToastMessage(activity, this)
                    }
                }
                LDResponse.Status.ERROR ->{
                    ToastUtils.showToastMessage(activity, it.error)
                }
                else -> {

                }
            }
        }
    }



}
