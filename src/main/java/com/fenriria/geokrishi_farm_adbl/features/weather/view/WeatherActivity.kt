/*
 * Hosts the weather screen: a bottom navigation with daily and hourly items kept in step with a
 * pager whose adapter WeatherActivityLogic supplies, plus a fragment injector for the child
 * fragments. onCreate injects first, inflates the layout, wires the navigation (which assigns
 * vPager), then lets the logic attach the adapter and finally sets up the toolbar. Back and up
 * both check the deep-link id held by the logic: without one the normal back action runs, with one
 * NewDashBoardActivity is opened and this activity finishes.
 */
package com.fenriria.geokrishi_farm_adbl.features.weather.view

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.view.NewDashBoardActivity
import com.fenriria.geokrishi_farm_adbl.features.weather.fragment.CustomVPager
import com.fenriria.geokrishi_farm_adbl.framework.MessageErrorDialog

import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector

import javax.inject.Inject

class WeatherActivity : AppCompatActivity(), HasSupportFragmentInjector {

    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var activityLogic: WeatherActivityLogic

    lateinit var vPager: CustomVPager


    var prevMenuItem: MenuItem? = null

    /**
     * Child fragments such as HourlyFragment are injected through this dispatching injector.
     */
    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate so that fragments restored during super.onCreate
        // can already find their injector.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_weather)
        // Must run before activityLogic.onPostCreate, because it initialises the lateinit vPager
        // that onPostCreate assigns the adapter to; in the other order the access throws.
        setUpBottomNav()
        activityLogic.onPostCreate()
        setToolBar()
    }

    private fun setUpBottomNav() {

        vPager = findViewById(R.id.vPager)
        val navView: BottomNavigationView = findViewById(R.id.nav_view)

        // Navigation items map to fixed pages, daily to 0 and hourly to 1; the listener returns
        // true for every item so the tapped item is shown as selected.
        navView.setOnNavigationItemSelectedListener {
            when (it.itemId) {
                R.id.navigation_daily -> {
                    vPager.currentItem = 0
                }
                R.id.navigation_hourly -> {
                    vPager.currentItem = 1
                }
            }
            true
        }

        vPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Unchecks the previously selected item, or item 0 on the first change, then checks
            // the item at the page index; this relies on menu items sharing the page order, so
            // page 1 checks menu item 1.
            override fun onPageSelected(position: Int) {

                if (prevMenuItem != null) {
                    prevMenuItem!!.isChecked = false
                } else {
                    navView.menu.getItem(0).isChecked = false
                }

                navView.menu.getItem(position).isChecked = true
                prevMenuItem = navView.menu.getItem(position)

            }


        })

        vPager.setPagingEnabled(false);
        // With only two pages added, a limit of 3 keeps both fragments alive, so switching tabs
        // does not recreate them.
        vPager.setOffscreenPageLimit(3);
    }


    fun showErrorMessage(message: String?) {
        // The message must not be null here; the !! throws otherwise.
        MessageErrorDialog(this, message!!)
    }


    /**
     * Any options item, including the up arrow, takes the same route as back: normal back without
     * a deep-link id, dashboard otherwise.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val weatherIdUri = activityLogic.weatherIdFromDeepLink

        if (weatherIdUri.isNullOrEmpty()) onBackPressedDispatcher.onBackPressed()
        else goBackToNewDashBoard()

        return super.onOptionsItemSelected(item)
    }

    private fun setToolBar() {
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = getString(R.string.weather)
    }

    private fun goBackToNewDashBoard() {
        val intent = Intent(this, NewDashBoardActivity::class.java)
        startActivity(intent)
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // A non-empty id, even one that was not numeric and so sent no request, sends the user to
        // the dashboard instead of plain back.
        val weatherIdUri = activityLogic.weatherIdFromDeepLink
        if (weatherIdUri.isNullOrEmpty()) onBackPressedDispatcher.onBackPressed()
        else goBackToNewDashBoard()
    }

}
