/*
 * Runs the two-page add-crop wizard in a ViewPager2 with swiping turned off. Pages change only
 * through moveToArea and the back handler, and the save button shows only on the second page.
 * Saving asks the AreaFragment to fill activity.totalArea and builds a CropCultivateReq from it
 * and from the crop the activity holds. It then chains three observed calls, each started only
 * after the one before succeeds: subscribe the crop and receive its detail, store that detail
 * locally marked as synced, and fetch its phase list. After the last call, whatever its result, it
 * clears back to the dashboard opened on its schedule.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.view

import android.content.Intent
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.adapter.CropCultivatePagerAdapter
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.dto.CropCultivateReq
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.fragments.area.view.AreaFragment
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.fragments.cultivatecrop.view.CultivateCropFragment
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.view.NewDashBoardActivity
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.FarmerAddedCrop
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.framework.ProgressBar
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils
import com.fenriria.geokrishi_farm_adbl.utils.app_constants.Constants
import timber.log.Timber

/**
 * The add-crop wizard: page 0 picks the crop (by category) and its farm, page 1 the area and the
 * plantation date. Saving subscribes the crop on the server, stores it with its guide and opens the
 * dashboard's schedule.
 */
class CropCultivateActivityLogic(
    private val activity: CropCultivateActivity,
    private val userDashBoardViewModel: UserDashBoardViewModel
) {
    /**
     * Holds both page fragments. saveCrop reads the area page from index 1, so the list must stay
     * in the order crop page, then area page.
     */
    var pagerFragmentAdapter: CropCultivatePagerAdapter? = null

    /**
     * Looked up on every use, not cached.
     */
    private val pager get() = activity.findViewById<ViewPager2>(R.id.viewPager)

    fun onPostCreate() {
        Timber.v("Success message from CropCultivateActivity")
        activity.supportActionBar?.title = activity.getString(R.string.add_crop)
        pagerFragmentAdapter = CropCultivatePagerAdapter(activity, arrayListOf<Fragment>(CultivateCropFragment(), AreaFragment()))
        // Swiping is off, so the farmer cannot reach the area page without first picking a crop.
        pager.isUserInputEnabled = false
        // The area page is made with the first one, so the chosen crop can be shown on it at once.
        pager.offscreenPageLimit = 1
        pager.adapter = pagerFragmentAdapter
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // The save button follows the page: visible on page 1 and hidden on page 0.
            override fun onPageSelected(position: Int) = showSaveButton(position == 1)
        })
        // Hidden at start, because the wizard opens on the crop page.
        showSaveButton(false)
        activity.findViewById<AppCompatButton>(R.id.btnSaveCrop).setOnClickListener { saveCrop() }
        activity.onBackPressedDispatcher.addCallback(activity, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back from the area page returns to the crop page. On the first page the callback
                // disables itself and dispatches back again, so the next handler runs, by default
                // finishing the activity.
                if (pager.currentItem > 0) {
                    pager.currentItem = 0
                } else {
                    isEnabled = false
                    activity.onBackPressedDispatcher.onBackPressed()
                }
            }
        })
    }

    private fun showSaveButton(show: Boolean) {
        activity.findViewById<AppCompatButton>(R.id.btnSaveCrop).visibility = if (show) android.view.View.VISIBLE else android.view.View.GONE
    }

    /** Called once a crop and its farm are chosen on the first page. */
    fun moveToArea() {
        pager.currentItem = 1
    }

    private fun saveCrop() {
        // Cleared first, so an area left from an earlier tap is not reused if onClickSetButton
        // does not set a new one.
        activity.totalArea = null
        (pagerFragmentAdapter!!.arrayList[1] as AreaFragment).onClickSetButton()
        // The save stops silently when the area or the crop is missing.
        val area = activity.totalArea ?: return
        val crop = activity.crop ?: return
        // The !! on crop.id and area.farmNewId requires both to be set; either null throws
        // NullPointerException.
        val request = CropCultivateReq(
            crop.id!!, area.measurement, area.farmNewId!!, area.areaFirst, area.areaSecond, area.areaThird,
            area.plantationDate, area.nepaliPlantationDate
        )
        sendCropInfoGuideListRequest(request)
    }

    private fun sendCropInfoGuideListRequest(request: CropCultivateReq) {
        // The progress dialog is not cancelable, so it stays until LOADING_FINISHED dismisses it.
        val progressBar = ProgressBar.newInstance(activity.getString(R.string.loading_crop_guide))
        progressBar.isCancelable = false
        userDashBoardViewModel.sendCropInfoGuideListRequest(request).observe(activity) { response ->
            when (response?.status) {
                // The dialog shows on LOADING and is removed on LOADING_FINISHED, so both statuses
                // must arrive for it to close.
                LDResponse.Status.LOADING -> progressBar.show(activity.supportFragmentManager, null)
                LDResponse.Status.LOADING_FINISHED -> progressBar.dismiss()
                // Only a reply that carries cropDetail goes on. The saved crop is built from the
                // server's detail, not from the request, and is marked isSync = true. detail.id is
                // asserted non-null.
                LDResponse.Status.SUCCESS -> response.ldData?.cropDetail?.let { detail ->
                    persistCrop(
                        FarmerAddedCrop(
                            detail.farmerCropId, detail.id!!, detail.categoryId ?: 0, detail.categoryName, detail.name,
                            detail.farm, detail.farmName, detail.cropArea, detail.a, detail.b, detail.c,
                            detail.plantationDate, detail.plantationDateNepali, detail.photo, detail.landMeasurementType,
                            detail.notifyMessage, detail.sources, detail.fertilizerBaseUnit, false
                        ).apply { isSync = true }
                    )
                }
                // Errors are shown in a dialog and the farmer stays on the area page to try again.
                LDResponse.Status.ERROR, LDResponse.Status.NO_INTERNET_AVAILABLE -> activity.showErrorMessage(response.error)
                else -> {}
            }
        }
    }

    private fun persistCrop(crop: FarmerAddedCrop) {
        userDashBoardViewModel.persistCrop(crop).observe(activity) { response ->
            when (response?.status) {
                LDResponse.Status.SUCCESS -> {
                    // The toast shows the text the store call returns. The phase fetch starts only
                    // after the crop is stored.
                    ToastUtils.showToastMessage(activity, response.ldData)
                    fetchPhaseList(crop)
                }
                LDResponse.Status.ERROR -> activity.showErrorMessage(response.error)
                else -> {}
            }
        }
    }

    private fun fetchPhaseList(crop: FarmerAddedCrop) {
        // farmer_crop_id must be non-null here. Both ids are widened to Long for the phase
        // request.
        userDashBoardViewModel.fetchPhaseList(crop.cropInfoId.toLong(), crop.farmer_crop_id!!.toLong()).observe(activity) { response ->
            when (response?.status) {
                // The crop is stored either way; without its guide now, the schedule fetches it later.
                LDResponse.Status.SUCCESS, LDResponse.Status.ERROR, LDResponse.Status.NO_INTERNET_AVAILABLE ->
                    goToNewDashBoardActivity()
                else -> {}
            }
        }
    }

    private fun goToNewDashBoardActivity() {
        // The global flag is set before the dashboard starts.
        Constants.CROP_ADD_FLAG = true
        val intent = Intent(activity, NewDashBoardActivity::class.java)
        intent.putExtra(CropCultivateActivity.MOVE_TO_SCHEDULE, true)
        // CLEAR_TOP with NEW_TASK removes the activities above an existing dashboard in the task,
        // and finish() ends the wizard. The MOVE_TO_SCHEDULE extra asks the dashboard to open on
        // its schedule.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(intent)
        activity.finish()
    }
}
