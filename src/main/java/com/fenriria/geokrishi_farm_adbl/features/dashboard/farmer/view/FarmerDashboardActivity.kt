/*
 * Sets up the farmer dashboard screen. It injects itself, inflates the layout and titles the
 * action bar with an up arrow, then hands control to FarmerDashBoardActivityLogic.
 * fragmentInjector lets the tab fragments be injected from the same component.
 */
package com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.view

import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.fenriria.geokrishi_farm_adbl.R

import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector

import javax.inject.Inject

/** The farmer's profile and farms, as two tabs (FarmerDashBoardActivityLogic); SHOW_FARM opens the farms. */
class FarmerDashboardActivity : AppCompatActivity(), HasSupportFragmentInjector {

    @Inject
    lateinit var activityLogic: FarmerDashBoardActivityLogic

    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate because fragments restored there may ask for
        // injection through supportFragmentInjector.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_farmer_dashboard)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.farmer_detail)
        activityLogic.onPostCreate()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item, including the up arrow, acts as back.
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    companion object {
        const val SHOW_FARM = "show_farm"
    }
}
