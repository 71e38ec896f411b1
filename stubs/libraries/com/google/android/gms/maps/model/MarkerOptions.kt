// Stand-in for Google Maps' com.google.android.gms.maps.model.MarkerOptions (play-services-maps).
package com.google.android.gms.maps.model

/**
 * Only position and title are kept, unlike the real options.
 */
class MarkerOptions {
    private var latLng: LatLng? = null
    private var markerTitle: String? = null

    fun position(latLng: LatLng) = apply { this.latLng = latLng }

    fun title(title: String?) = apply { markerTitle = title }

    fun getPosition(): LatLng? = latLng

    fun getTitle(): String? = markerTitle
}
