/*
 * Hosts the area-entry screen of the crop cultivation flow and leaves all widget behavior to an
 * injected AreaFragmentLogic. On attach it injects dependencies, caches the host
 * CropCultivateActivity and its crop, and keeps the host as the OnAreaPass listener. Once the view
 * exists, onViewCreated lets the logic wire its click handlers. The host pushes the chosen crop
 * and farm in through displayReceivedData. When the user confirms, the logic writes the built Area
 * into area and reports it through listener.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.fragments.area.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.cropdetail.dto.Farm
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.dto.CropCultivate
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.fragments.area.dto.Area
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.view.CropCultivateActivity
import com.fenriria.geokrishi_farm_adbl.framework.MessageErrorDialog

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import timber.log.Timber

/**
 * A simple [Fragment] subclass.
 */
class AreaFragment(

) : Fragment(){
    /**
     * Filled only by AreaFragmentLogic.clickSetBtn after validation succeeds, then handed to
     * listener.
     */
    var area: Area?=null
    var cropCultivate: CropCultivate? = null
    var listener: OnAreaPass? = null
    var activityLocal: CropCultivateActivity? = null


    @Inject
    lateinit var fragmentLogic: AreaFragmentLogic

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    fun onClickSetButton(){
        fragmentLogic.clickSetBtn()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_area, container, false)
    }
    fun showErrorMessage(message: String?) {
        // The !! means a null message throws instead of showing an empty dialog.
        MessageErrorDialog(requireContext(), message!!)
    }
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        // A host that is not a CropCultivateActivity fails this cast before the try block below is
        // reached.
        activityLocal = activity as CropCultivateActivity
        cropCultivate = activityLocal!!.crop
        Timber.v("CropCultivate in Fragment : "+activityLocal!!.crop)
        super.onAttach(context)
        try {
            // The is-check means a host that does not implement OnAreaPass leaves listener null;
            // clickSetBtn later dereferences it with !!.
            if (activityLocal is OnAreaPass) {
                listener = activityLocal as OnAreaPass
            }
        } catch (e: Exception) {
            throw RuntimeException(context.toString() + " must implement OnAreaPass")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment holds no reference to the activity it has left.
        listener = null
    }

    interface OnAreaPass {
        fun passArea(area:Area)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The logic finds every widget through fragment.view!!, so wiring must wait until the view
        // has been created.
        fragmentLogic.onPostCreate()
    }
    /**
     * Must be called after onViewCreated, because setCropDetails writes into views at once; the
     * farm id set here is what onValid checks as "farm selected".
     */
    fun displayReceivedData(crop: CropCultivate, farm: Farm) {
        this.cropCultivate = crop
        fragmentLogic.setCropDetails(crop,farm)
        fragmentLogic.farmNewId = farm.id
        fragmentLogic.farmMeasurementUnitType = farm.landMeasurementType
    }

}
