/*
 * Lists the palikas of one district, one row per palika, in the shared WeathercityRowBinding row
 * layout. Each call to submitList replaces the whole list and redraws every row. Each bind writes
 * the palika's nep_name and sets a click handler that passes that palika to the optional listener.
 */
package com.fenriria.geokrishi_farm_adbl.features.weather.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.databinding.WeathercityRowBinding
import com.fenriria.geokrishi_farm_adbl.features.weather.dto.WeatherPalika

/** The palikas of a district by their Nepali name; a tap hands the palika to the listener. */
class WeatherCityAdapter(private val listener: WeatherListener?) : RecyclerView.Adapter<WeatherCityAdapter.ViewHolder>() {

    /**
     * The callback the host gets when a row is tapped. It receives the palika bound to that row.
     */
    interface WeatherListener {
        fun onItemSelected(weatherCity: WeatherPalika)
    }

    class ViewHolder(val binding: WeathercityRowBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The adapter's own list. submitList copies the given elements into it, so later changes to
     * the caller's list don't reach the rows.
     */
    private val list = ArrayList<WeatherPalika>()

    fun submitList(palikas: List<WeatherPalika>) {
        list.clear()
        list.addAll(palikas)
        /**
         * Redraws every row without comparing old and new items. An empty list leaves no rows.
         */
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(WeathercityRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val palika = list[position]
        holder.binding.tvWeatherLocation.text = palika.nep_name
        // The handler captures the palika of this bind, and a rebind replaces it. With a null
        // listener, a tap does nothing.
        holder.binding.cvWeatherLocation.setOnClickListener { listener?.onItemSelected(palika) }
    }
}
