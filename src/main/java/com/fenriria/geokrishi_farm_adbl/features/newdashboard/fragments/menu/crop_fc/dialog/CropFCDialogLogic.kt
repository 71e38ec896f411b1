/*
 * Loads the fertilizer calculator's crop list into CropFCDialog and opens
 * FertilizerCalculatorActivity for the chosen crop, passing its id in a URI.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.crop_fc.dialog

import android.content.Intent
import android.net.Uri
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.crop.view.FertilizerCalculatorActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.crop_fc.dto.CropFC
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel

class CropFCDialogLogic(
    private val dialog: CropFCDialog,
    private val userDashBoardViewModel: UserDashBoardViewModel
) {

    fun onPostCreate() {
        // The dialog fragment is the lifecycle owner, and a SUCCESS with null data shows an empty
        // grid.
        userDashBoardViewModel.sendCropFCListRequest().observe(dialog) {
            when (it?.status) {
                LDResponse.Status.SUCCESS -> dialog.setRecyclerView(it.ldData.orEmpty())
                LDResponse.Status.ERROR, LDResponse.Status.NO_INTERNET_AVAILABLE -> dialog.showToast(it.error)
                else -> {}
            }
        }
    }

    /** The calculator works on the farmer's own crop of that kind; it is found by the crop id, as a link to the calculator gives it. */
    fun openFertilizerCalculator(crop: CropFC) {
        val intent = Intent(dialog.requireContext(), FertilizerCalculatorActivity::class.java)
        intent.data = Uri.parse("geokrishi://fertilizer-calculator?id=" + crop.id)
        dialog.startActivity(intent)
        // The picker closes after starting the calculator, so it does not stay underneath it.
        dialog.dismiss()
    }
}
