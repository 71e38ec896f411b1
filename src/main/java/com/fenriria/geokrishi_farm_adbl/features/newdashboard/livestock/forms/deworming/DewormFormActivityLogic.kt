/*
 * Handles the map on the deworm form: onPostCreate finds the map fragment and, once the user
 * touches it, sets a click handler that copies the tapped coordinates into the activity's lat and
 * lon and then centres the camera there with a marker. Every map call goes through the nullable
 * gMap, so nothing moves or is marked while it is null.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.forms.deworming

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.LivestockVM
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.framework.WorkAroundMapFragment

class DewormFormActivityLogic(
    private var activity: DewormFormActivity,
    private val userDashBoardViewModel: UserDashBoardViewModel,
    private val livestockVM: LivestockVM
) {
    /**
     * Set only in initializeMap, so reading it before onPostCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mapFragment: WorkAroundMapFragment
    var gMap: GoogleMap? = null
    /**
     * Holds the most recently added marker; each moveCameraPosition call replaces this reference.
     */
    var userMarker: Marker? = null

    fun onPostCreate() {
        initializeMap()
    }

    private fun initializeMap() {

        // The cast throws if the view with this id is missing or is not a WorkAroundMapFragment.
        mapFragment =
            activity.supportFragmentManager.findFragmentById(R.id.mapFragmentOffice) as WorkAroundMapFragment
        mapFragment.setMListener(object : WorkAroundMapFragment.OnTouchListener {
            override fun onTouch() {
                // Registered inside the touch callback, so map clicks do nothing until the
                // fragment is first touched, and the listener is set again on every touch.
                gMap?.setOnMapClickListener { latLng ->
                    activity.lat = latLng.latitude
                    activity.lon = latLng.longitude
                    moveCameraPosition(latLng)
                }
            }
        })
    }

    fun moveCameraPosition(latLng: LatLng) {
        gMap?.let {
            // Zoom level 18 on the tapped point.
            gMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18f))
            userMarker = gMap?.addMarker(
                MarkerOptions().position(latLng)
                    .title(activity.resources.getString(R.string.is_this_your_farm))
            )
        }
    }
}
