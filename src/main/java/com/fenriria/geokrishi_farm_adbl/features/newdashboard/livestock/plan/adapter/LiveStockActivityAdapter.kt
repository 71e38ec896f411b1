/*
 * Adapts a list of LiveStockPhases to livestock_activity_row cards, each showing the phase name
 * and image. A tap on the whole card reports that phase to the listener.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.plan.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.livestockentity.LiveStockPhases
import com.fenriria.geokrishi_farm_adbl.utils.ImageUtils

/** The phases of a livestock guide, as a grid of cards. */
class LiveStockActivityAdapter(
    private val context: Context,
    private val list: ArrayList<LiveStockPhases>,
    private val listener: LiveStockActivityListener
) : RecyclerView.Adapter<LiveStockActivityAdapter.ViewHolder>() {

    interface LiveStockActivityListener {
        fun onItemSelected(item: LiveStockPhases)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: AppCompatTextView = itemView.findViewById(R.id.tvTitle)
        val ivPhoto: AppCompatImageView = itemView.findViewById(R.id.ivPhoto)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.livestock_activity_row, parent, false))

    /**
     * The list is held by reference; later changes only appear after the caller notifies the
     * adapter.
     */
    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val phase = list[position]
        holder.tvTitle.text = phase.name
        // The image is loaded on every bind, so a recycled card is redrawn with its new phase's
        // picture.
        ImageUtils.load(context, phase.image, holder.ivPhoto)
        // The listener is replaced on every bind, so a recycled card reports the phase it now
        // shows.
        holder.itemView.setOnClickListener { listener.onItemSelected(phase) }
    }
}
