/*
 * Shows a list of MarketPrice rows supplied by the caller, each with a product name and a
 * ready-made rate text, and passes the tapped row to the OnItemClick given at construction. The
 * adapter keeps the caller's list as given and has no method to replace it. New rates therefore
 * need a new adapter.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.dto.MarketPrice

/** Market rates as rows of product and rate. */
class MarketPriceAdapter(
    private val context: Context,
    private val list: ArrayList<MarketPrice>,
    private val listener: OnItemClick
) : RecyclerView.Adapter<MarketPriceAdapter.ViewHolder>() {

    interface OnItemClick {
        fun onItemClicked(item: MarketPrice)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.card_market_price, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.name.text = item.name
        holder.rate.text = item.rate
        // The item is captured when the row is bound, so the click reports the MarketPrice that
        // the row is showing.
        holder.itemView.setOnClickListener { listener.onItemClicked(item) }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.tvMarketProductName)
        val rate: TextView = itemView.findViewById(R.id.tvMarketProductRate)
    }
}
