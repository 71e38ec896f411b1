/*
 * Hosts a pager of a livestock phase's activities, one LSPhaseActivityFragment per activity, with
 * a step indicator above it. onCreate injects the activity, sets the layout and hands control to
 * the injected logic. The logic reads the intent and calls back setToolBar, initViewPager or
 * showErrorMessage. The activity also serves as the Dagger injector host for the pager's
 * fragments. The pager and the indicator are kept in step in both directions.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.activity_advisory

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.ls_phase_activity_detail.fragment.view.LSPhaseActivityFragment
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.livestockentity.LiveStockActivity
import com.fenriria.geokrishi_farm_adbl.framework.MessageErrorDialog
import devmike.jade.com.PageStepIndicator
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject

/**
 * The activities of a phase of a subscribed livestock guide (KEY_LS_ACTIVITY: the LiveStockPhases,
 * KEY_LS_SUBSCRIBED: the SubscribedLivestock), read from the store, one page each.
 */
class LSActivityDetailActivity : AppCompatActivity(), HasSupportFragmentInjector {

    /**
     * Intent extra keys; the logic reads both values with getSerializableExtra.
     */
    companion object {
        val KEY_LS_ACTIVITY = "KEY_LS_ACTIVITY"
        val KEY_LS_SUBSCRIBED = "KEY_LS_SUBSCRIBED"
    }

    /**
     * Set by AndroidInjection.inject in onCreate; reading it before then throws.
     */
    @Inject
    lateinit var activityLogic: LSActivityDetailActivityLogic

    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Fragments inside this activity that inject themselves through dagger-android find their
     * injector here.
     */
    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injects before super.onCreate, so the fields exist before fragments restored by
        // super.onCreate attach and ask for injection.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ls_phase_detail)
        // Must follow setContentView, because the logic's callbacks look up views in this layout.
        activityLogic.onPostCreate()
    }

    fun setToolBar(title: String) {
        // supportActionBar!! throws if the theme provides no action bar.
        supportActionBar!!.title = title
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Each call installs a fresh adapter over the given list. The list size sets both the page
     * count and the indicator's step count, so the two always match.
     */
    fun initViewPager(list: List<LiveStockActivity>) {
        val pager = findViewById<ViewPager2>(R.id.vpLSActivity)
        val stepper = findViewById<PageStepIndicator>(R.id.page_stepper)
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = list.size

            // position runs from 0 to list.size - 1 because getItemCount returns list.size.
            override fun createFragment(position: Int): Fragment = LSPhaseActivityFragment.newInstance(list[position])
        }
        stepper.setStepsCount(list.size)
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Moves the indicator when the user swipes.
            override fun onPageSelected(position: Int) = stepper.setCurrentStepPosition(position)
        })
        stepper.setOnClickListener(object : PageStepIndicator.OnClickListener {
            override fun onClick(position: Int) {
                // Moves the pager when a step is tapped, so both controls stay at the same index.
                pager.currentItem = position
            }
        })
    }

    fun showErrorMessage(message: String?) {
        // A null message becomes empty text rather than being passed through.
        MessageErrorDialog(this, message ?: "")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow finishes this activity instead of navigating up through a parent.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
