/*
 * Shows one office on a full-screen Google map inside a dialog. The dialog inflates its layout,
 * creates an OfficeMapDialogLogic bound to itself and finds the map fragment. The logic then loads
 * the map asynchronously, stores it in gMap and calls moveCameraPosition back. Both classes share
 * the dialog's public fields: item gives coordinates and title, and mapFragment and gMap pass
 * between them.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.office.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.office.dto.Organization
import com.fenriria.geokrishi_farm_adbl.framework.WorkAroundMapFragment
import timber.log.Timber

class OfficeMapDialog(var item: Organization = Organization()) :
    DialogFragment() {
    lateinit var dialogLogic: OfficeMapDialogLogic
    var viewGroup: View? = null
    var gMap: GoogleMap? = null
    lateinit var mapFragment: WorkAroundMapFragment
    var userMarker: Marker? = null

    private fun initializeMap() {
        Timber.v("OfficeMap : Initial Map function is called")
        mapFragment =
            childFragmentManager.findFragmentById(R.id.mapForOffice) as WorkAroundMapFragment
        // When the map is touched, the nsv layout tells its parent chain not to intercept the
        // touch, so drags and pinches reach the map and not the surrounding layout.
        mapFragment.setMListener(object : WorkAroundMapFragment.OnTouchListener {
            override fun onTouch() {
                (view!!.findViewById(R.id.nsv) as LinearLayout).requestDisallowInterceptTouchEvent(
                    true
                )
            }
        })
        // mapFragment must be set just above, because initMap reads it.
        dialogLogic.initMap()
    }

    /**
     * Does nothing until the async map callback has set gMap. Otherwise it zooms straight to level
     * 15 on latLng and adds a marker titled with item.name, keeping it in userMarker.
     */
    fun moveCameraPosition(latLng: LatLng) {
        if (gMap != null) {
            Timber.v("OfficeMap : moveCamera function if Gmap is not null location name - ${item.name}")
            gMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f))
            userMarker =
                gMap?.addMarker(MarkerOptions().position(latLng).title(item.name))
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewGroup = inflater.inflate(R.layout.dialog_office_map, container)
        // Must be created before initializeMap, which calls into it. The map fragment lookup there
        // also needs the layout inflated first.
        dialogLogic = OfficeMapDialogLogic(this)
        initializeMap()
        return viewGroup
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (rotation, process restore) without what it was built with: it closes.
        if (savedInstanceState != null) dismiss()
        setStyle(STYLE_NORMAL, R.style.DialogFragmentStyle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // dialog is null when this is shown as a plain fragment. Otherwise the window is stretched
        // to fill the screen in both directions.
        val dialog = dialog
        if (null != dialog) {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            dialog.window!!.setLayout(width, height)
        }
        super.onViewCreated(view, savedInstanceState)
    }
}
