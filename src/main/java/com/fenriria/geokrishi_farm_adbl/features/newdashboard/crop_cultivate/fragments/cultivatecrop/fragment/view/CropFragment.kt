/*
 * A crop list screen hosted by CropCultivateActivity. newInstance stores a crop type in the
 * arguments, onCreate reads it back into cropType, and onAttach injects CropFragmentLogic and
 * takes the activity as its OnCropPass listener when the activity implements it. onCreateView
 * caches the empty-state text and the recycler view. onViewCreated then hands control to the logic
 * object, which later feeds farms back through setFarmNameSpinnerForLocal.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.fragments.cultivatecrop.fragment.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.cropdetail.dto.Farm
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.cropdetail.spinner.FarmSpinnerAdapter
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.dto.CropCultivate
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.view.CropCultivateActivity
import com.fenriria.geokrishi_farm_adbl.utils.app_constants.Constants
import dagger.android.support.AndroidSupportInjection
import java.util.ArrayList
import javax.inject.Inject

class CropFragment : Fragment() {
    /**
     * Callback the host activity implements to receive a chosen crop together with its farm, which
     * may be null.
     */
    interface OnCropPass {
        fun passCropAndFarm(cropCultivate: CropCultivate, farmDetails: Farm?)
    }

    var listener: OnCropPass? = null

    var cropType: Int? = null

    @Inject
    lateinit var fragmentLogic: CropFragmentLogic


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Requires the arguments set by newInstance; without them the !! throws, and a Bundle
        // lacking the key yields 0.
        cropType = arguments!!.getInt(Constants.CROP_ID)
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so that fragmentLogic is ready before any later
        // lifecycle call uses it.
        AndroidSupportInjection.inject(this)
        // The host must be a CropCultivateActivity, otherwise this cast throws ClassCastException.
        val activityLocal = activity as CropCultivateActivity
        super.onAttach(context)
        try {
            if (activityLocal is OnCropPass) {
                listener = activityLocal
            }
        } catch (e: Exception) {
            throw RuntimeException("$context must implement OnCropPass")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This runs only after onCreateView has cached the views the logic may touch.
        fragmentLogic.onPostCreate()
        super.onViewCreated(view, savedInstanceState)
    }

    fun setFarmNameSpinnerForLocal(farmList: ArrayList<Farm>) {
        try {
            val adapter = FarmSpinnerAdapter(requireContext(), farmList)
            requireView().findViewById<AppCompatSpinner>(R.id.farmSpinner)
                .adapter = adapter
            // The logic is asked only after the adapter is attached; any failure here, including
            // requireView throwing when no view exists, is printed and swallowed.
            fragmentLogic.getFarmIdFromSpinner()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    lateinit var tvNoCrops: TextView
    lateinit var textview: TextView
    lateinit var recyclerView: RecyclerView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.croptool_layout, null)
        tvNoCrops = view.findViewById(R.id.no_crops)
        recyclerView = view.findViewById(R.id.cropCultivateRecyclerView)
        return view
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the activity reference so it is not held after detach.
        listener = null
    }

    companion object {
        fun newInstance(type: Int): CropFragment {
            val crop = CropFragment()
            val args = Bundle()
            args.putInt(Constants.CROP_ID, type)
            crop.arguments = args
            return crop
        }
    }
}
