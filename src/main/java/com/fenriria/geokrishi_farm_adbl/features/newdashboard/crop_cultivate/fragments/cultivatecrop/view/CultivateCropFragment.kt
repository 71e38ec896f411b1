/*
 * Hosts the tabbed crop-category pager inside CropCultivateActivity. onCreateView binds the
 * TabLayout and ViewPager, and onAttach injects CultivateCropFragmentLogic and keeps the activity
 * as activityLocal. onViewCreated then lets the logic fill the tabs and pages from the category
 * request, so tab and viewPager must be set before that call.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.fragments.cultivatecrop.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.cropdetail.dto.Farm
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.dto.CropCultivate
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.view.CropCultivateActivity
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * A simple [Fragment] subclass.
 * Use the [CultivateCropFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class CultivateCropFragment : Fragment() {
    /**
     * Filled from the arguments under the keys "param1" and "param2", which newInstance writes.
     */
    private var param1: String? = null
    private var param2: String? = null
    lateinit var viewPager: ViewPager

    @Inject
    lateinit var fragmentLogic: CultivateCropFragmentLogic
    lateinit var tab: TabLayout
    var activityLocal: CropCultivateActivity? = null
    var listener: OnCropPass? = null

    /**
     * Separate from CropFragment.OnCropPass; the host becomes the listener only if it implements
     * this nested type.
     */
    interface OnCropPass {
        fun passCropAndFarm(cropCultivate: CropCultivate, farmDetails: Farm?)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_cultivate_crop, container, false)
        tab = view.findViewById(R.id.viewPagerTab)
        viewPager = view.findViewById(R.id.viewpager)
        return view
    }

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach so that fragmentLogic exists when onViewCreated
        // calls it.
        AndroidSupportInjection.inject(this)
        // Throws ClassCastException unless the host is a CropCultivateActivity.
        activityLocal = activity as CropCultivateActivity
        super.onAttach(context)
        try {
            if (activityLocal is OnCropPass) {
                listener = activityLocal as OnCropPass
            }
        } catch (e: Exception) {
            throw RuntimeException("$context must implement OnCropIDPass")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Called after onCreateView, when tab and viewPager are already set, because the logic
        // reads both.
        fragmentLogic.onPostCreate()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDetach() {
        super.onDetach()
        // Releases the host activity once the fragment is detached.
        listener = null
    }

    override fun onStop() {
        super.onStop()
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String): CultivateCropFragment {
            return CultivateCropFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
        }
    }
}
