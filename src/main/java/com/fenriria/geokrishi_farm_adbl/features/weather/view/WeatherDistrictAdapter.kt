/*
 * Lists districts, one row per district, in the same row layout as the palika list. submitList
 * replaces the whole list and redraws it. Each bind shows the district's name and sets a click
 * handler that passes the bound district to the optional listener.
 */
package com.fenriria.geokrishi_farm_adbl.features.weather.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.databinding.WeathercityRowBinding
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.addfarm.dto.District

/** The districts by their Nepali name; a tap hands the district to the listener. */
class WeatherDistrictAdapter(private val listener: WeatherListener?) : RecyclerView.Adapter<WeatherDistrictAdapter.ViewHolder>() {

    /**
     * The callback a tapped row reports to. It receives the District bound to that row.
     */
    interface WeatherListener {
        fun onItemSelected(district: District)
    }

    class ViewHolder(val binding: WeathercityRowBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The adapter's own copy of the districts. It is refilled on each submitList and never
     * exposed.
     */
    private val list = ArrayList<District>()

    fun submitList(districts: List<District>) {
        list.clear()
        list.addAll(districts)
        /**
         * A full redraw with no diff. An empty list clears the rows.
         */
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(WeathercityRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val district = list[position]
        // A district whose nepaliName is null shows its name instead. For example, nepaliName null
        // and name "Kaski" shows "Kaski".
        holder.binding.tvWeatherLocation.text = district.nepaliName ?: district.name
        // The handler is replaced on every bind, so it always reports the district now in this
        // row. A null listener ignores taps.
        holder.binding.cvWeatherLocation.setOnClickListener { listener?.onItemSelected(district) }
    }
}
