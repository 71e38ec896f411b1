/*
 * Stateless helper that a fragment calls with its view model and a crop. confirmAndDelete shows a
 * yes/cancel dialog, and yes runs delete. delete chooses the local-only path or the
 * server-then-local path from farmer_crop_id. Both paths end in done, which on success shows the
 * returned message and restarts NewDashBoardActivity.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.schedule.newschedule.view

import android.content.Intent
import androidx.fragment.app.Fragment
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.view.NewDashBoardActivity
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.FarmerAddedCrop
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.framework.DeleteDialog
import com.fenriria.geokrishi_farm_adbl.framework.MessageErrorDialog
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils

/**
 * Removes a crop from the crop strips after asking: a cultivated crop on the server first, then here;
 * a crop only subscribed, here. The dashboard then starts again so every tab reloads, as after a
 * delete on the "My plan" tab.
 */
object CropDeletion {

    fun confirmAndDelete(fragment: Fragment, viewModel: UserDashBoardViewModel, crop: FarmerAddedCrop) {
        val context = fragment.requireContext()
        // Only the positive button acts, and cancel does nothing. The question shows crop.name
        // through the delete_crop_question format string.
        DeleteDialog.showDeleteDialog(context, context.getString(R.string.yes), context.getString(R.string.cancel),
            context.getString(R.string.delete_crop_question, crop.name), object : DeleteDialog.AlertDialogListener {
                override fun onPositiveButtonClick() = delete(fragment, viewModel, crop)
                override fun onNegativeButtonClick() {}
            })
    }

    private fun delete(fragment: Fragment, viewModel: UserDashBoardViewModel, crop: FarmerAddedCrop) {
        val serverId = crop.farmer_crop_id
        // A null farmer_crop_id marks a crop that is only subscribed, so only the entry stored
        // under cropInfoId is removed.
        if (serverId == null) {
            viewModel.deleteSubscribedCrop(crop.cropInfoId).observe(fragment.viewLifecycleOwner) { done(fragment, it) }
            return
        }
        // The local delete runs only after the server confirms. A server error or a missing
        // network shows a dialog and leaves the local crop in place.
        viewModel.sendDeleteUserCropCultivateRequest(serverId).observe(fragment.viewLifecycleOwner) {
            when (it?.status) {
                LDResponse.Status.SUCCESS ->
                    viewModel.deleteCrop(crop).observe(fragment.viewLifecycleOwner) { local -> done(fragment, local) }
                LDResponse.Status.ERROR, LDResponse.Status.NO_INTERNET_AVAILABLE ->
                    MessageErrorDialog(fragment.requireContext(), it.error ?: "")
                else -> {}
            }
        }
    }

    /**
     * On success, both paths deliver a String message that is shown in the toast.
     */
    private fun done(fragment: Fragment, response: LDResponse<String>?) {
        when (response?.status) {
            LDResponse.Status.SUCCESS -> {
                ToastUtils.showToastMessage(fragment.context, response.ldData)
                val intent = Intent(fragment.context, NewDashBoardActivity::class.java)
                // With the default launch mode, CLEAR_TOP plus NEW_TASK finishes the activities
                // above an existing dashboard and starts it again, so the dashboard reloads.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                fragment.startActivity(intent)
            }
            // Statuses other than SUCCESS and ERROR are ignored here.
            LDResponse.Status.ERROR -> MessageErrorDialog(fragment.requireContext(), response.error ?: "")
            else -> {}
        }
    }
}
