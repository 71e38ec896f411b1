/*
 * Sets up the dialog's map once it is ready: hybrid tiles, zoom buttons and pinch zoom, then a
 * marker and a camera move to the office's coordinates. It keeps no state of its own and reads and
 * writes the dialog's fields directly.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.office.dialog

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import timber.log.Timber

class OfficeMapDialogLogic(private val dialog: OfficeMapDialog) {

    fun onPostCreate() {

    }

    fun initMap() {
        dialog.mapFragment.getMapAsync { googleMap ->
            if (dialog.gMap == null) {
                Timber.v("OfficeMap : gMap is initialized.")
                dialog.gMap = googleMap
            }
            dialog.gMap!!.mapType = GoogleMap.MAP_TYPE_HYBRID
            dialog.gMap!!.uiSettings.isZoomControlsEnabled = true
            dialog.gMap!!.uiSettings.isZoomGesturesEnabled = true

            // Only place the marker when the office has usable coordinates
            if (dialog.item.lat != null && dialog.item.lat!!.toInt() != 0) {
                if (dialog.item.lon != null && dialog.item.lon!!.toInt() != 0) {
                    Timber.v("OfficeMap : lat - ${dialog.item.lat} and lon - ${dialog.item.lon}")
                    Timber.v("Check Location code is here " + dialog.item.lat!!)
                    dialog.gMap!!.addMarker(
                        MarkerOptions().position(
                            LatLng(
                                dialog.item.lat!!,
                                dialog.item.lon!!
                            )
                        ).title(dialog.item.name)
                    )
                    // Besides moving the camera to zoom 15, this adds another marker at the same
                    // point and keeps it in the dialog's userMarker.
                    dialog.moveCameraPosition(
                        LatLng(
                            dialog.item.lat!!,
                            dialog.item.lon!!
                        )
                    )
                }
            }
        }
    }

}
