/*
 * Drives the video category screen in three steps. onPostCreate loads the categories and, on
 * success, fills the RecyclerView through MenuItemAdapter. A tap calls onCategorySelected, which
 * loads that category's sub-categories and either opens the videos at once or asks the user to
 * choose one in an AlertDialog. showVideoLinks then opens VideoLinkDialog with the category and
 * the optional sub-category.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.video.view

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.adapter.MenuItemAdapter
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.video.dialog.video_link.VideoLinkDialog
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.video.dto.VideoCategory
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.video.dto.VideoSubCategory
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel

/** The video categories; a category with sub-categories asks for one of them, then its videos open. */
class VideoCategoryActivityLogic(
    private val activity: VideoCategoryActivity,
    private val userDashBoardViewModel: UserDashBoardViewModel
) {

    fun onPostCreate() {
        // Errors and a missing network go to the activity's error dialog; loading statuses are
        // ignored here.
        userDashBoardViewModel.sendVideoCategoryListRequest().observe(activity) {
            when (it?.status) {
                LDResponse.Status.SUCCESS -> setRecyclerView(it.ldData.orEmpty())
                LDResponse.Status.ERROR, LDResponse.Status.NO_INTERNET_AVAILABLE -> activity.showErrorMessage(it.error)
                else -> {}
            }
        }
    }

    private fun setRecyclerView(categories: List<VideoCategory>) {
        val recyclerView = activity.findViewById<RecyclerView>(R.id.video_categories_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        // Names are mapped in the same order as the categories, so the clicked position indexes
        // straight back into the categories list.
        recyclerView.adapter = MenuItemAdapter(activity, categories.map { it.category }, emptyList(), object : MenuItemAdapter.OnItemClick {
            override fun onItemClick(position: Int) {
                onCategorySelected(categories[position])
            }
        })
    }

    fun onCategorySelected(category: VideoCategory) {
        // A category without an id is ignored, and no message is shown.
        val categoryId = category.id ?: return
        userDashBoardViewModel.sendVideoSubCategoryListRequest(categoryId).observe(activity) {
            when (it?.status) {
                LDResponse.Status.SUCCESS -> {
                    val subCategories = it.ldData.orEmpty()
                    // Example: with zero sub-categories, the videos open for the category with a
                    // null sub-category. With three, a three-row chooser appears, and its index
                    // `which` picks the matching VideoSubCategory.
                    if (subCategories.isEmpty()) showVideoLinks(category, null)
                    else AlertDialog.Builder(activity)
                        .setTitle(category.category)
                        .setItems(subCategories.map { sub -> sub.subcategory }.toTypedArray()) { _, which ->
                            showVideoLinks(category, subCategories[which])
                        }
                        .show()
                }
                LDResponse.Status.ERROR, LDResponse.Status.NO_INTERNET_AVAILABLE -> activity.showErrorMessage(it.error)
                else -> {}
            }
        }
    }

    private fun showVideoLinks(category: VideoCategory, subCategory: VideoSubCategory?) {
        // The tag video_link identifies the dialog in the activity's fragment manager.
        val dialog = VideoLinkDialog(category, subCategory)
        dialog.show(activity.supportFragmentManager, "video_link")
    }
}
