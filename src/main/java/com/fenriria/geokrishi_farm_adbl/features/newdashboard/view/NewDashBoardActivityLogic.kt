/*
 * Runs the main dashboard screen for NewDashBoardActivity. After creation it reports the app
 * version, requests the crop list, uploads unsynced diary expenses and, until one request has
 * succeeded, fetches the CSA categories, observing each LiveData with the activity as lifecycle
 * owner. The six-page view pager and its tab bar are built only inside the crop-list observer, and
 * building them also starts the expense-heading photo downloads. Logout and account deletion both
 * clear the stored session and then leave for the splash screen or the login screen, chosen by the
 * package name. The record held by AppMetaManager keeps the CSA-downloaded and intro-seen flags
 * across launches.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.dto.UserPassword
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.view.FarmerDashboardActivity
import com.fenriria.geokrishi_farm_adbl.features.login.view.LoginActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.adapter.CropCultivateFragmentAdapter
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.crop.view.BusinessPlanFragment
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.diary.view.MyDiaryFragment
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.diary.viewmodel.DiaryVM
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.view.HomeFragment
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.market.view.MarketFragment
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.view.MenuFragment
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.schedule.newschedule.view.NewScheduleFragment
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.partner.dialog_view.PartnerDialog
import com.fenriria.geokrishi_farm_adbl.features.notification.view.AppNotificationActivity
import com.fenriria.geokrishi_farm_adbl.features.setting.view.SettingActivity
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.AppNotificationVM
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.CommonVM
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.splashscreen.view.SplashScreenActivity
import com.fenriria.geokrishi_farm_adbl.framework.LogoutDialog
import com.fenriria.geokrishi_farm_adbl.framework.ProgressBar
import com.fenriria.geokrishi_farm_adbl.sharedpreferences.SessionManager
import com.fenriria.geokrishi_farm_adbl.sharedpreferences.User
import com.fenriria.geokrishi_farm_adbl.sharedpreferences.appmeta.AppMetaData
import com.fenriria.geokrishi_farm_adbl.utils.DownloadUtils
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils

import timber.log.Timber

import unnamed.AppMetaManager

/**
 * Every observer registered in this class uses the activity as its lifecycle owner, so LiveData
 * delivers results only while the activity is active and drops the observers when it is destroyed.
 */
class NewDashBoardActivityLogic(
    private val activity: NewDashBoardActivity,
    private val userDashBoardViewModel: UserDashBoardViewModel,
    private val commonVM: CommonVM,
    private val notificationVM: AppNotificationVM,
    private val diaryVM: DiaryVM
) {
    /**
     * Stays null until setupViewPager runs, which happens only after the crop-list request reports
     * SUCCESS, ERROR or NO_INTERNET_AVAILABLE; code reading it before then sees null.
     */
    var pagerFragmentAdapter: CropCultivateFragmentAdapter? = null
    /**
     * Filled by addPageFragments in tab order, so index i here must match the title and icon given
     * to tab i in setTabTitle.
     */
    private val fragments: ArrayList<Fragment> = ArrayList()
    /**
     * Written by onViewPagerSelected each time the pager's selected page changes.
     */
    private var currentViewPagerPosition = 0

    /**
     * All four requests start here one after another but do not wait on each other. The version
     * string comes from the app_version string resource.
     */
    fun onPostCreate() {
        Timber.v("Success message from NewDashBoardActivity")
        val versionName = activity.resources.getString(R.string.app_version)
        sendVersionForLastLoginRecordRequest(versionName)

        callApiForCropListForLocalDatabase()
        uploadAllUnsyncedDiaryExpense()
        downloadCSAContentOnce()
    }

    /**
     * Returns null when SessionManager yields no instance or no saved session, otherwise the user
     * stored in that session.
     */
    fun getUser(): User? {
        val session = SessionManager.getInstance(activity)?.findOne()
        if(session != null) {
            return session.user
        }

        return null
    }

    fun openPartnerDialog() {
       // Shown on the activity's fragment manager under the tag "partners".
       val dialog = PartnerDialog()
      dialog.show(activity.supportFragmentManager, "partners")
    }

    /**
     * Falls back to a new AppMetaData when nothing is stored, so callers always get an object;
     * that fallback is not persisted here.
     */
    private fun findAppMetaData():AppMetaData {
        return AppMetaManager.getInstance(activity).findOne() ?: AppMetaData()
    }

    /**
     * The persisted flag means the CSA request is sent on each start only until one successful,
     * non-empty response has set it.
     */
    private fun downloadCSAContentOnce() {
        val appMetaData = findAppMetaData()
        if (!appMetaData.isCSAContentDownloaded) {
            sendAllCSACategoryListRequest()
        }
    }

    /**
     * Reads the record again instead of reusing an earlier copy, sets the flag and persists it;
     * when nothing was stored, the fallback object from findAppMetaData is the one persisted.
     */
    private fun changeFlagOfIsCSAContentDownloadedToTrue() {
       val manager =  AppMetaManager.getInstance(activity)
        val appMetaData = findAppMetaData()
        appMetaData.isCSAContentDownloaded = true
        manager.persist(appMetaData)
    }


    /**
     * Subscribing keeps the upload LiveData active; every status branch is empty, so neither
     * success nor failure is shown here.
     */
    private fun uploadAllUnsyncedDiaryExpense() {
        diaryVM.uploadAllUnsyncedDiaryExpense().observe(activity, Observer { response ->

            when (response?.status) {
                LDResponse.Status.SUCCESS -> {
                }
                LDResponse.Status.ERROR -> {

                }

                LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                }
                LDResponse.Status.LOADING -> {
                }
                LDResponse.Status.LOADING_FINISHED -> {

                }
                else -> {
                }
            }
        })
    }


    /**
     * The session is cleared only when LogoutDialog calls onLogout; nothing changes before that.
     */
    fun logout() {
        LogoutDialog.logout(activity, object : LogoutDialog.LogoutListener {
            override fun onLogout() {
                doOnLogout()
            }

        })
    }

    fun goToNotificationActivity() {
        // Resets the unread badge count on the activity before the notification screen opens.
        activity.setCount(0)
        val intent = Intent(activity, AppNotificationActivity::class.java)
        activity.startActivity(intent)
    }

    fun goToFarmerDashBoardActivity() {
        val intent = Intent(activity, FarmerDashboardActivity::class.java)
        activity.startActivity(intent)
    }

    fun goToSettingActivity() {
        val intent = Intent(activity, SettingActivity::class.java)
        activity.startActivity(intent)
    }

    /**
     * Deletes every stored session, then resets isIntroSeen in the stored metadata; if no metadata
     * record exists, nothing is persisted. Other metadata flags, such as the CSA-downloaded flag,
     * are kept, unlike in deleteAllUserInformation.
     */
    private fun doOnLogout() {
        SessionManager.getInstance(activity)!!.deleteAll()

        val appMetaManager = AppMetaManager.getInstance(activity)
        val appMetaData = appMetaManager.findOne()
        if(appMetaData != null) {
            appMetaData.isIntroSeen = false
            appMetaManager.persist(appMetaData)
        }

        // When the package name equals this app id, the user goes to the splash screen; any other
        // package name sends them to login.
        if (activity.packageName.trim().equals("com.fenriria.geokrishi_farm_adbl".trim())) {

            goToSplashScreenActivity()

        } else {
            goToLoginActivity()
        }
    }

    private fun goToSplashScreenActivity() {
        val intent = Intent(activity, SplashScreenActivity::class.java)
        // NEW_TASK with CLEAR_TOP starts the splash screen fresh, and finish() removes the
        // dashboard so back does not return to it.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        activity.startActivity(intent)
        activity.finish()
    }

    private fun goToLoginActivity() {
        val intent = Intent(activity, LoginActivity::class.java)
        // Same flags and finish() as the splash path, so the dashboard is not left on the back
        // stack after logout.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        activity.startActivity(intent)
        activity.finish()
    }

    /**
     * Called only from the crop-list observer. Tabs get their titles and listeners before the
     * adapter is set, and the expense-heading download follows once the pages exist.
     */
    private fun initialize() {
        addPageFragments()
        setTabTitle()
        setupViewPager()

        getExpenseHeadingList()
    }

    /**
     * Six pages in a fixed order: home, plan, task, diary, market, menu. This must line up with
     * the six titles and icons in setTabTitle.
     */
    private fun addPageFragments() {
        fragments.add(HomeFragment())
        fragments.add(BusinessPlanFragment())
        fragments.add(NewScheduleFragment())
        fragments.add(MyDiaryFragment())
        fragments.add(MarketFragment())
        fragments.add(MenuFragment())
    }

    private fun getFragments(): List<Fragment> {
        return fragments
    }

    /**
     * The adapter takes the fragments list from addPageFragments, so that list must be filled
     * before this runs, as initialize does.
     */
    private fun setupViewPager() {
        pagerFragmentAdapter = CropCultivateFragmentAdapter(
            activity.supportFragmentManager,
            getFragments()
        )
        activity.findViewById<ViewPager>(R.id.viewPager).adapter = pagerFragmentAdapter
        activity.findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // Forwards only the final selected position; scroll and state callbacks are
                    // ignored.
                    onViewPagerSelected(position)
                }
            })
        // With six pages (indices 0 to 5), a limit of 5 keeps every page within reach of any
        // current page, so once created all pages stay alive while swiping.
        activity.findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 5
    }

    fun openAppInPlayStore() {
        val uri: Uri = Uri.parse("market://details?id=" + activity.packageName)
        var goToWebIntent: Intent? = Intent(Intent.ACTION_VIEW, uri)
        goToWebIntent!!.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        )
        try {
            activity.startActivity(goToWebIntent, null)
        } catch (anfe: ActivityNotFoundException) {
            var albumUrl: String = "http://play.google.com/store/apps/details?id=" + activity.packageName
            goToWebIntent = Intent(Intent.ACTION_VIEW, Uri.parse(albumUrl))
            activity.startActivity(goToWebIntent, null)
        }
    }

    /**
     * Titles are added in the same order as the fragments. getTabAt for indices 0 to 5 relies on
     * the six addTab calls just above having run.
     */
    private fun setTabTitle() {
        val tabTitle = ArrayList<String>()
        tabTitle.add(activity.resources.getString(R.string.home))
        tabTitle.add(activity.resources.getString(R.string.my_plan))
        tabTitle.add(activity.resources.getString(R.string.task))
        tabTitle.add(activity.resources.getString(R.string.diary))
        tabTitle.add(activity.resources.getString(R.string.market_only))
        tabTitle.add(activity.resources.getString(R.string.menu))

        for (i in tabTitle.indices) {
            activity.findViewById<TabLayout>(R.id.tab).addTab(
                activity.findViewById<TabLayout>(R.id.tab).newTab().setText(tabTitle[i])
            )
        }

        activity.findViewById<TabLayout>(R.id.tab).getTabAt(0)!!.setIcon(R.drawable.ic_home_icon)
        activity.findViewById<TabLayout>(R.id.tab).getTabAt(1)!!.setIcon(R.drawable.ic_crop_icon)
        activity.findViewById<TabLayout>(R.id.tab).getTabAt(2)!!.setIcon(R.drawable.ic_task)
        activity.findViewById<TabLayout>(R.id.tab).getTabAt(3)!!.setIcon(R.drawable.ic_diary)
        activity.findViewById<TabLayout>(R.id.tab).getTabAt(4)!!.setIcon(R.drawable.agri_market_gray)
        activity.findViewById<TabLayout>(R.id.tab).getTabAt(5)!!.setIcon(R.drawable.ic_menu)

        // This listener moves the tab selection when the user swipes the pager, and the tab
        // listener below moves the pager when a tab is tapped, so the two stay in step.
        activity.findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(activity.findViewById<TabLayout>(R.id.tab))
        )
        // Icons are tinted only through this listener, which is registered after the tabs are
        // added, so tinting follows later selection changes.
        activity.findViewById<TabLayout>(R.id.tab).addOnTabSelectedListener(object :
                TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    activity.findViewById<ViewPager>(R.id.viewPager).currentItem = tab.position
                    val icon = tab.icon
                    // SRC_IN replaces the icon's color with green while keeping its shape;
                    // onTabUnselected does the same with gray.
                    icon!!.colorFilter =
                        BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                            ContextCompat.getColor(
                                activity,
                                R.color.cpb_green
                            ), BlendModeCompat.SRC_IN
                        )
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    val icon = tab.icon
                    icon!!.colorFilter =
                        BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                            ContextCompat.getColor(
                                activity,
                                R.color.tab_gray
                            ), BlendModeCompat.SRC_IN
                        )
                }

                override fun onTabReselected(tab: TabLayout.Tab) {

                }
            })
    }

    /**
     * Only records the position; nothing in this class reads currentViewPagerPosition afterwards.
     */
    fun onViewPagerSelected(position: Int) {
        currentViewPagerPosition = position
    }

    /**
     * For each expense heading, downloads its photo for offline use, passing empty strings and
     * null for the other arguments. A null or empty list downloads nothing, and errors are
     * ignored.
     */
    private fun getExpenseHeadingList() {
        diaryVM.getExpenseHeadingList().observe(activity, Observer { response ->

            when (response?.status) {
                LDResponse.Status.SUCCESS -> {
                    if (response.ldData != null && (response.ldData as Collection<*>).isNotEmpty()) {
                        for (expenseHeading in response.ldData) {
                            DownloadUtils.downloadOfflineFile(
                                activity,
                                expenseHeading.photo, "", "", null
                            )
                        }
                    }

                }
                LDResponse.Status.ERROR -> {
                }
                LDResponse.Status.LOADING -> {
                }
                LDResponse.Status.LOADING_FINISHED -> {
                }
                else -> {
                }
            }
        })
    }

    /**
     * The badge equals the size of the unseen list, for example three unseen notifications give a
     * count of 3, and a null or empty list gives 0. invalidateOptionsMenu makes the options menu
     * redraw with the new count. Errors and offline results are only logged and leave the count
     * unchanged.
     */
    fun getAllUnseenNotification() {
        notificationVM.getAllUnseenAppNotificationList()
            .observe(activity, Observer { dataResponse ->
                when (dataResponse?.status) {
                    LDResponse.Status.SUCCESS -> {
                        if (dataResponse.ldData == null || (dataResponse.ldData as Collection<*>).isEmpty()) {

                            activity.setCount(0)
                            activity.invalidateOptionsMenu()

                        } else {

                            val list = dataResponse.ldData as List<*>
                            activity.setCount(list.size)
                            activity.invalidateOptionsMenu()


                        }
                    }

                    LDResponse.Status.ERROR -> {
                        Timber.v("error " + dataResponse.error)
                    }
                    LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                        Timber.v("error no internet" + dataResponse.error)
                    }
                    LDResponse.Status.LOADING -> {
                    }
                    LDResponse.Status.LOADING_FINISHED -> {
                    }
                    else -> {
                    }
                }
            })
    }

    /**
     * A dialog with the returned description is shown only on SUCCESS with data; every other
     * status shows nothing.
     */
    fun getAppVersion() {
        commonVM.getAppVersion().observe(activity, Observer { dataResponse ->
            if (dataResponse?.status == LDResponse.Status.SUCCESS) {
                if (dataResponse.ldData != null) {
                    val description = dataResponse.ldData.description!!
                    var appVesionDial = AppVersionDialog(description)
                    appVesionDial.show(activity.supportFragmentManager, appVesionDial.tag)
                }
            }
        })
    }

    /**
     * Goes further than logout: it removes the database files, every session and the whole
     * metadata store, so the intro and CSA flags are no longer stored. It then exits by the same
     * package-name rule as doOnLogout.
     */
    fun deleteAllUserInformation() {
        userDashBoardViewModel.deleteAllDatabaseFiles()
        SessionManager.getInstance(activity)!!.deleteAll()
        AppMetaManager.getInstance(activity).deleteAll()

        if (activity.packageName.trim().equals("com.fenriria.geokrishi_farm_adbl".trim())) {
            goToSplashScreenActivity()
        } else {

            goToLoginActivity()
        }

    }

    /**
     * The progress dialog cannot be cancelled; it appears on LOADING and closes on
     * LOADING_FINISHED. The pages are built on SUCCESS, ERROR and NO_INTERNET_AVAILABLE alike, so
     * the dashboard still appears when the crop list could not be fetched. When offline, a toast
     * with the error is also shown.
     */
    private fun callApiForCropListForLocalDatabase() {
        val fragmentManager = activity.supportFragmentManager
        val progressBar: ProgressBar =
            ProgressBar.newInstance(activity.getString(R.string.preparing_dashboard))
        progressBar.isCancelable = false
        userDashBoardViewModel.callApiForCropListForLocalDatabase().observe(activity,
            Observer { response ->
                when (response?.status) {
                    LDResponse.Status.SUCCESS -> {
                        initialize()
                    }
                    LDResponse.Status.ERROR -> {
                        initialize()
                    }
                    LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                        initialize()
                        ToastUtils.showToastMessage(activity, response.error)
                    }
                    LDResponse.Status.LOADING -> {
                        progressBar.show(fragmentManager, null)
                    }
                    LDResponse.Status.LOADING_FINISHED -> {
                        progressBar.dismiss()
                    }
                    else -> {
                    }
                }
            })
    }

    /**
     * Only failures reach the user, as a toast carrying the error text; success is silent.
     */
    private fun sendVersionForLastLoginRecordRequest(versionName: String) {
        userDashBoardViewModel.sendVersionForLastLoginRecordRequest(versionName).observe(activity,
            Observer { response ->
                when (response?.status) {
                    LDResponse.Status.SUCCESS -> {
                    }
                    LDResponse.Status.ERROR -> {
                        ToastUtils.showToastMessage(activity, response.error)
                    }
                    LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                        ToastUtils.showToastMessage(activity, response.error)
                    }
                    LDResponse.Status.LOADING -> {
                    }
                    LDResponse.Status.LOADING_FINISHED -> {
                    }
                    else -> {
                    }
                }
            })
    }

    /**
     * On success, the returned data is shown as a toast, and deleteAllUserInformation then wipes
     * local data and leaves the dashboard. Errors and offline results only show a toast, and local
     * data is kept.
     */
    fun sendFarmerDeleteRequest(userPassword: UserPassword) {
        userDashBoardViewModel.sendFarmerDeleteRequest(userPassword).observe(activity,
            Observer { response ->
                when (response?.status) {
                    LDResponse.Status.SUCCESS -> {
                        ToastUtils.showToastMessage(activity, response.ldData)
                        deleteAllUserInformation()
                    }
                    LDResponse.Status.ERROR -> {
                        ToastUtils.showToastMessage(activity, response.error)
                    }
                    LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                        ToastUtils.showToastMessage(activity, response.error)
                    }
                    LDResponse.Status.LOADING -> {
                    }
                    LDResponse.Status.LOADING_FINISHED -> {
                    }
                    else -> {
                    }
                }
            })
    }

    /**
     * The flag is set only for a successful, non-empty list. An empty success, an error or no
     * connection leaves it unset, so the next onPostCreate sends the request again.
     */
    private fun sendAllCSACategoryListRequest() {
        userDashBoardViewModel.sendAllCSACategoryRequest().observe(activity,
            Observer { response ->
                when (response?.status) {
                    LDResponse.Status.SUCCESS -> {
                        if (response.ldData != null && (response.ldData as Collection<*>).isNotEmpty()) {
                            changeFlagOfIsCSAContentDownloadedToTrue()
                        }
                    }
                    LDResponse.Status.ERROR -> {
                    }
                    LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                    }
                    LDResponse.Status.LOADING -> {
                    }
                    LDResponse.Status.LOADING_FINISHED -> {
                    }
                    else -> {
                    }
                }
            })
    }
}
