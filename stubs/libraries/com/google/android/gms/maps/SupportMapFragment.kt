// Stand-in for Google Maps' com.google.android.gms.maps.SupportMapFragment (play-services-maps): the real map
// needs Google Play services, which can't run here. This one shows a plain view that lists the map's camera and
// markers, and hands its GoogleMap to getMapAsync callers once the view exists.
package com.google.android.gms.maps

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment

open class SupportMapFragment : Fragment() {

    private var map: GoogleMap? = null
    private val waiting = ArrayList<OnMapReadyCallback>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val text = TextView(requireContext())
        map = GoogleMap(text)
        return FrameLayout(requireContext()).apply { addView(text) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        waiting.forEach { deliver(it) }
        waiting.clear()
    }

    override fun onDestroyView() {
        map = null
        super.onDestroyView()
    }

    /** As the real one: the callback runs later on the main thread, once the map is ready. */
    fun getMapAsync(callback: OnMapReadyCallback) {
        // Unlike the real fragment, this does not check that it is called on the main thread.
        if (map == null) waiting += callback else deliver(callback)
    }

    private fun deliver(callback: OnMapReadyCallback) {
        Handler(Looper.getMainLooper()).post { map?.let { callback.onMapReady(it) } }
    }
}
