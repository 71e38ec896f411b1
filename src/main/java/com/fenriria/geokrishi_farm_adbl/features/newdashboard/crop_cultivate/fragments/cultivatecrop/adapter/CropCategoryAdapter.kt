/*
 * Pages one CropFragment per crop category, creating each page on demand from the category's id.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.fragments.cultivatecrop.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.fragments.cultivatecrop.dto.CropCategory
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.fragments.cultivatecrop.fragment.view.CropFragment

/** One page of crops per crop category, as many pages as there are tabs. */
class CropCategoryAdapter(
    fragmentManager: FragmentManager,
    private val categories: ArrayList<CropCategory?>,
    private val count: Int
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * The count is the smaller of the tab count and the list size, so getItem never indexes past
     * the list. For example, 5 tabs with 3 categories give 3 pages.
     */
    override fun getCount() = minOf(count, categories.size)

    /**
     * A null category, or a null id, opens the page with category 0.
     */
    override fun getItem(position: Int): Fragment = CropFragment.newInstance(categories[position]?.id ?: 0)
}
