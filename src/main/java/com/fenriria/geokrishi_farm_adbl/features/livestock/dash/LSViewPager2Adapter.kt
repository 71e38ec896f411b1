/*
 * Supplies the two pages of a ViewPager2: position 0 is the plan page and position 1 is the
 * activity page.
 */
package com.fenriria.geokrishi_farm_adbl.features.livestock.dash

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fenriria.geokrishi_farm_adbl.features.livestock.activity_advisory.LSActivityFragment
import com.fenriria.geokrishi_farm_adbl.features.livestock.plan.view.LSPlanFragment

class LSViewPager2Adapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

    var planFragment: LSPlanFragment? = null

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment{
        return when(position){
            0 -> {
                // The latest plan fragment created for page 0 is kept in planFragment, replacing
                // any earlier one, while the fallback branch below does not update it.
                planFragment = LSPlanFragment()
                planFragment as LSPlanFragment
            }
            1 -> LSActivityFragment()
            else -> LSPlanFragment()
        }
    }

}
