/*
 * Turns AppNotificationVM results into screen updates. Each VM call returns LiveData observed with
 * the activity as owner, so updates stop when the activity is destroyed. Loading, marking seen and
 * deleting act only on SUCCESS. A delete error shows a toast, and every other status is ignored.
 */
package com.fenriria.geokrishi_farm_adbl.features.notification.view

import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.AppNotificationVM
import com.fenriria.geokrishi_farm_adbl.firebase.AppNotification
import com.fenriria.geokrishi_farm_adbl.firebase.AppNotificationUtils
import com.fenriria.geokrishi_farm_adbl.framework.DeleteDialog
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils

class AppNotificationActivityLogic(
    private val activity: AppNotificationActivity,
    private val appNotificationVM: AppNotificationVM
) {

    fun onPostCreate() {
        // Must come first: loadNotifications in onResume and every later step use
        // activity.adapter!!.
        activity.initAdapter()
        // The ones seen on the phone are reported once a visit; the result changes nothing here.
        appNotificationVM.sendSeenNotificationsToServer().observe(activity) {}
    }

    fun loadNotifications() {
        appNotificationVM.getAllAppNotificationList().observe(activity) {
            if (it?.status == LDResponse.Status.SUCCESS) {
                // Null data counts as empty, and the empty text is then shown. A non-success
                // result leaves the list and the empty text as they were.
                val list = ArrayList(it.ldData.orEmpty())
                activity.adapter!!.submitList(list)
                activity.showEmpty(list.isEmpty())
            }
        }
    }

    /** Marks it seen, then opens the screen its type leads to, as a tap on the system notification would. */
    fun openNotification(position: Int, appNotification: AppNotification) {
        appNotificationVM.markSeen(appNotification).observe(activity) {
            if (it?.status == LDResponse.Status.SUCCESS) {
                // Runs only once the seen mark succeeds; on failure the tap neither updates the
                // row nor opens anything.
                activity.adapter!!.updateList(position, appNotification)
                activity.startActivity(AppNotificationUtils.getIntent(activity, appNotification))
            }
        }
    }

    fun deleteNotification(appNotification: AppNotification) {
        DeleteDialog.showDeleteDialog(
            activity,
            activity.getString(R.string.yes),
            activity.getString(R.string.cancel),
            activity.getString(R.string.want_to_delete_notification),
            object : DeleteDialog.AlertDialogListener {
                override fun onPositiveButtonClick() {
                    appNotificationVM.deleteNotification(appNotification).observe(activity) {
                        when (it?.status) {
                            LDResponse.Status.SUCCESS -> {
                                activity.adapter!!.deleteList(appNotification)
                                // Checked after the removal: deleting the only row leaves
                                // itemCount 0, which shows the empty text.
                                activity.showEmpty(activity.adapter!!.itemCount == 0)
                            }
                            // Shows the error in a toast; other statuses, such as loading, change
                            // nothing.
                            LDResponse.Status.ERROR -> ToastUtils.showToastMessage(activity, it.error)
                            else -> {}
                        }
                    }
                }

                override fun onNegativeButtonClick() {}
            })
    }
}
