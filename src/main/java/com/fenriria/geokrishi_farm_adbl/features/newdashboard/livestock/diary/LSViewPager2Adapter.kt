/*
 * Supplies the two pages of a ViewPager2: page 0 is LSHomeFragment and page 1 is LSPlanFragment
 * under the alias LSToolsFragment.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.diary

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.activity_advisory.LSHomeFragment
import com.fenriria.geokrishi_farm_adbl.features.livestock.plan.view.LSPlanFragment as LSToolsFragment

class LSViewPager2Adapter(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {
    /**
     * Points at the most recently created tools page. It is null until page 1 is first created and
     * is replaced whenever the pager creates that page again.
     */
    var toolsFragment: LSToolsFragment? = null
    override fun createFragment(position: Int): Fragment {

        // Any position other than 0 or 1 falls back to a new home page.
        return when (position) {
            0 -> LSHomeFragment()

            1 -> {
                toolsFragment = LSToolsFragment()
                toolsFragment as LSToolsFragment
            }

            else -> LSHomeFragment()
        }

    }

    override fun getItemCount(): Int {
        return 2
    }

}
