package com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.fragment.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.fragment.dto.CSAActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.fragment.view.CSAActivityFragment

/** One page per CSA activity of a category. The pages follow the list; tabCount is the screen's tab count, not used for paging. */
class CSAActivityFragmentAdapter(
    fragmentManager: FragmentManager,
    private val list: ArrayList<CSAActivity>,
    @Suppress("unused") private val tabCount: Int
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * The page count follows the list size. A changed list needs notifyDataSetChanged.
     */
    override fun getCount() = list.size

    /**
     * Each page is a fresh fragment. The activity rides in its arguments, so a fragment the pager
     * restores gets it back.
     */
    override fun getItem(position: Int): Fragment = CSAActivityFragment.newInstance(list[position])
}
