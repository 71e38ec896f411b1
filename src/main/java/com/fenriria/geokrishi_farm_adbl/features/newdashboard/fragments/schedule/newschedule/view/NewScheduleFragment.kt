package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.schedule.newschedule.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.fenriria.geokrishi_farm_adbl.databinding.FragmentNewScheduleBinding
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.FarmerAddedCrop
import com.fenriria.geokrishi_farm_adbl.framework.MessageErrorDialog
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * The "Task" tab: the farmer's crops in a strip, and the phases of the chosen crop's schedule. The work
 * is in NewScheduleFragmentLogic.
 */
class NewScheduleFragment : Fragment() {

    @Inject
    lateinit var fragmentLogic: NewScheduleFragmentLogic

    /**
     * Set only between onCreateView and onDestroyView. Anything arriving later must check it for
     * null.
     */
    var binding: FragmentNewScheduleBinding? = null

    override fun onAttach(context: Context) {
        // Injected before super.onAttach, so fragmentLogic exists before onViewCreated calls it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentNewScheduleBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentLogic.onPostCreate()
    }

    /** Shows the schedule of this crop (the dashboard calls it when a crop is chosen elsewhere). */
    fun selectCrop(farmerCrop: FarmerAddedCrop) {
        // Safe to call before the crop list loads, because the logic keeps the id until the list
        // arrives.
        fragmentLogic.selectCrop(farmerCrop.cropInfoId)
    }

    fun showErrorMessage(message: String?) {
        MessageErrorDialog(requireContext(), message ?: "")
    }

    override fun onDestroyView() {
        // Cleared so the fragment does not hold destroyed views while it sits on the back stack.
        binding = null
        super.onDestroyView()
    }
}
