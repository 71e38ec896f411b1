package com.fenriria.geokrishi_farm_adbl.features.newdashboard.phase_activity_detail.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.phase_activity_detail.fragment.view.PhaseActivityFragment
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Activity

/** One page per activity of a phase. The pages follow the list; tabCount is the screen's tab count, not used for paging. */
class PhaseActivityFragmentAdapter(
    fragmentManager: FragmentManager,
    private val list: ArrayList<Activity>,
    @Suppress("unused") private val tabCount: Int
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed; neighbours stay
     * started.
     */
    override fun getCount() = list.size

    /**
     * A fresh page each call; the state adapter saves and restores the state of pages it drops.
     */
    override fun getItem(position: Int): Fragment = PhaseActivityFragment.newInstance(list[position])
}
