/*
 * Adapter over a replaceable list of breeds. submitList swaps in the new list and redraws all
 * rows. A tap on any row reports its current position and its breed to the public listener, if one
 * is set.
 */
package com.fenriria.geokrishi_farm_adbl.features.livestock.inventory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R

/** The breeds to pick from; a tapped row goes to the listener. */
class BreedRVAdapter(private val context: Context) : RecyclerView.Adapter<BreedRVAdapter.ViewHolder>() {
    private var list = ArrayList<Breed>()
    var listener: BreedListener? = null

    interface BreedListener {
        fun onSelection(position: Int, breed: Breed)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvBreed: AppCompatTextView = itemView.findViewById(R.id.tvBreed)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.breed_row, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val breed = list[position]
        holder.tvBreed.text = breed.name
        // The position is read at tap time, so it follows rows that have shifted and is
        // NO_POSITION (-1) during a removal. With no listener set, the tap is ignored.
        holder.itemView.setOnClickListener { listener?.onSelection(holder.bindingAdapterPosition, breed) }
    }

    fun submitList(list: ArrayList<Breed>) {
        this.list = list
        notifyDataSetChanged()
    }
}
