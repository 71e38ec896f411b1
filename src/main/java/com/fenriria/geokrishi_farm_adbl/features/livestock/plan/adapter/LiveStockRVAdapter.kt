/*
 * Shows livestock items as cards in a grid and keeps a single selection. submitList replaces the
 * backing list, and onBindViewHolder draws each card's photo, name and highlight from it. A card
 * tap goes to the listener, which is expected to call check so that only the tapped item's
 * isSelected is true before the redraw. Selection is stored on the Livestock objects themselves,
 * so a rebind reads it straight from the item.
 */
package com.fenriria.geokrishi_farm_adbl.features.livestock.plan.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.livestock.plan.livestockdownload.Livestock
import com.squareup.picasso.Picasso

class LiveStockRVAdapter(private var context: Context) :
    RecyclerView.Adapter<LiveStockRVAdapter.ViewHolder>() {
    /**
     * Backing list. After submitList this is the caller's own list object, so changes the caller
     * makes to it show up on the next notify.
     */
    private var list = ArrayList<Livestock>()

    fun submitList(list: ArrayList<Livestock>) {
        // The current list is emptied before the reference is swapped, so a previously submitted
        // list that someone still holds is also left empty.
        this.list.clear();
        this.list = list
        // Full redraw with no diffing, so every visible card rebinds.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val vh = ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.card_livestock, parent, false)
        )
        return vh
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val livestock = list[position]

        // When there is no photo, the circular background is set explicitly so that a recycled
        // view does not keep another item's picture.
        if (!livestock.photo.isNullOrEmpty()) {
            Picasso.get()
                .load(livestock?.photo)
                .into(holder.ivLivestockPhoto)
        } else {
            holder.ivLivestockPhoto.setImageResource(R.drawable.bg_circular)
        }

        // The Nepali name is preferred and name is the fallback. String concatenation turns a null
        // name into the text "null".
        if (!livestock.name_nepali.isNullOrEmpty()) {
            holder.tvLiveStockName.text = "" + livestock.name_nepali
        } else {
            holder.tvLiveStockName.text = "" + livestock.name
        }

        // A tap does nothing until a listener is set. After the listener runs, every card is
        // redrawn so the new isSelected flags appear.
        holder.cvLivestock.setOnClickListener {
            listener?.let {
                listener!!.onCardClick(livestock)
                notifyDataSetChanged()
            }
        }

        // Both branches set a background, so a recycled view never keeps a stale highlight.
        if (livestock.isSelected) {
            holder.cvLivestock.setBackground(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.bg_focused
                )
            )
        } else {
            holder.cvLivestock.setBackground(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.card_bg
                )
            )
        }
    }

    /**
     * Sets isSelected to true only where the id matches and to false everywhere else, but does not
     * notify, so the caller must redraw. For example, with ids 1, 2 and 3 and item 2 picked, only
     * item 2 ends up true.
     */
    fun check(selectedItem: Livestock) {
        for (animal in list) {
            if (selectedItem.id == animal.id) {
                animal.isSelected = true;
            } else {
                animal.isSelected = false;
            }
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivLivestockPhoto: AppCompatImageView = itemView.findViewById(R.id.ivLivestockPhoto)
        var tvLiveStockName: AppCompatTextView = itemView.findViewById(R.id.tvLiveStockName)
        var cvLivestock: LinearLayoutCompat = itemView.findViewById(R.id.cvLivestock)
    }

    /**
     * Assigned by the host activity; while it is null, taps are ignored.
     */
    var listener: LiveStockListener? = null

    interface LiveStockListener {
        fun onCardClick(item: Livestock)
    }
}
