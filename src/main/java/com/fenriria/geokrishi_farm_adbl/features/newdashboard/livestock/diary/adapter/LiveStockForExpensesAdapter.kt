/*
 * Lists subscribed livestock as cards showing a name and a photo, and reports a tapped card to the
 * listener. The adapter holds the list it was given rather than a copy, and each update redraws
 * every row through notifyDataSetChanged. A checked position can also be stored, and storing one
 * triggers the same full redraw.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.diary.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.livestockentity.SubscribedLivestock
import com.fenriria.geokrishi_farm_adbl.utils.ImageUtils

class LiveStockForExpensesAdapter(
    private val context: Context,
    private val listener: LivestockListener,
) : RecyclerView.Adapter<LiveStockForExpensesAdapter.ViewHolder>() {
    private var list = arrayListOf<SubscribedLivestock>()
    /**
     * -1 means no row is checked; setCheckedPosition never moves it back below zero.
     */
    private var checkedPosition = -1

    interface LivestockListener {
        fun onItemSelected(item: SubscribedLivestock)
    }

    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var tvTitle: AppCompatTextView
        var ivPhoto: AppCompatImageView

        init {
            tvTitle = itemView.findViewById(R.id.tvExpenseHeading)
            ivPhoto = itemView.findViewById(R.id.ivPhoto)

            itemView.setOnClickListener {
                // The position is read when the click happens rather than at bind time, so the
                // reported item matches the row's current place in the held list.
                val position = absoluteAdapterPosition
                val item = list[position]
                listener.onItemSelected(item)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.card_livestock_for_expenses, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.tvTitle.text = item.name
        // The photo is loaded with the adapter's own context rather than the parent view's.
        ImageUtils.load(context, item.photo, holder.ivPhoto)
    }

    /**
     * The caller's list becomes the backing list, so later changes the caller makes to it show up
     * here without a notify; when a different list is passed, clearing the old list first also
     * empties whatever list was passed last time.
     */
    fun submitList(list: ArrayList<SubscribedLivestock>) {
        // When the same instance is submitted again, the identity check skips the clear, so its
        // rows stay and are only redrawn.
        if (this.list !== list) this.list.clear()
        this.list = list
        notifyDataSetChanged()
    }

    fun setCheckedPosition(position: Int) {
        // Negative positions are ignored and leave the previous value and the rows untouched.
        if (position < 0)
            return
        this.checkedPosition = position

        notifyDataSetChanged()
    }
}
