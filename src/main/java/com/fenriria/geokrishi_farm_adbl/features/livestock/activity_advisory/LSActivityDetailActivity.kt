/*
 * Screen that pages through a list of LSActivityDetail items in a ViewPager2, kept in step with a
 * PageStepIndicator. onCreate inflates the layout, then builds a dashboard view model and a
 * livestock view model. Each has its own repository over an API service from NetworkModule, and
 * both are handed to LSActivityDetailActivityLogic, started through onPostCreate. initViewPager2
 * and setToolBar are public so code holding the activity can fill the pager and action bar.
 */
package com.fenriria.geokrishi_farm_adbl.features.livestock.activity_advisory

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.coredi.NetworkModule
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.LivestockVM
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.LivestockVMFactory
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModelFactory
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository
import com.fenriria.geokrishi_farm_adbl.repositories.LivestockRepo
import devmike.jade.com.PageStepIndicator
import java.util.ArrayList

class LSActivityDetailActivity : AppCompatActivity() {


    companion object
    {
        // The stored string is "KEY_VIEWPAGER_INDEX", not the constant's own name, so any reader
        // must use this constant rather than a literal.
        val KEY_LS_VIEWPAGER_INDEX: String = "KEY_VIEWPAGER_INDEX"

        val KEY_LS_ACTIVITY: String = "KEY_LS_ACTIVITY"
    }

    /**
     * Stays null until prepareDependency assigns it.
     */
    var activityLogic: LSActivityDetailActivityLogic? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.livestock_detail_viewpager)
        // Runs after setContentView so the pager and stepper views already exist if the logic
        // reaches initViewPager2 or setToolBar from onPostCreate.
        prepareDependency()


    }

    fun prepareDependency() {

        // The provider is scoped to this activity, so after a configuration change the existing
        // view model is returned. The factory is then not used, and the new repository and API
        // service built here are not used.
        val userDashBoardViewModel = ViewModelProvider(
            this,
            UserDashBoardViewModelFactory(
                this.application, GeoDashBoardRepository(this.application, NetworkModule.getInstance().provideAPIService(this.application))
            )
        ).get(UserDashBoardViewModel::class.java)

        val livestockVM = ViewModelProvider(
            this,
            LivestockVMFactory(
                this.application, LivestockRepo(this.application, NetworkModule.getInstance().provideAPIService(this.application))
            )
        ).get(LivestockVM::class.java)

        activityLogic = LSActivityDetailActivityLogic(this, userDashBoardViewModel, livestockVM)
        activityLogic?.onPostCreate()
    }

    /**
     * Links pager and stepper both ways: swiping to page 2 highlights step 2, and tapping step 3
     * moves the pager to page 3. With a 4-item list the stepper shows 4 steps.
     */
    fun initViewPager2(list : ArrayList<LSActivityDetail>){

        val adapter = LSActivityDetailRVAdapter(this, list)
        this.findViewById<ViewPager2>(R.id.viewPager).adapter = adapter
        this.findViewById<ViewPager2>(R.id.viewPager).registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // this@LSActivityDetailActivity is needed because inside the anonymous callback
                // plain this refers to the callback object.
                this@LSActivityDetailActivity.findViewById<PageStepIndicator>(R.id.page_stepper).setCurrentStepPosition(position)
            }

        })
        this.findViewById<PageStepIndicator>(R.id.page_stepper).setStepsCount(list.size)
        this.findViewById<PageStepIndicator>(R.id.page_stepper).setOnClickListener(object: PageStepIndicator.OnClickListener{
            override fun onClick(position: Int) {
                this@LSActivityDetailActivity.findViewById<ViewPager2>(R.id.viewPager).currentItem = position
            }
        })
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow enabled by setToolBar closes this screen instead of navigating to a
        // declared parent.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
    /**
     * Needs the theme to supply an action bar, since supportActionBar is dereferenced with !! on
     * each line.
     */
    fun setToolBar(title: String) {
        supportActionBar!!.title = title
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }
}
