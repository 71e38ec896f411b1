/*
 * Drives the farm screen on behalf of FarmFragment. onPostCreate wires the list and the add
 * button, then loads the farms. Taps on a row lead to confirmDelete or to the two dialogs,
 * FarmDetailDialog and then FarmMapDialog. Every create, update or delete request ends in
 * observeChange, which shows progress, reports the outcome and calls loadFarms again. All
 * observers are bound to the fragment's view lifecycle, so callbacks stop once the view is
 * destroyed.
 */
package com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.fragment.farm.view

import android.view.View
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.adapter.LocalFarmAdapter
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.addfarm.dialog.FarmDetailDialog
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.addfarm.dialog.FarmMapDialog
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.addfarm.dto.FarmDetailRequest
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Farm
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserViewModel
import com.fenriria.geokrishi_farm_adbl.framework.DeleteDialog
import com.fenriria.geokrishi_farm_adbl.framework.ProgressBar
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils

/**
 * The farm list (stored farms first, then the server's), and a farm added or edited in two steps (name
 * and area, then its location) or removed after a confirmation; the list is read again after each change.
 */
class FarmFragmentLogic(
    private val fragment: FarmFragment,
    private val userDashBoardViewModel: UserDashBoardViewModel,
    private val userViewModel: UserViewModel
) {

    /**
     * Needs the fragment's view to exist, which is why FarmFragment calls this from onViewCreated.
     */
    fun onPostCreate() {
        fragment.requireView().findViewById<RecyclerView>(R.id.rvFarm).layoutManager = LinearLayoutManager(fragment.context)
        fragment.requireView().findViewById<View>(R.id.btnAddFarm).setOnClickListener { showFarmDetailDialog(null) }
        loadFarms()
    }

    fun loadFarms() {
        // Each call adds an observer to the LiveData that fetchFarmsList returns. Only SUCCESS and
        // failure states are handled; loading states show nothing for the list.
        userDashBoardViewModel.fetchFarmsList().observe(fragment.viewLifecycleOwner) { response ->
            when (response?.status) {
                // A null ldData is treated as an empty list, which shows tvNoFarm and hides
                // nothing else.
                LDResponse.Status.SUCCESS -> showFarms(response.ldData.orEmpty())
                LDResponse.Status.ERROR, LDResponse.Status.NO_INTERNET_AVAILABLE ->
                    ToastUtils.showToastMessage(fragment.context, response.error)
                else -> {}
            }
        }
    }

    private fun showFarms(farms: List<Farm>) {
        // Does nothing when the fragment currently has no view.
        val view = fragment.view ?: return
        view.findViewById<TextView>(R.id.tvNoFarm).visibility = if (farms.isEmpty()) View.VISIBLE else View.GONE
        // A new adapter replaces the whole list each time, so a reload after a change redraws
        // every row.
        view.findViewById<RecyclerView>(R.id.rvFarm).adapter =
            LocalFarmAdapter(fragment.requireContext(), farms, object : LocalFarmAdapter.OnFarmItemClick {
                // A plain row click asks to delete the farm; only the edit action opens the detail
                // dialog.
                override fun onItemClickData(item: Farm) = confirmDelete(item)
                override fun onItemEditFarmClickData(item: Farm) = showFarmDetailDialog(item)
            })
    }

    private fun confirmDelete(farm: Farm) {
        DeleteDialog.showDeleteDialog(
            fragment.requireContext(),
            fragment.getString(R.string.yes),
            fragment.getString(R.string.cancel),
            fragment.getString(R.string.delete_farm_message, farm.name),
            object : DeleteDialog.AlertDialogListener {
                // No dialog is passed, because the delete path opens no farm dialog that would
                // need closing on success. The farm is identified by sid as a string.
                override fun onPositiveButtonClick() = observeChange(userDashBoardViewModel.sendFarmDeleteRequest(farm.sid.toString()), null)
                override fun onNegativeButtonClick() {}
            })
    }

    /** [farm] is the farm to edit, or null for a new one. */
    private fun showFarmDetailDialog(farm: Farm?) {
        FarmDetailDialog().also { dialog ->
            dialog.farm = farm
            dialog.listener = object : FarmDetailDialog.OnFarmDetailFilled {
                override fun onFilled(request: FarmDetailRequest) {
                    // The detail dialog is closed before the map dialog opens, so only one of the
                    // two is showing at a time.
                    dialog.dismiss()
                    // For an edit, the request carries the farm's saved lat and lon. For a new
                    // farm, both are null.
                    request.lat = farm?.lat
                    request.lon = farm?.lon
                    showFarmMapDialog(farm, request)
                }
            }
            // The dialog is shown with the fragment's childFragmentManager, so its lifetime is
            // tied to this fragment.
            dialog.show(fragment.childFragmentManager, "farm_detail")
        }
    }

    private fun showFarmMapDialog(farm: Farm?, request: FarmDetailRequest) {
        FarmMapDialog().also { dialog ->
            dialog.request = request
            dialog.listener = object : FarmMapDialog.OnFarmLocationSet {
                // A null farm sends a create request; otherwise it sends an update for that farm's
                // sid. The map dialog is handed over so it closes only on SUCCESS and stays open
                // after an error.
                override fun onComplete(request: FarmDetailRequest) = observeChange(
                    if (farm == null) userViewModel.sendFarmDetailRequest(request)
                    else userViewModel.sendFarmUpdateRequest(farm.sid.toString(), request),
                    dialog
                )
            }
            dialog.show(fragment.childFragmentManager, "farm_map")
        }
    }

    /** A farm sent to the server: on success its message, [dialog] closed and the list read again. */
    private fun observeChange(result: LiveData<LDResponse<String>>, dialog: DialogFragment?) {
        // A fresh progress dialog is made for each change. Making it non-cancelable keeps the user
        // from dismissing it while the request runs.
        val progressBar = ProgressBar.newInstance(fragment.getString(R.string.please_wait))
        progressBar.isCancelable = false
        // Example sequence: LOADING shows the progress dialog and LOADING_FINISHED hides it.
        // SUCCESS then toasts the server's message from ldData, closes the dialog and reloads the
        // list.
        result.observe(fragment.viewLifecycleOwner) { response ->
            when (response?.status) {
                LDResponse.Status.LOADING -> progressBar.show(fragment.childFragmentManager, null)
                LDResponse.Status.LOADING_FINISHED -> progressBar.dismiss()
                LDResponse.Status.SUCCESS -> {
                    ToastUtils.showToastMessage(fragment.context, response.ldData)
                    dialog?.dismiss()
                    loadFarms()
                }
                // Both failure states hide the progress dialog and show an error dialog; a null
                // error falls back to FarmFragment's default text.
                LDResponse.Status.ERROR, LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                    progressBar.dismiss()
                    fragment.showErrorMessage(response.error)
                }
                else -> {}
            }
        }
    }
}
