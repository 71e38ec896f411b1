package com.fenriria.geokrishi_farm_adbl.framework

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.maps.SupportMapFragment

/**
 * A map that tells its host when it is touched, so that a scrolling parent can be kept from taking
 * the map's drags (the host calls requestDisallowInterceptTouchEvent in onTouch).
 */
class WorkAroundMapFragment : SupportMapFragment() {

    interface OnTouchListener {
        fun onTouch()
    }

    /**
     * Null until the host sets it; touches before that go unreported.
     */
    private var mListener: OnTouchListener? = null

    fun setMListener(listener: OnTouchListener) {
        mListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The wrapper is added last and fills the parent, so it lies over the map's own views and
        // sees each touch first.
        val layout = super.onCreateView(inflater, container, savedInstanceState)
        (layout as? ViewGroup)?.addView(
            TouchableWrapper(requireContext()),
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        return layout
    }

    private inner class TouchableWrapper(context: Context) : FrameLayout(context) {
        override fun dispatchTouchEvent(event: MotionEvent): Boolean {
            when (event.action) {
                // Only down and up are reported, not every move. The event is still passed on, so
                // the map keeps panning and zooming.
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP -> mListener?.onTouch()
            }
            return super.dispatchTouchEvent(event)
        }
    }
}
