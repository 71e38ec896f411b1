/*
 * Wires the menu fragment's entries to their screens and dialogs. onPostCreate needs the
 * fragment's view to exist, because each onClick finds its target through requireView. Video opens
 * VideoCategoryActivity, three entries open MenuCategoryActivity with a type extra, and crop FC
 * opens a dialog. Help desk and feedback go through the shared view model.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.view

import android.content.Intent
import android.view.View
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.dashboard.feedback.dto.FeedBackRequest
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.category.view.MenuCategoryActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.crop_fc.dialog.CropFCDialog
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.office.dialog.ContactDialog
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.video.view.VideoCategoryActivity
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.framework.FeedBackDialog
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils

class MenuFragmentLogic(
    private val fragment: MenuFragment,
    private val userDashBoardViewModel: UserDashBoardViewModel
) {

    fun onPostCreate() {
        // This must run once the fragment's view exists, because requireView throws otherwise.
        onClick(R.id.menuVideo) { fragment.startActivity(Intent(fragment.requireContext(), VideoCategoryActivity::class.java)) }
        onClick(R.id.menuOffice) { openCategories(MenuCategoryActivity.OFFICE) }
        onClick(R.id.menuAgriMarket) { openCategories(MenuCategoryActivity.AGRI_MARKET) }
        onClick(R.id.menuAgriInsurance) { openCategories(MenuCategoryActivity.AGRI_INSURANCE) }
        onClick(R.id.menuCropFC) { CropFCDialog().show(fragment.childFragmentManager, "crop_fc") }
        onClick(R.id.menuHelpDesk) { showHelpDesk() }
        onClick(R.id.menuFeedback) { showFeedBackDialog() }
    }

    /**
     * Each click runs the action lambda; a second call for the same id replaces the earlier
     * listener.
     */
    private fun onClick(id: Int, action: () -> Unit) {
        fragment.requireView().findViewById<View>(id).setOnClickListener { action() }
    }

    /**
     * The same activity serves all three category menus; only the TYPE extra differs.
     */
    private fun openCategories(type: String) {
        fragment.startActivity(Intent(fragment.requireContext(), MenuCategoryActivity::class.java).putExtra(MenuCategoryActivity.TYPE, type))
    }

    private fun showHelpDesk() {
        // Observed on viewLifecycleOwner, so updates stop when the view is destroyed. On success,
        // a null response or null contacts produce an empty contact dialog.
        userDashBoardViewModel.sendHotlineNumbersAndDetailsRequest().observe(fragment.viewLifecycleOwner) {
            when (it?.status) {
                LDResponse.Status.SUCCESS -> ContactDialog(fragment.getString(R.string.help_desk), it.ldData?.contacts.orEmpty())
                    .show(fragment.childFragmentManager, "help_desk")
                LDResponse.Status.ERROR, LDResponse.Status.NO_INTERNET_AVAILABLE -> ToastUtils.showToastMessage(fragment.context, it.error)
                else -> {}
            }
        }
    }

    private fun showFeedBackDialog() {
        // The request is built from FeedBackDialog's static fields, which are read at the moment
        // the positive button is pressed.
        FeedBackDialog.initFeedBackDialog(fragment.requireContext(), object : FeedBackDialog.AlertDialogListener {
            override fun onPositiveButtonClick() {
                val request = FeedBackRequest(title = FeedBackDialog.title, company = FeedBackDialog.company, feedback = FeedBackDialog.feedback)
                userDashBoardViewModel.sendFeedbackRequest(request).observe(fragment.viewLifecycleOwner) {
                    when (it?.status) {
                        // On success the data is a message string, shown as a toast; nothing is
                        // shown while loading.
                        LDResponse.Status.SUCCESS -> ToastUtils.showToastMessage(fragment.context, it.ldData)
                        LDResponse.Status.ERROR, LDResponse.Status.NO_INTERNET_AVAILABLE -> ToastUtils.showToastMessage(fragment.context, it.error)
                        else -> {}
                    }
                }
            }
        })
    }
}
