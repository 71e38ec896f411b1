/*
 * Shows the livestock dashboard as a two-tab pager and lets later intents jump straight to the
 * plan page. onCreate inflates the layout and then calls prepareDependency. That method builds the
 * dashboard and livestock view models, each with its own repository and API service. It then hands
 * them to LiveStockDashActivityLogic, whose onPostCreate calls back into setToolBar and
 * initViewPager2. The views must already exist at that point. When onNewIntent carries the plan
 * index, it selects that page and passes the requested livestock type to the plan fragment.
 */
package com.fenriria.geokrishi_farm_adbl.features.livestock.dash

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.coredi.NetworkModule
import com.fenriria.geokrishi_farm_adbl.features.livestock.plan.view.LSPlanFragment
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.LivestockVM
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.LivestockVMFactory
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModelFactory
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository
import com.fenriria.geokrishi_farm_adbl.repositories.LivestockRepo
import timber.log.Timber

class LiveStockDashActivity : AppCompatActivity(){
    /**
     * Stays null until prepareDependency runs from onCreate.
     */
    var activityLogic: LiveStockDashActivityLogic? = null
    /**
     * Registered as a property initializer so the launcher exists before the activity is started,
     * which the Activity Result API requires; the callback only logs, and only on RESULT_OK.
     */
    val result = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultCallback { result ->
            Timber.v("inside registerForActivityResult callback")
            if (result.resultCode == Activity.RESULT_OK) {
                val intent = result.data
                Timber.v("inside registerForActivityResult callback ok")
            }
        })


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.livestock_dash)
        // Must come after setContentView, because the logic's onPostCreate looks up rlGotoFarm,
        // viewPager and tabLayout in this layout.
        prepareDependency()
    }

    fun prepareDependency() {
        /*Instantiate activity Logic*/

        val userDashBoardViewModelFactory =
            UserDashBoardViewModelFactory(application,
                GeoDashBoardRepository(
                    application,
                    NetworkModule.getInstance().provideAPIService(application!!)
                )
            )


        // ViewModelProvider scopes these to this activity, so after a configuration change the
        // existing instances come back and the factories are not used again.
        var userDashBoardViewModel = ViewModelProvider(
            this,
            userDashBoardViewModelFactory
        ).get(UserDashBoardViewModel::class.java)

        val livestockViewModelFactory =
            LivestockVMFactory(application!!,
                LivestockRepo(
                    application, NetworkModule.getInstance().provideAPIService(application!!)
                )
            )

        var livestockVM = ViewModelProvider(
            this,
            livestockViewModelFactory
        ).get(LivestockVM::class.java)


        activityLogic = LiveStockDashActivityLogic(this, userDashBoardViewModel, livestockVM)
        // Finishes setup by calling back into this activity's setToolBar and initViewPager2, in
        // that order.
        activityLogic!!.onPostCreate()
    }

    fun initViewPager2() {


        // Tab labels and icons are looked up by pager position, so position 0 is home and 1 is
        // task; the adapter must not report more pages than this list holds, or the lookup goes
        // out of range.
        val fragmentInfo = ArrayList<LivestockTab>()
        fragmentInfo.add(
            LivestockTab(
                resources.getString(R.string.home),
                R.drawable.ic_home_icon
            )
        )

        fragmentInfo.add(
            LivestockTab(
                resources.getString(R.string.task),
                R.drawable.ic_task
            )
        )


        val pagerAdapter = LSViewPager2Adapter(this)
        findViewById<ViewPager2>(R.id.viewPager).adapter = pagerAdapter
        // Keeps up to two pages on each side of the visible one alive instead of recreating them
        // on every swipe.
        findViewById<ViewPager2>(R.id.viewPager).offscreenPageLimit = 2


        TabLayoutMediator(findViewById(R.id.tabLayout), findViewById(R.id.viewPager),
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                tab.text = fragmentInfo[position].title
                tab.icon = getDrawable(fragmentInfo[position].drawable)
            }).attach()
    }

    /**
     * Only the home item is handled here, by closing the dashboard; every other item goes to the
     * default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Requires the theme to supply an action bar; otherwise each `!!` throws a
     * NullPointerException.
     */
    fun setToolBar() {
        supportActionBar!!.title = getString(R.string.geokrishi_livestock)
        supportActionBar!!.setDisplayShowHomeEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(false)
    }


    /**
     * Runs when an already running instance receives a new intent. A missing index extra reads as
     * -1, which matches no page, so nothing changes.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            Timber.v("inside onNewIntentt")
            val parentVPInedx = intent.getIntExtra(KEY_LS_VIEWPAGER_INDEX, -1)
            // Only the plan page, index 0, is handled. For example, an extra of 1
            // (VPAGER_ACTIVITY_INDEX) is ignored and the current page stays.
            if (parentVPInedx == VPAGER_PLAN_INDEX) {
                findViewById<ViewPager2>(R.id.viewPager).currentItem = parentVPInedx
                val pagerAdapter =
                    findViewById<ViewPager2>(R.id.viewPager).adapter as LSViewPager2Adapter
                val lsCatType = intent.getStringExtra(KEY_SHIFT_TO_LSTYPE)
                // A restored pager brings its pages back without createFragment, so the plan page
                // is then found among the activity's fragments.
                val planFragment = pagerAdapter.planFragment
                    ?: supportFragmentManager.fragments.filterIsInstance<LSPlanFragment>().firstOrNull()
                // Throws if the intent lacks KEY_SHIFT_TO_LSTYPE or if no plan fragment was found
                // by either route.
                planFragment!!.setFragmentResult(lsCatType!!)
            }

        }
    }


    /**
     * Senders of onNewIntent must put their extras under these keys and indexes.
     */
    companion object {
        val KEY_LS_VIEWPAGER_INDEX = "KEY_VIEWPAGER_INDEX"
        val VPAGER_PLAN_INDEX = 0
        val VPAGER_ACTIVITY_INDEX = 1
        val KEY_SHIFT_TO_LSTYPE= "KEY_SHIFT_TO_LSTYPE"
    }
}
