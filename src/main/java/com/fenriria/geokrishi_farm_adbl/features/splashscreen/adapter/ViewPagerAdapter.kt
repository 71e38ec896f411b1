/*
 * Supplies intro-slide fragments to a ViewPager from two parallel lists. addFragment keeps each
 * fragment and its title at the same position, and only the current page is resumed.
 */
package com.fenriria.geokrishi_farm_adbl.features.splashscreen.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/** The intro slides, in the order they are added. */
class ViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    /**
     * Each call appends to both lists together, so getPageTitle(i) always matches getItem(i).
     */
    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
