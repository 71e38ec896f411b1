/*
 * Shows a farmer's subscribed livestock as rows in a list and reports taps on them to a
 * LivestockListener. submitList swaps in the caller's list and redraws it. onBindViewHolder fills
 * each row's title and photo and wires its click handlers. A plain tap also marks the tapped
 * animal as selected across the whole list, then redraws every row.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.dash

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.livestockentity.SubscribedLivestock
import com.squareup.picasso.Picasso

class FarmerSubscribedLSAdapter(private val context: Context) : RecyclerView.Adapter<FarmerSubscribedLSAdapter.ViewHolder>() {

    private var list: ArrayList<SubscribedLivestock> = ArrayList()
    var listener: LivestockListener? = null

    /**
     * Starts at -1, meaning nothing is checked. setCheckedPosition ignores negative values, so it
     * cannot set this back to -1.
     */
    private var checkedPosition = -1


    /**
     * The view passed in is always the one inflated in onCreateViewHolder, so the !! holds there.
     */
    inner class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        var tvTitle: AppCompatTextView = this.itemView.findViewById(R.id.tvTitle)
        var ivPhoto: AppCompatImageView = this.itemView.findViewById(R.id.ivPhoto)
        var ivBar: AppCompatImageView = this.itemView.findViewById(R.id.ivBar)
        var ivDelete: AppCompatImageView = this.itemView.findViewById(R.id.ivDelete)
        var cvLivestockRow: CardView = this.itemView.findViewById(R.id.cvLivestockRow)
        var llLivestockRow: LinearLayout = this.itemView.findViewById(R.id.llLivestockRow)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.subscribed_livestock_row, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val currentItem = list[position]

        // set name
        if (!currentItem.name_nepali.isNullOrEmpty()) {
            holder.tvTitle.text = currentItem.name_nepali
        } else if (!currentItem.name.isNullOrEmpty()) {
            holder.tvTitle.text = currentItem.name
        } else {
            holder.tvTitle.text = context.resources.getString(R.string.dash)
        }

        // set photo
        when {

            // An empty or null photo uses the circular placeholder drawable instead of a Picasso
            // load.
            !currentItem.photo.isNullOrEmpty() -> {
                Picasso.get().load(currentItem.photo).into(holder.ivPhoto)

            }
            else -> {
                holder.ivPhoto.setImageResource(R.drawable.bg_circular)
            }
        }

        // listener is dereferenced with !!, so it must be assigned before a row can be tapped. The
        // listener hears about the item first, then the selected flags change, then every row
        // rebinds. The position used is the one captured when this row was bound.
        holder.llLivestockRow.setOnClickListener {
            listener!!.onItemSelected(currentItem)

            check(currentItem)
            setCheckedPosition(position)
            holder.ivDelete.visibility = View.INVISIBLE
        }

        holder.ivDelete.setOnClickListener {
            listener!!.onDeleteClickData(currentItem)
        }

        // Returning true consumes the long press, so the plain click handler does not also fire
        // when the press ends.
        holder.llLivestockRow.setOnLongClickListener {
            listener!!.onLongClickData(currentItem)
            holder.ivDelete.visibility = View.GONE
            return@setOnLongClickListener true
        }
        // The bar image is hidden on every bind, whatever the item holds.
        holder.ivBar.visibility = View.GONE
    }

    /**
     * clear() empties the previously submitted list, which is the caller's own object, unless the
     * same list is submitted again. The adapter
     * then keeps a reference to the new list, so later changes by the caller show after the next
     * redraw.
     */
    fun submitList(list: ArrayList<SubscribedLivestock>) {
        if (this.list !== list) this.list.clear()
        this.list = list
        notifyDataSetChanged()
    }

    /**
     * Any non-negative position is stored, and the whole list rebinds even if the value is
     * unchanged.
     */
    fun setCheckedPosition(position: Int) {
        if (position < 0) return
        checkedPosition = position
        notifyDataSetChanged()
    }

    /**
     * Matching is by livestockId, not by identity, so duplicate ids are all selected. For ids [3,
     * 5, 3], selecting an item with id 3 sets the flags to true, false, true.
     */
    private fun check(selectedItem: SubscribedLivestock) {
        list.forEach {
            if (selectedItem.livestockId == it.livestockId) {
                it.selected = true
            } else {
                it.selected = false
            }
        }
    }


    interface LivestockListener {
        fun onItemSelected(item: SubscribedLivestock)
        fun onDeleteClickData(item: SubscribedLivestock)
        fun onLongClickData(item: SubscribedLivestock)
    }
}
