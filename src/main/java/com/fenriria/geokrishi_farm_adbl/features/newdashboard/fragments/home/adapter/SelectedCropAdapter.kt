/*
 * Binds the farmer's crops to one name view each, coloured by each crop's own isSelected flag, and
 * passes a tapped crop to OnCropSelected. The adapter never changes the selection itself. The
 * caller sets isSelected on the crops and resubmits the whole list through submitList, which
 * redraws every row.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.FarmerAddedCrop

/** The farmer's crops as a row of names; the selected one stands out, a tap selects another. */
class SelectedCropAdapter(
    private val context: Context,
    private val listener: OnCropSelected
) : RecyclerView.Adapter<SelectedCropAdapter.ViewHolder>() {

    interface OnCropSelected {
        fun onCropSelected(crop: FarmerAddedCrop)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvSelectedCrop)
    }

    private val list = ArrayList<FarmerAddedCrop>()

    fun submitList(crops: List<FarmerAddedCrop>) {
        list.clear()
        list.addAll(crops)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.card_selected_crop, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val crop = list[position]
        holder.name.text = crop.name
        // Green marks the crop whose isSelected is true and grey marks the rest. The colour is set
        // on every bind, so a recycled view never keeps the highlight of the crop it showed
        // before.
        holder.name.setBackgroundColor(ContextCompat.getColor(context, if (crop.isSelected) R.color.green else R.color.grey))
        holder.itemView.setOnClickListener { listener.onCropSelected(crop) }
    }
}
