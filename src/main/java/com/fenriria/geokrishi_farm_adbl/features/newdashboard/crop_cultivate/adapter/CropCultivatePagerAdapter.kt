package com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The add-crop wizard's steps in its ViewPager2: the crop (with its farm), then the area and date. */
class CropCultivatePagerAdapter(activity: FragmentActivity, val arrayList: ArrayList<Fragment>) : FragmentStateAdapter(activity) {

    override fun getItemCount() = arrayList.size

    /**
     * Hands out the list's own instance, so callers can reach a page through arrayList, as
     * saveCrop does.
     */
    override fun createFragment(position: Int) = arrayList[position]
}
