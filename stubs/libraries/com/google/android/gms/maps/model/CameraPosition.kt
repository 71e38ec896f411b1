// Stand-in for Google Maps' com.google.android.gms.maps.model.CameraPosition (play-services-maps).
package com.google.android.gms.maps.model

data class CameraPosition(
    @JvmField val target: LatLng,
    @JvmField val zoom: Float,
    @JvmField val tilt: Float,
    @JvmField val bearing: Float
)
