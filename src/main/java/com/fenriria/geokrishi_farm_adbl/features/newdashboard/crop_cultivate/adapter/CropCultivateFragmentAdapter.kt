package com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/** Pages a fixed list of fragments in a ViewPager, keeping each one (the dashboard's tabs). */
class CropCultivateFragmentAdapter(fragmentManager: FragmentManager, val fragments: List<Fragment>) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = fragments.size

    /**
     * Returns the same instance every time. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the
     * page on screen is resumed.
     */
    override fun getItem(position: Int) = fragments[position]
}
