// Stand-in for Google Maps' com.google.android.gms.maps.UiSettings (play-services-maps).
package com.google.android.gms.maps

class UiSettings internal constructor() {
    var isZoomControlsEnabled = false
    var isZoomGesturesEnabled = true
}
