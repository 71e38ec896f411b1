/*
 * Full-screen dialog that builds its own UserDashBoardViewModel and CropFCDialogLogic by hand once
 * its view exists. The logic observes the crop list and calls back into setRecyclerView or
 * showToast. A tapped crop goes back to the logic, which opens the calculator. binding is set in
 * onCreateView and read with !!, so the callbacks must only run while the view exists.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.crop_fc.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.coredi.NetworkModule
import com.fenriria.geokrishi_farm_adbl.databinding.DialogCropFcBinding
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.crop_fc.adapter.CropFCAdapter
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.crop_fc.dto.CropFC
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModelFactory
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils

/** Picks a crop for the fertilizer calculator. */
class CropFCDialog : DialogFragment() {

    var binding: DialogCropFcBinding? = null
    private var dialogLogic: CropFCDialogLogic? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must be called before the dialog is created, so it goes in onCreate.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogCropFcBinding.inflate(inflater, container, false)
        binding!!.ivClose.setOnClickListener { dismiss() }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val application = requireActivity().application
        // The view model is keyed to this dialog, so it is a separate instance from any screen's
        // injected one.
        val factory = UserDashBoardViewModelFactory(application, GeoDashBoardRepository(application, NetworkModule.getInstance().provideAPIService(application)))
        dialogLogic = CropFCDialogLogic(this, ViewModelProvider(this, factory)[UserDashBoardViewModel::class.java])
        // The logic starts here, after inflation, because its callbacks write into binding.
        dialogLogic!!.onPostCreate()
    }

    fun setRecyclerView(list: List<CropFC>) {
        // The grid shows three crops per row.
        binding!!.rvCropFC.layoutManager = GridLayoutManager(requireContext(), 3)
        binding!!.rvCropFC.adapter = CropFCAdapter(requireContext(), list, object : CropFCAdapter.OnItemClick {
            override fun onItemClick(item: CropFC) {
                dialogLogic!!.openFertilizerCalculator(item)
            }
        })
    }

    fun showToast(message: String?) {
        // context is null once the dialog is detached.
        ToastUtils.showToastMessage(context, message)
    }
}
