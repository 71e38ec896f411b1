package com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.fragments.cultivatecrop.fragment.view

import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.recyclerview.widget.GridLayoutManager
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.cropdetail.dto.Farm
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.adapter.CropCultivateAdapter
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.dto.CropCultivate
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.view.CropCultivateActivity
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import timber.log.Timber
import java.util.Calendar

/**
 * One crop category's page of the add-crop wizard: the farmer's farms in the spinner, and the crops
 * of the category that can be planted this month on the chosen farm.
 */
class CropFragmentLogic(
    private val fragment: CropFragment,
    private val userDashBoardViewModel: UserDashBoardViewModel
) {
    var selectedFarm: Farm? = null

    fun onPostCreate() {
        Timber.v("Success message from CropFragment")
        fragment.recyclerView.layoutManager = GridLayoutManager(fragment.context, 3)
        sendFarmRequest()
    }

    private fun sendFarmRequest() {
        userDashBoardViewModel.sendFarmRequest().observe(fragment.viewLifecycleOwner) { response ->
            when (response?.status) {
                LDResponse.Status.SUCCESS -> {
                    val farms = ArrayList(response.ldData.orEmpty())
                    if (farms.isEmpty()) showNoCrops(fragment.getString(R.string.add_farm_first))
                    else fragment.setFarmNameSpinnerForLocal(farms)
                }
                LDResponse.Status.ERROR, LDResponse.Status.NO_INTERNET_AVAILABLE -> showNoCrops(response.error)
                else -> {}
            }
        }
    }

    /** Follows the farm chosen in the spinner, loading the crops for it. */
    fun getFarmIdFromSpinner() {
        val spinner = fragment.requireView().findViewById<AppCompatSpinner>(R.id.farmSpinner)
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                selectedFarm = spinner.adapter.getItem(position) as Farm
                sendCropCultivateListRequest()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        selectedFarm = spinner.selectedItem as Farm?
        sendCropCultivateListRequest()
    }

    private fun sendCropCultivateListRequest() {
        val farm = selectedFarm ?: return
        val month = Calendar.getInstance().get(Calendar.MONTH) + 1
        userDashBoardViewModel.sendCropCultivateListRequest(fragment.cropType ?: 0, month, farm.id ?: 0)
            .observe(fragment.viewLifecycleOwner) { response ->
                if (farm !== selectedFarm) return@observe
                when (response?.status) {
                    LDResponse.Status.SUCCESS -> showCrops(response.ldData.orEmpty())
                    LDResponse.Status.ERROR, LDResponse.Status.NO_INTERNET_AVAILABLE -> showNoCrops(response.error)
                    else -> {}
                }
            }
    }

    private fun showCrops(crops: List<CropCultivate>) {
        if (crops.isEmpty()) return showNoCrops(fragment.getString(R.string.no_crop_this_month))
        fragment.tvNoCrops.visibility = View.GONE
        fragment.recyclerView.visibility = View.VISIBLE
        fragment.recyclerView.adapter = CropCultivateAdapter(fragment.requireContext(), crops, object : CropCultivateAdapter.OnItemClick {
            override fun onItemClickData(item: CropCultivate) {
                fragment.listener?.passCropAndFarm(item, selectedFarm)
                (fragment.activity as? CropCultivateActivity)?.activityLogic?.moveToArea()
            }
        })
    }

    private fun showNoCrops(message: String?) {
        fragment.recyclerView.visibility = View.GONE
        fragment.tvNoCrops.visibility = View.VISIBLE
        fragment.tvNoCrops.text = message
    }
}
