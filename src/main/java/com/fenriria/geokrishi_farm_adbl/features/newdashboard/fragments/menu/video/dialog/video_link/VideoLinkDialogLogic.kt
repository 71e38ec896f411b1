/*
 * Bridges VideoLinkDialog to the shared view model. onPostCreate requests the links, passes a
 * successful list to the dialog and sends errors to a toast.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.video.dialog.video_link

import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel

/** Fills the dialog with the videos of its category, or of its sub-category when it has one. */
class VideoLinkDialogLogic(
    private val dialog: VideoLinkDialog,
    private val userDashBoardViewModel: UserDashBoardViewModel
) {

    fun onPostCreate() {
        // No request is made when the category has no id, and the dialog stays empty. A null
        // sub-category sends a null sub id.
        val categoryId = dialog.category.id ?: return
        userDashBoardViewModel.sendVideoLinkListRequest(categoryId, dialog.subCategory?.id).observe(dialog) {
            when (it?.status) {
                LDResponse.Status.SUCCESS -> dialog.setRecyclerView(ArrayList(it.ldData.orEmpty()))
                LDResponse.Status.ERROR, LDResponse.Status.NO_INTERNET_AVAILABLE -> dialog.showToast(it.error)
                else -> {}
            }
        }
    }
}
