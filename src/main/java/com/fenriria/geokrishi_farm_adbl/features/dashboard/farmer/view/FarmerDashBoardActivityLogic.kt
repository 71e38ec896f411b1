/*
 * Builds the farmer dashboard's two-page tab screen on views owned by the activity: a profile page
 * and a farm page in a CustomVPager, kept in step with a TabLayout. onPostCreate needs the layout
 * already inflated, because every step finds views by id. It fills the fragment list, attaches the
 * adapter, adds tab titles and listeners, and then opens the farm page if the intent asks for it.
 * Tabs and fragments are matched by position, so index 0 is profile and index 1 is farm.
 * goToNewDashBoardActivity leaves for the new dashboard and closes this screen.
 */
package com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.view

import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.fragment.adapter.FPViewPagerAdapter
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.fragment.farm.view.FarmFragment
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.fragment.profile.view.ProfileFragment
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.view.NewDashBoardActivity
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.weather.fragment.CustomVPager

class FarmerDashBoardActivityLogic(private val activity:FarmerDashboardActivity, private val userDashBoardViewModel : UserDashBoardViewModel) {


    var mobileNo:String? = null
    /**
     * Pages handed to the adapter. Their index order must match the titles added in setTabTitle.
     */
    private val fragments: ArrayList<Fragment> = ArrayList()
    /**
     * Last page selected by a swipe or a tab tap, recorded by onViewPagerSelected from the pager
     * listener.
     */
    private var currentViewPagerPosition :Int = 0
    var photo:String? = null
    var area:String? = null


    fun onPostCreate() {
        this.initialize()

        // The SHOW_FARM extra defaults to false, so without it the pager stays on page 0
        // (profile). Moving to page 1 also selects the farm tab through the page listener added in
        // setTabTitle.
        var getFarmView= activity.intent.getBooleanExtra(FarmerDashboardActivity.SHOW_FARM,false)
        if(getFarmView)
            activity.findViewById<CustomVPager>(R.id.viewPager).currentItem=(1)

    }

    /**
     * Order matters: the fragments must exist before the adapter is built from them, and the
     * adapter must exist before tabs are wired to its pages.
     */
    private fun initialize() {
        addPageFragments()
        setupViewPager()
        setTabTitle()
    }

    fun goToNewDashBoardActivity() {
        val intent =Intent(activity,NewDashBoardActivity::class.java)
        // CLEAR_TOP drops any activities above an existing NewDashBoardActivity in the task, and
        // finish removes this screen from the back stack.
        intent.flags=Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        activity.startActivity(intent)
        activity.finish()
    }

    private fun setTabTitle() {

        val tabTitles = java.util.ArrayList<String>()
        tabTitles.add("प्रोफाइल")
        tabTitles.add("खेत")


        // Each title becomes a tab at the same index as its fragment in the fragments list.
        for (i in 0 until tabTitles.size)
            activity.findViewById<TabLayout>(R.id.tab).addTab(activity.findViewById<TabLayout>(R.id.tab).newTab().setText(tabTitles[i]))
        // Syncs in two directions: a swipe selects the matching tab through this listener, and a
        // tab tap moves the pager through the listener below.
        activity.findViewById<CustomVPager>(R.id.viewPager).addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(
                activity.findViewById<TabLayout>(R.id.tab)
            )
        )
        activity.findViewById<TabLayout>(R.id.tab).addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // The tapped tab's index is used directly as the page index.
                    activity.findViewById<CustomVPager>(R.id.viewPager).currentItem = tab.position
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {


                }

                override fun onTabReselected(tab: TabLayout.Tab) {

                }
            }
        )
    }

    private fun addPageFragments() {
        fragments.add(ProfileFragment())
        fragments.add(FarmFragment())
    }

    private fun getFragments(): List<Fragment> = fragments

    fun onViewPagerSelected(position: Int) {
        this.currentViewPagerPosition = position
    }
    private fun setupViewPager() {
        val adapter = FPViewPagerAdapter(activity.supportFragmentManager,getFragments())
        activity.findViewById<CustomVPager>(R.id.viewPager).adapter = adapter
        activity.findViewById<CustomVPager>(R.id.viewPager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                onViewPagerSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // A limit of 1 keeps one page on each side alive. With only two pages, both stay loaded,
        // so switching tabs keeps each fragment's view.
        activity.findViewById<CustomVPager>(R.id.viewPager).offscreenPageLimit = 1


    }

}
