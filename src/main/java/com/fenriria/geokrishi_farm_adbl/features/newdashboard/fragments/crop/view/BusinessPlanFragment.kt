/*
 * Lists the farmer's crops in a RecyclerView and turns each card action into a screen, a dialog or
 * a call on BusinessPlanFragmentLogic. Dagger fills fragmentLogic in onAttach, and onViewCreated
 * hands control to its onPostCreate. initAdapter builds the adapter whose listener opens
 * BusinessPlanEstimationActivity or FertilizerCalculatorActivity with the crop. An edit goes
 * through BusinessPlanEditDialog to updateBusinessPlan, and a confirmed delete goes to
 * sendDeleteUserCropCultivateRequest.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.crop.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.crop.adapter.BusinessPlanAdapter
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.view.NewDashBoardActivity
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.FarmerAddedCrop
import com.fenriria.geokrishi_farm_adbl.framework.DeleteDialog
import com.fenriria.geokrishi_farm_adbl.framework.MessageErrorDialog
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * The "My plan" tab: the farmer's crops, each with its business plan, fertilizer calculator, edit and
 * delete. The work is in BusinessPlanFragmentLogic.
 */
class BusinessPlanFragment : Fragment() {

    @Inject
    lateinit var fragmentLogic: BusinessPlanFragmentLogic

    /**
     * Null until initAdapter runs.
     */
    var adapter: BusinessPlanAdapter? = null
    /**
     * Null when the host activity is not a NewDashBoardActivity.
     */
    var activityLocal: NewDashBoardActivity? = null

    override fun onAttach(context: Context) {
        // Injected before super.onAttach, so fragmentLogic is set before onViewCreated uses it.
        AndroidSupportInjection.inject(this)
        activityLocal = activity as? NewDashBoardActivity
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_business_plan, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentLogic.onPostCreate()
    }

    fun initAdapter() {
        // Needs the fragment's view: call only between onCreateView and onDestroyView, as
        // requireView throws otherwise.
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rvFarmerAddedCrop)
        recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = BusinessPlanAdapter(object : BusinessPlanAdapter.Listener {
            override fun onDetail(crop: FarmerAddedCrop) = open(BusinessPlanEstimationActivity::class.java, crop)

            override fun onFertilizerCalculator(crop: FarmerAddedCrop) = open(FertilizerCalculatorActivity::class.java, crop)

            override fun onEdit(position: Int, crop: FarmerAddedCrop) {
                // The dialog gets the logic's UserDashBoardViewModel, the instance scoped to this
                // fragment.
                val dialog = BusinessPlanEditDialog(crop, fragmentLogic.userDashBoardViewModel)
                dialog.listener = object : BusinessPlanEditDialog.EditListener {
                    // The clicked adapter position goes to updateBusinessPlan together with the
                    // edited crop.
                    override fun onEdit(farmerAddedCrop: FarmerAddedCrop) = fragmentLogic.updateBusinessPlan(position, farmerAddedCrop)
                }
                dialog.show(parentFragmentManager, "bp_edit")
            }

            override fun onDelete(crop: FarmerAddedCrop) {
                // delete_crop_question takes the crop name as its format argument.
                DeleteDialog.showDeleteDialog(requireContext(), getString(R.string.yes), getString(R.string.cancel),
                    getString(R.string.delete_crop_question, crop.name), object : DeleteDialog.AlertDialogListener {
                        override fun onPositiveButtonClick() = fragmentLogic.sendDeleteUserCropCultivateRequest(crop)
                        // Cancel leaves the crop in place.
                        override fun onNegativeButtonClick() {}
                    })
            }
        })
        recyclerView.adapter = adapter
    }

    private fun open(screen: Class<*>, crop: FarmerAddedCrop) {
        // Both screens read the crop from this one extra with getSerializableExtra, so it must
        // stay a Serializable FarmerAddedCrop.
        startActivity(Intent(context, screen).putExtra(BusinessPlanEstimationActivity.KEY_FARMER_ADDED_CROP, crop))
    }

    fun showErrorMessage(message: String?) {
        // A null message shows an empty dialog.
        MessageErrorDialog(requireContext(), message ?: "")
    }
}
