/*
 * Drives the category tabs of CultivateCropFragment. When the fragment's view is created,
 * onPostCreate requests the category list from UserDashBoardViewModel. On success it fills the
 * fragment's TabLayout with one tab per category name and attaches a CropCategoryAdapter to its
 * ViewPager, wiring tab and pager both ways so that swiping selects the tab and tapping a tab
 * turns the page. Request failures are shown as toasts. A subscription request opens
 * DownloadedCropCountDialog when free crops remain. It depends on the fragment's tab and viewPager
 * having been set by onCreateView.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.fragments.cultivatecrop.view

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import com.google.android.material.tabs.TabLayout
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.dialog.DownloadedCropCountDialog
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.fragments.cultivatecrop.adapter.CropCategoryAdapter
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.fragments.cultivatecrop.dto.CropCategory
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.payment.dto.Subscription
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils
import timber.log.Timber
import java.util.ArrayList

/**
 * Holds the fragment and the shared UserDashBoardViewModel; fragmentManager and adapterCategory
 * stay null until a category request succeeds.
 */
class CultivateCropFragmentLogic constructor(fragment: CultivateCropFragment, userDashBoardViewModel: UserDashBoardViewModel) {
    internal val fragment: CultivateCropFragment = fragment
    private val userDashBoardViewModel: UserDashBoardViewModel = userDashBoardViewModel
    var fragmentManager: FragmentManager? = null
    private var adapterCategory: CropCategoryAdapter? = null
    fun onPostCreate() {
        Timber.v("Success message from CultivateCropFragment")
        sendListOfCategoryRequest()
    }

    private fun showCropDownloadCountDialog(subscription: Subscription) {
        // Shown on the activity's fragment manager under the tag "payment", not on the child
        // manager used for the pages.
        DownloadedCropCountDialog(subscription).show((fragment.requireActivity()).supportFragmentManager, "payment")
    }

    /**
     * The LiveData is observed with the fragment as lifecycle owner, so updates stop once the
     * fragment is destroyed; a null response or any other status falls to the empty else.
     */
    private fun sendListOfCategoryRequest() {
        (userDashBoardViewModel.sendListOfCategoryRequest()).observe(fragment,
                Observer { response ->
                    when (response?.status) {
                        LDResponse.Status.SUCCESS -> {

                            Timber.v("message" + response.ldData)
                            // Adds one tab per category, in list order; with three categories
                            // named A, B and C, the tabs read A, B and C at positions 0 to 2.
                            for (m in 0 until (response.ldData as List<*>).size) {
                                fragment.tab.addTab(fragment.tab.newTab().setText(((response.ldData as List<*>).get(m) as CropCategory).name))
                            }
                            fragmentManager = fragment.childFragmentManager
                            adapterCategory = fragmentManager!!.let {
                                // ldData must be an ArrayList of CropCategory here, otherwise this
                                // cast throws.
                                val cropCategory = response.ldData!! as ArrayList<CropCategory?>
                                // tabCount counts every tab now in the layout, so an empty layout
                                // plus three categories gives the adapter a page count of 3.
                                val viewPageListSize: Int = fragment.requireView().findViewById<TabLayout>(R.id.viewPagerTab).tabCount

                                // Built on the fragment's child manager, so the pages belong to
                                // the host fragment.
                                CropCategoryAdapter(
                                    it, cropCategory, viewPageListSize)

                            }
                            fragment.viewPager.adapter = adapterCategory
                            // Swiping the pager moves the tab indicator; the tab listener below
                            // covers the reverse direction.
                            fragment.viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(fragment.requireView().findViewById(R.id.viewPagerTab)));
                            // Keeps two pages on each side of the current one alive instead of
                            // recreating them.
                            fragment.viewPager.offscreenPageLimit = 2
                            // keeps the pager on the page of the selected tab
                            fragment.requireView().findViewById<TabLayout>(R.id.viewPagerTab).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                                override fun onTabSelected(tab: TabLayout.Tab) {
                                    fragment.viewPager.currentItem = tab.position
                                }

                                override fun onTabUnselected(tab: TabLayout.Tab) {}

                                override fun onTabReselected(tab: TabLayout.Tab) {}
                            })
                        }
                        LDResponse.Status.ERROR -> {
                            // Both errors and missing connectivity surface as a toast of
                            // response.error.
                            ToastUtils.showToastMessage(fragment.context, response.error)
                        }
                        LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                            ToastUtils.showToastMessage(fragment.context, response.error)
                        }
                        else -> {}
                    }
                })
    }

    private fun sendSubscriptionPaymentRequest() {
        // Observed on the activity's lifecycle; success opens the count dialog only when
        // noOfFreeCrops is above zero, so 0 free crops shows nothing, and failures are only
        // logged.
        userDashBoardViewModel.sendSubscriptionPaymentRequest()
                .observe(fragment.requireActivity(), Observer { response ->
                    when (response?.status) {
                        LDResponse.Status.SUCCESS -> {
                            val subscription = response.ldData as Subscription
                            if (subscription.noOfFreeCrops > 0) {
                                showCropDownloadCountDialog(subscription)
                            }
                        }
                        LDResponse.Status.ERROR ->
                            Timber.v( "Subscription Count error %s",response.error)
                        LDResponse.Status.NO_INTERNET_AVAILABLE ->
                            Timber.v( "Subscription Count error no internet%s",response.error)
                        else -> {}
                    }
                })
    }
}
