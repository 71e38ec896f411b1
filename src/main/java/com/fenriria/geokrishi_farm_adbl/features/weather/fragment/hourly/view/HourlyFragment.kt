/*
 * Shows the hourly forecast as a vertical list, and onViewCreated asks HourlyFragmentLogic to
 * start the request. Data arrives in two steps. setList only stores the hours, and setRecyclerView
 * builds the adapter from whatever was stored last. setList must therefore come first for rows to
 * appear.
 */
package com.fenriria.geokrishi_farm_adbl.features.weather.fragment.hourly.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.weather.dto.WeatherDetail
import com.fenriria.geokrishi_farm_adbl.features.weather.fragment.hourly.adapter.HourlyAdapter
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/** The coming hours' weather of the saved place; the request is made by HourlyFragmentLogic. */
class HourlyFragment : Fragment() {

    @Inject
    lateinit var fragmentLogic: HourlyFragmentLogic

    /**
     * Starts empty, so calling setRecyclerView before any setList shows the no-data text.
     */
    private var list: List<WeatherDetail.Hourly> = emptyList()

    companion object {
        fun newInstance() = HourlyFragment()
    }

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_hourly, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This starts a new request each time the view is created.
        fragmentLogic.onPostCreate()
    }

    fun setList(list: List<WeatherDetail.Hourly>) {
        this.list = list
    }

    /**
     * Rebuilds the layout manager and adapter on every call. It needs the view, since requireView
     * throws without one.
     */
    fun setRecyclerView() {
        requireView().findViewById<TextView>(R.id.no_weather_detail).visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.hourWeatherRecycleView)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = HourlyAdapter(requireContext(), list)
    }
}
