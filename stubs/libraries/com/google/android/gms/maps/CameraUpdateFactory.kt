// Stand-in for Google Maps' com.google.android.gms.maps.CameraUpdateFactory (play-services-maps).
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

object CameraUpdateFactory {
    /**
     * The real factory throws until Maps is initialized; this one never does.
     */
    @JvmStatic
    fun newLatLngZoom(latLng: LatLng, zoom: Float) = CameraUpdate(CameraPosition(latLng, zoom, 0f, 0f))
}
