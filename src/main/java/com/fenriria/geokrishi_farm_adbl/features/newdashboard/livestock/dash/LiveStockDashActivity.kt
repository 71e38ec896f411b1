/*
 * Hosts the livestock dashboard screen. onCreate inflates the layout, then prepareDependency
 * builds two view models from API services and repositories and passes them to a
 * LiveStockDashActivityLogic, whose onPostCreate runs at once. The options menu and the back
 * button both go through that logic object. initViewPager2 sets up two tabs, Home and Tools, over
 * a ViewPager2, and tints the icon of the selected tab.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.dash

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.coredi.NetworkModule
import com.fenriria.geokrishi_farm_adbl.features.livestock.dash.LiveStockDashActivityLogic
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.diary.LSViewPager2Adapter
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.LivestockVM
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.LivestockVMFactory
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModelFactory
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository
import com.fenriria.geokrishi_farm_adbl.repositories.LivestockRepo
import com.fenriria.geokrishi_farm_adbl.utils.Logger

class LiveStockDashActivity : AppCompatActivity() {

    companion object {
        val KEY_LS_VIEWPAGER_INDEX = "KEY_VIEWPAGER_INDEX"
        val KEY_SHIFT_TO_LSTYPE = "KEY_SHIFT_TO_LSTYPE"
        val VPAGER_ACTIVITY_INDEX = 1
        val VPAGER_PLAN_INDEX = 0
    }

    /**
     * Stays null until prepareDependency runs in onCreate. The menu and back handlers use !!, so
     * they depend on onCreate having finished.
     */
    var  activityLogic:LiveStockDashActivityLogic?=null

    /**
     * Registered as a property initializer, so registration happens before the activity is
     * started, as the Activity Result API requires. The callback only logs.
     */
    val result =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            Logger.v("inside registerForActivityResult callback")

            if (activityResult.resultCode == Activity.RESULT_OK) {
                val intent = activityResult.data

                Logger.v("inside registerForActivityResult callback ok")
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.livestock_dash)

        // Runs after setContentView, so the layout is already inflated when activityLogic is
        // created and onPostCreate is called.
        prepareDependency()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.livestock_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_go_to_farm -> {
                activityLogic!!.gotoGeokrishiFarm()

                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    fun prepareDependency(){

        val geodashboardApiService = NetworkModule.getInstance().provideAPIService(this.application)
        val geodashboardrepotorsitory = GeoDashBoardRepository(this.application, geodashboardApiService)
        val userdashboardviewmodelfactory = UserDashBoardViewModelFactory(this.application, geodashboardrepotorsitory)
        // ViewModelProvider scoped to this activity gives back the same instance across
        // recreation. The factory is used only when no instance exists yet.
        val userDashViewModel = ViewModelProvider(this, userdashboardviewmodelfactory).get(
            UserDashBoardViewModel::class.java)



        // Gets a second API service from the same NetworkModule instance, this time for the
        // livestock repository.
        val localivestockApiService = NetworkModule.getInstance().provideAPIService(this.application)
        val livestockRepo = LivestockRepo(this.application, localivestockApiService)
        val factory = LivestockVMFactory(this.application, livestockRepo)
        val livestockVM = ViewModelProvider(this, factory).get(LivestockVM::class.java)

        activityLogic = LiveStockDashActivityLogic(this,userDashViewModel,livestockVM)
        activityLogic!!.onPostCreate()
    }

    /**
     * The tab list has two entries, and the mediator indexes it by page position.
     * LSViewPager2Adapter therefore must not report more than two pages.
     */
    fun initViewPager2() {
        var vpagertablist: ArrayList<LivestockTab> = ArrayList<LivestockTab>()

        vpagertablist.add(LivestockTab(resources.getString(R.string.home), R.drawable.ic_home_icon))
        vpagertablist.add(LivestockTab(getString(R.string.tools), R.drawable.tools))

        val pageradapter: LSViewPager2Adapter = LSViewPager2Adapter(this)
        findViewById<ViewPager2>(R.id.viewPager).adapter=pageradapter
        // Keeps one page on each side of the current one alive, so switching between the two tabs
        // does not rebuild them.
        findViewById<ViewPager2>(R.id.viewPager).offscreenPageLimit = 1
        // attach() links the tabs to the pager, and the lambda sets each tab's text and icon from
        // vpagertablist.
        TabLayoutMediator(findViewById(R.id.tabLayout),findViewById(R.id.viewPager)
        ) { tab, position ->
            tab.text = vpagertablist[position].title
            tab.icon= getDrawable(vpagertablist[position].drawable!!)
        }.attach()

        // Selected tabs are tinted cpb_green and unselected ones tab_gray. SRC_IN keeps each
        // icon's shape and replaces its colour.
        findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                findViewById<ViewPager2>(R.id.viewPager).currentItem = tab?.position!!
                tab.icon!!.setColorFilter(
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        ContextCompat.getColor(this@LiveStockDashActivity, R.color.cpb_green),
                        BlendModeCompat.SRC_IN
                    )
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab!!.icon!!.setColorFilter(
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        ContextCompat.getColor(this@LiveStockDashActivity, R.color.tab_gray),
                        BlendModeCompat.SRC_IN
                    )
                )
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
    }

    /**
     * supportActionBar!! needs the theme or layout to supply an action bar, or this call throws.
     */
    fun setToolBar(){
        supportActionBar!!.setTitle(getString(R.string.geokrishi_livestock))
        supportActionBar!!.setDisplayShowHomeEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(false)
    }

    /**
     * The logic's navigation runs first; super.onBackPressed then applies the default back
     * behaviour.
     */
    override fun onBackPressed() {
        activityLogic!!.gotoGeokrishiFarm()
        super.onBackPressed()
    }
}
