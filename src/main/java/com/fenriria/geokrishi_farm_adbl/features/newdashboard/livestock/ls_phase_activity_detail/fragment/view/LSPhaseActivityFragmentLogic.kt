/*
 * Loads the stored steps of one livestock activity and fills the page's step list. A tapped step
 * picture opens in an image dialog owned by this page. Errors go to the fragment's error message.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.ls_phase_activity_detail.fragment.view

import androidx.recyclerview.widget.LinearLayoutManager
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.ls_phase_activity_detail.adapter.LSStepAdapter
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.ls_phase_activity_detail.fragment.dialog.ImageViewDialog
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.livestockentity.LiveStockSteps
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.LivestockVM

/** Shows the stored steps of the fragment's activity; a step's picture opens full screen. */
class LSPhaseActivityFragmentLogic(private val fragment: LSPhaseActivityFragment, private val livestockVM: LivestockVM) {

    /**
     * Observes with the fragment as lifecycle owner, not its view lifecycle, so results can arrive
     * while the view is gone. The null check below covers that case.
     */
    fun findAllLSStepByActivityId(serverId: Int) {
        livestockVM.findAllLSStepByActivityId(serverId).observe(fragment) {
            when (it?.status) {
                LDResponse.Status.SUCCESS -> {
                    val recyclerView = fragment.stepDetailRecyclerView ?: return@observe
                    // The layout manager and a new adapter are set on each SUCCESS, so a repeated
                    // result replaces the list instead of adding to it.
                    recyclerView.layoutManager = LinearLayoutManager(fragment.context)
                    recyclerView.adapter = LSStepAdapter(fragment.requireContext(), it.ldData.orEmpty(), object : LSStepAdapter.OnItemClick {
                        override fun onStepImageClick(item: LiveStockSteps) =
                            ImageViewDialog(0, listOf(item.image)).let { dialog -> dialog.show(fragment.childFragmentManager, dialog.tag) }
                    })
                }
                LDResponse.Status.ERROR -> fragment.showErrorMessage(it.error)
                else -> {}
            }
        }
    }
}
