package com.fenriria.geokrishi_farm_adbl.features.livestock.dash

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fenriria.geokrishi_farm_adbl.features.livestock.activity_advisory.LSActivityFragment
import com.fenriria.geokrishi_farm_adbl.features.livestock.plan.view.LSPlanFragment
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.diary.LSDiaryFragment

/**
 * Pages: 0 the plan tab, 1 the activity tab, 2 the subscribed livestock guides, 3 the livestock diary.
 */
class LSViewPager2Adapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

    var planFragment: LSPlanFragment? = null

    override fun getItemCount(): Int = 4

    override fun createFragment(position: Int): Fragment{
        return when(position){
            0 -> {
                // Keeps a reference to the latest plan page so callers can reach it; it is
                // replaced whenever page 0 is recreated.
                planFragment = LSPlanFragment()
                planFragment as LSPlanFragment
            }
            1 -> LSActivityFragment()
            2 -> LSHomeFragment()
            3 -> LSDiaryFragment()
            else -> LSPlanFragment()
        }
    }

}
