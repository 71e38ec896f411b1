/*
 * Fills in the latitude and longitude of a FarmDetailRequest from a single location fix and passes
 * the request to the listener. The request is changed in place, so the object the caller supplied
 * carries the coordinates when onComplete fires. The GPS button shows either the prompt or the
 * coordinates read, through showLocation. The two forward buttons require a reading; skip does
 * not.
 */
package com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.addfarm.dialog

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer

import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.databinding.DialogFarmMapBinding
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.addfarm.dto.FarmDetailRequest
import com.fenriria.geokrishi_farm_adbl.location.FusedLocationLiveData
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils
import com.fenriria.geokrishi_farm_adbl.utils.permission.PermissionUtils

/**
 * Second step of adding or editing a farm: where it is, read from the phone's location while the farmer
 * stands in it. "Skip" sends the farm without reading one; the caller sets [request] and [listener].
 */
class FarmMapDialog : DialogFragment() {

    interface OnFarmLocationSet {
        fun onComplete(request: FarmDetailRequest)
    }

    var request: FarmDetailRequest? = null
    var listener: OnFarmLocationSet? = null
    private lateinit var binding: DialogFarmMapBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogFarmMapBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val request = request
        val listener = listener
        // Both must be set before the dialog is shown; otherwise it closes at once.
        if (request == null || listener == null) return dismiss()
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        binding.toolbar.setNavigationOnClickListener { dismiss() }
        // A request that already has lat shows its coordinates straight away.
        showLocation(request)
        binding.startGPS.setOnClickListener { readLocation(request) }
        binding.skip.setOnClickListener { listener.onComplete(request) }
        val complete = View.OnClickListener {
            if (request.lat == null) ToastUtils.showToastMessage(context, getString(R.string.read_farm_location_first))
            else listener.onComplete(request)
        }
        binding.moveAheadFarmAdd.setOnClickListener(complete)
        binding.completeRegister.setOnClickListener(complete)
    }

    private fun readLocation(request: FarmDetailRequest) {
        // Without fine location permission, the tap only asks for permissions under
        // REQUEST_LOCATION and reads nothing. The read starts on a later tap once permission is
        // granted.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            PermissionUtils.requestAllPermissions(requireActivity(), REQUEST_LOCATION)
            return
        }
        binding.startGPS.text = getString(R.string.reading_location)
        val location = FusedLocationLiveData(requireContext())
        // A new live data is created for each tap and observed with the view's lifecycle, so it
        // stops when the view goes. Null fixes are skipped, and the observer removes itself after
        // the first real fix, so each tap records one location.
        location.observe(viewLifecycleOwner, object : Observer<Location?> {
            override fun onChanged(value: Location?) {
                if (value == null) return
                location.removeObserver(this)
                request.lat = value.latitude
                request.lon = value.longitude
                showLocation(request)
            }
        })
    }

    private fun showLocation(request: FarmDetailRequest) {
        // The label keeps "reading location" until a fix arrives, then shows both coordinates
        // through the farm_location format.
        binding.startGPS.text = if (request.lat == null) getString(R.string.read_farm_location)
        else getString(R.string.farm_location, request.lat, request.lon)
    }

    private companion object {
        const val REQUEST_LOCATION = 3
    }
}
