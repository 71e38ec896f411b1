/*
 * Drives the dashboard through activityLogic, which builds the pager in onPostCreate and loads the
 * unseen notification count. The count reaches the menu badge through setCount and
 * onCreateOptionsMenu. The count is fetched again on each resume and on each notification
 * broadcast. Taps on a Home crop switch the pager to index 2 and hand the crop to that page. Menu
 * items each call one activityLogic action, except account deletion, which first asks for the
 * password.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.broadcastreceiver.BroadCastReceiverLiveData
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.dto.UserPassword
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.view.CropCultivateActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.view.HomeFragment
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.schedule.newschedule.view.NewScheduleFragment
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.FarmerAddedCrop
import com.fenriria.geokrishi_farm_adbl.framework.UserPasswordDialog
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject

/**
 * The six-tab dashboard (Home, My plan, Task, Diary, Market, Menu) with the notification badge and the
 * account actions in its options menu; the work is done by NewDashBoardActivityLogic.
 */
class NewDashBoardActivity : AppCompatActivity(), HasSupportFragmentInjector, HomeFragment.SendMessage {

    /**
     * Returned by supportFragmentInjector, so fragments hosted here are injected through
     * dagger-android.
     */
    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var activityLogic: NewDashBoardActivityLogic

    /** Unseen notifications, shown on the notification action. */
    var count = 0
        private set

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must precede super.onCreate, so activityLogic is set before anything reads it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_dash_board)
        // After adding a crop, the schedule tab is shown once the tabs are built.
        if (intent.getBooleanExtra(CropCultivateActivity.MOVE_TO_SCHEDULE, false)) {
            // Registered before activityLogic.onPostCreate, so it is in place when an adapter is
            // set. It stays registered, so any later adapter change also jumps to index 2, the
            // third tab.
            findViewById<ViewPager>(R.id.viewPager).addOnAdapterChangeListener { pager, _, adapter ->
                if (adapter != null) pager.currentItem = 2
            }
        }
        activityLogic.onPostCreate()
        // A push received while the dashboard is open updates the badge.
        val notifications = BroadCastReceiverLiveData(this, BroadCastReceiverLiveData.FILTER_NOTIFICATION)
        lifecycle.addObserver(notifications)
        // The broadcast's value is ignored; each emission only triggers a fresh count request.
        notifications.observe(this) { activityLogic.getAllUnseenNotification() }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the count each time the screen returns, for example after the notification
        // list is closed.
        activityLogic.getAllUnseenNotification()
    }

    fun setCount(count: Int) {
        // Only stores the value; the badge reads count when onCreateOptionsMenu runs.
        this.count = count
    }

    /** A crop chosen on Home: its schedule on the Task tab. */
    override fun sendData(farmerCrop: FarmerAddedCrop) {
        // Does nothing until the pager adapter exists. Index 2 must hold a NewScheduleFragment, or
        // the cast below throws ClassCastException.
        val fragments = activityLogic.pagerFragmentAdapter?.fragments ?: return
        findViewById<ViewPager>(R.id.viewPager).currentItem = 2
        (fragments[2] as NewScheduleFragment).selectCrop(farmerCrop)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_new_dash_board, menu)
        val notification = menu.findItem(R.id.action_notification)
        // The notification item must declare an action layout, or !! throws.
        val badge = notification.actionView!!
        val countView = badge.findViewById<TextView>(R.id.tvNotificationCount)
        countView.text = count.toString()
        // A count of 3 shows "3"; 0 hides the badge.
        countView.visibility = if (count > 0) View.VISIBLE else View.GONE
        // Clicks on a custom action view do not reach onOptionsItemSelected by themselves, so they
        // are forwarded.
        badge.setOnClickListener { onOptionsItemSelected(notification) }
        // As on the profile screen, deleting the account is left to other builds of this code.
        menu.findItem(R.id.action_delete_account).isVisible = packageName != "com.fenriria.geokrishi_farm_adbl"
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_notification -> activityLogic.goToNotificationActivity()
            R.id.action_profile -> activityLogic.goToFarmerDashBoardActivity()
            R.id.action_setting -> activityLogic.goToSettingActivity()
            R.id.action_partner -> activityLogic.openPartnerDialog()
            R.id.action_rate_app -> activityLogic.openAppInPlayStore()
            R.id.action_app_version -> activityLogic.getAppVersion()
            R.id.action_logout -> activityLogic.logout()
            R.id.action_delete_account -> UserPasswordDialog.initFeedBackDialog(this, object : UserPasswordDialog.AlertDialogListener {
                override fun onPositiveButtonClick() {
                    // A null password from the dialog is sent as an empty string.
                    activityLogic.sendFarmerDeleteRequest(UserPassword(UserPasswordDialog.password ?: ""))
                }
            })
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }
}
