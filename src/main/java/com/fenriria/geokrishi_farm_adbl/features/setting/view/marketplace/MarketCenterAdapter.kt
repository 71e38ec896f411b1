/*
 * Shows each MarketCenter of a fixed list as one text row. A click listener attached once per
 * ViewHolder maps the clicked row back to its list entry through the holder's position and passes
 * that entry to MarketCenterListener.
 */
package com.fenriria.geokrishi_farm_adbl.features.setting.view.marketplace

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fenriria.geokrishi_farm_adbl.R

/** The market centres; a tap hands the centre to the listener. */
class MarketCenterAdapter(
    private val list: List<MarketCenter>,
    private val listener: MarketCenterListener
) : RecyclerView.Adapter<MarketCenterAdapter.ViewHolder>() {

    interface MarketCenterListener {
        fun onItemSelected(item: MarketCenter)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvMarketCenterName)

        /**
         * The listener is set once per holder, not in onBindViewHolder, so rebinding a recycled
         * holder adds no further listener.
         */
        init {
            itemView.setOnClickListener {
                // A row being removed or not yet laid out reports NO_POSITION (-1), and such a tap
                // is skipped so that list[-1] is never read.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) listener.onItemSelected(list[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_market_center, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Uses the Nepali name when present and otherwise the English one, so MarketCenter(1,
        // "Kalimati", null) shows "Kalimati".
        holder.tvName.text = list[position].nameNepali ?: list[position].name
    }
}
