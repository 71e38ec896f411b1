// Stand-in for Google Maps' com.google.android.gms.maps.GoogleMap (play-services-maps): keeps the map type,
// camera and markers the app sets and writes them as text on the stand-in map view.
package com.google.android.gms.maps

import android.widget.TextView
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

class GoogleMap internal constructor(private val view: TextView) {

    companion object {
        const val MAP_TYPE_NONE = 0
        const val MAP_TYPE_NORMAL = 1
        const val MAP_TYPE_SATELLITE = 2
        const val MAP_TYPE_TERRAIN = 3
        const val MAP_TYPE_HYBRID = 4
    }

    fun interface OnMapClickListener {
        fun onMapClick(latLng: LatLng)
    }

    private val markers = ArrayList<Marker>()

    var mapType: Int = MAP_TYPE_NORMAL
        set(value) {
            field = value
            draw()
        }

    val uiSettings = UiSettings()

    var cameraPosition = CameraPosition(LatLng(0.0, 0.0), 2f, 0f, 0f)
        private set

    fun addMarker(options: MarkerOptions): Marker? {
        val marker = Marker(options.getPosition() ?: return null, options.getTitle())
        markers += marker
        draw()
        return marker
    }

    fun moveCamera(update: CameraUpdate) {
        cameraPosition = update.position
        draw()
    }

    fun setOnMapClickListener(listener: OnMapClickListener?) {
        // A click reports the camera target, not the tapped point as the real map does, and fires
        // on any click of the text view.
        view.setOnClickListener(if (listener == null) null else { _ -> listener.onMapClick(cameraPosition.target) })
    }

    private fun draw() {
        view.text = (listOf("map $mapType at ${cameraPosition.target.latitude}, ${cameraPosition.target.longitude} zoom ${cameraPosition.zoom}") +
            markers.map { "• ${it.title ?: ""} (${it.position.latitude}, ${it.position.longitude})" }).joinToString("\n")
    }
}
