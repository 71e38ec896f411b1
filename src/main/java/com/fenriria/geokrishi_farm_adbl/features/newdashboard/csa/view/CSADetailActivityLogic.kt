/*
 * Reads a CSA category from the launching intent and requests that category's activities. It shows
 * them as ViewPager pages kept in step with a TabLayout. onPostCreate stores the category and its
 * name, which the activity later shows in the toolbar, then starts the request. A non-empty
 * successful response reaches setupViewPager; errors become toasts. A step indicator is bound and
 * shown only when there is more than one activity.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.view

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.csa_category.dto.CSACategory
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.fragment.adapter.CSAActivityFragmentAdapter
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.fragment.dto.CSAActivity
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.utils.GsonUtils
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils
import com.fenriria.geokrishi_farm_adbl.utils.app_constants.Constants
import devmike.jade.com.PageStepIndicator
import timber.log.Timber

class CSADetailActivityLogic(private val activity: CSADetailActivity,
                             private val userDashBoardViewModel: UserDashBoardViewModel) {

  private var csaCategory: CSACategory? = null
  var categoryName: String = ""

  fun onPostCreate () {
    Timber.v("Success message from CSADetailActivity")

    // If the extra is missing, the category is null, no request is sent and categoryName stays
    // empty.
    val csaCategory = activity.intent
      .getSerializableExtra(Constants.CSA_CATEGORY) as CSACategory?
    this.csaCategory = csaCategory

    if(csaCategory!=null) {
      // The category's name and id are force-unwrapped once the category itself is present.
      categoryName = csaCategory.name!!
      sendCSAActivityListRequest(this.csaCategory?.id!!)
    }

    Timber.v("CSACategory in activity: ${GsonUtils.toString(this.csaCategory)}")
  }

  private fun setupViewPager(listOfActivity: ArrayList<CSAActivity>) {
    val adapter = CSAActivityFragmentAdapter(
      activity.supportFragmentManager,
      listOfActivity,
      activity.findViewById<TabLayout>(R.id.tab).tabCount
    )
    activity.findViewById<ViewPager>(R.id.step_pager).adapter = adapter
    // Page swipes update the selected tab, and the tab listener below moves the pager, so the two
    // stay in step both ways.
    activity.findViewById<ViewPager>(R.id.step_pager).addOnPageChangeListener(
      TabLayout.TabLayoutOnPageChangeListener(
        activity.findViewById(
          R.id.tab
        )
      )
    )
    // Keeps one page on each side of the current one alive.
    activity.findViewById<ViewPager>(R.id.step_pager).offscreenPageLimit = 1
    activity.findViewById<TabLayout>(R.id.tab).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
      override fun onTabSelected(tab: TabLayout.Tab) {
        activity.findViewById<ViewPager>(R.id.step_pager).currentItem = tab.position
      }

      override fun onTabUnselected(tab: TabLayout.Tab) {}

      override fun onTabReselected(tab: TabLayout.Tab) {}
    })

    // For example, a list of 3 activities shows the step indicator bound to the pager, while a
    // list of 1 hides it.
    if (listOfActivity.size > 1){
      activity.findViewById<PageStepIndicator>(R.id.stepIndicator).
      setupWithViewPager(activity.findViewById(R.id.step_pager))
      showStepIndicator()
    }else{
      hideStepIndicator()
    }
  }

  private fun hideStepIndicator(){
    activity.findViewById<PageStepIndicator>(R.id.stepIndicator).visibility = View.GONE
  }
  private fun showStepIndicator(){
    activity.findViewById<PageStepIndicator>(R.id.stepIndicator).visibility = View.VISIBLE
  }

  private fun sendCSAActivityListRequest(categoryId:Int) {

    userDashBoardViewModel.sendCSAActivityListRequest(categoryId)
      .observe(
        activity,{
          when(it?.status){
            LDResponse.Status.SUCCESS ->{

              // A null or empty list leaves the pager without an adapter.
              if (!(it.ldData as Collection<*>?).isNullOrEmpty()){
                setupViewPager(listOfActivity = it.ldData as ArrayList<CSAActivity>)
              }

            }
            // ERROR and NO_INTERNET_AVAILABLE both toast the error; other statuses do nothing.
            LDResponse.Status.ERROR, LDResponse.Status.NO_INTERNET_AVAILABLE -> {
              ToastUtils.showToastMessage(activity,it.error)
            }
            else -> {}
          }
      }
      )

  }
}
