/*
 * Hosts the intro slides: a ViewPager with two fragments that advances itself on a timer, plus a
 * row of dot indicators built in code and repainted as pages scroll. Dagger injects the activity
 * logic and supplies the injector returned for support fragments. The activity also offers an
 * error dialog helper and handles the in-app update result, with a snackbar that can complete a
 * downloaded update. The timer is created in setupViewPager and cancelled in onDestroy, so it
 * never outlives the activity.
 */
package com.fenriria.geokrishi_farm_adbl.features.splashscreen.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.splashscreen.adapter.ViewPagerAdapter
import com.fenriria.geokrishi_farm_adbl.features.splashscreen.fragment.FirstSlideFragment
import com.fenriria.geokrishi_farm_adbl.features.splashscreen.fragment.third_fragment.view.ThirdSlideFragment
import com.fenriria.geokrishi_farm_adbl.framework.MessageErrorDialog

import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasActivityInjector
import dagger.android.support.HasSupportFragmentInjector

import java.util.Timer
import java.util.TimerTask

import javax.inject.Inject

import timber.log.Timber

class SplashScreenActivity : AppCompatActivity(), HasActivityInjector, HasSupportFragmentInjector {

    @Inject
    lateinit var activityLogic: SplashScreenActivityLogic

    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>

    var serviceToken: String? = null
    /**
     * Holds the index used by the next automatic page change. onPageScrolled overwrites it with
     * the page being scrolled, so a manual swipe also moves the point the timer continues from.
     */
    private var currentViewPagerPosition: Int = 0
    /**
     * Holds one dot per adapter page, in page order. setupIndicator fills the list and
     * updateButtonDots recolours it.
     */
    private val indicators = ArrayList<TextView>()
    private var adapter: ViewPagerAdapter? = null
    private var timer: Timer? = null

    var appUpdateManager: AppUpdateManager? = null
    /**
     * onActivityResult compares against this request code to recognise the result of the update
     * flow.
     */
    var REQUEST_CODE_FOR_UPDATE_APP: Int = 999
    var DAYS_FOR_FLEXIBLE_UPDATE: Int = 1

    val requestPermissionCode = 1

    val DELAY_MS: Long = 2000//delay in milliseconds before task is to be executed
    val PERIOD_MS: Long = 2000 // time in milliseconds between successive task executions.

    override fun activityInjector(): AndroidInjector<Activity> {
        TODO("Not yet implemented")
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentInjector


    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so activityLogic is already set when it is used
        // below.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_spalsh_screen)
        activityLogic.onPostCreate()
        val viewPager = findViewById<ViewPager>(R.id.view_pager)
        // The !! throws if the theme provides no action bar.
        supportActionBar!!.hide()
        setupViewPager(viewPager)

    }

    override fun onDestroy() {
        // Cancelling stops further posts, but an update already queued on the handler can still
        // run.
        timer?.cancel()
        timer = null
        super.onDestroy()
    }

    private fun setupViewPager(viewPager: ViewPager) {
        adapter = ViewPagerAdapter(supportFragmentManager)
        adapter!!.addFragment(FirstSlideFragment(), "")
        adapter!!.addFragment(ThirdSlideFragment(), "")
        viewPager.adapter = adapter
        // A limit of 2 keeps both slides created, so the second slide is not torn down while the
        // first is on screen.
        viewPager.offscreenPageLimit = 2
        val handler = Handler()
        val update = Runnable {
            // This is a post-increment: the page shown is the stored index, and the field then
            // moves one ahead. For example, from 0 the first tick shows page 0 and leaves 1.
            // onPageScrolled may overwrite the field before the next tick.
            viewPager.setCurrentItem(currentViewPagerPosition++, true)
        }

        // The timer fires on its own background thread every 2000 ms after a 2000 ms delay, so the
        // page change is posted to the main-thread handler. The timer is cancelled in onDestroy.
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                handler.post(update)
            }
        }, DELAY_MS, PERIOD_MS)


        // The indicators must be built after the adapter is filled, because their count comes from
        // adapter.fragments.
        setupIndicator()
        findViewById<ViewPager>(R.id.view_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // The dots follow onPageScrolled rather than onPageSelected. During a drag this
                // position is the left-hand page of the two partly visible, so the highlight
                // changes only once a scroll moves past a page.
                onViewPagerSelected(position)
            }

            override fun onPageSelected(position: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    fun onViewPagerSelected(position: Int) {
        currentViewPagerPosition = position
        updateButtonDots(position)
    }

    /**
     * Highlights the dot at position and resets every other one; a position outside 0 until size
     * leaves every dot unhighlighted.
     */
    private fun updateButtonDots(position: Int) {
        val length = indicators.size

        for (i in 0 until length) {
            val textView = indicators[i]
            if (position == i) {
                setDotsBackground(textView, R.drawable.round_dot_splash)

            } else {
                setDotsBackground(textView, R.drawable.round_dot_white_splash)
            }
        }
    }

    private fun setDotsBackground(btnDot: TextView, id: Int) {
        btnDot.setBackgroundResource(id)
    }

    private fun setupIndicator() {
        val length = adapter!!.fragments.size

        for (i in 0 until length) {
            val tvDot = TextView(this)
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams
                            .WRAP_CONTENT, ViewGroup.LayoutParams
                    .WRAP_CONTENT))

            // The left margin of 24 is in raw pixels, not dp, so the visual spacing varies with
            // screen density.
            layoutParams.setMargins(24, 0, 0, 0)

            tvDot.layoutParams = layoutParams
            // The first dot starts highlighted to match the ViewPager's initial page 0.
            if (i == 0) {
                setDotsBackground(tvDot, R.drawable.round_dot_splash)
            } else {
                setDotsBackground(tvDot, R.drawable.round_dot_white_splash)
            }
            indicators.add(tvDot)

            findViewById<LinearLayout>(R.id.activity_introduction_linearLayout_dots).addView(tvDot)
        }
    }

    fun showErrorMessage(message: String?) {
        // The !! throws on a null message before any dialog is built.
        MessageErrorDialog(this, message!!)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result for the update request code that is not RESULT_OK enters this branch.
        if (requestCode == REQUEST_CODE_FOR_UPDATE_APP && resultCode != Activity.RESULT_OK) {
            Timber.v("I am inside onActivityResult Method.")
            val installStateUpdatedListener = InstallStateUpdatedListener { installState ->
                if (installState.installStatus() == InstallStatus.DOWNLOADING) {
                    val bytesDownloaded = installState.bytesDownloaded()
                    val totalBytes = installState.totalBytesToDownload()
                }
                if (installState.installStatus() == InstallStatus.DOWNLOADED) {
                    popUpSnackBarForCompleteUpdate()
                }
            }
            appUpdateManager?.registerListener(installStateUpdatedListener)
            appUpdateManager?.unregisterListener(installStateUpdatedListener)
        }
    }


    fun popUpSnackBarForCompleteUpdate() {
        val snackbar = Snackbar.make(
                findViewById(R.id.coordinatorLayoutSplashScreen),
                resources.getString(R.string.update_downloaded),
                Snackbar.LENGTH_INDEFINITE)
        // The snackbar is indefinite, so it stays until the user acts. While appUpdateManager is
        // null the safe call skips completeUpdate and the action does nothing.
        snackbar.setAction(resources.getString(R.string.restart)) { appUpdateManager?.completeUpdate() }
        snackbar.setActionTextColor(ContextCompat.getColor(snackbar.context, R.color.brown))
        snackbar.show()
    }


}
