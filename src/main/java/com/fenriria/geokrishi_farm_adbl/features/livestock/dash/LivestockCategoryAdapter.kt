/*
 * Lists livestock categories as cards, each with a title and a Picasso-loaded image, and marks the
 * tapped card green. A tap first reports the item to listener and then stores its position in
 * checkedPosition. It then rebinds every row, so the old highlight turns grey and the new one
 * turns green. submitList replaces the data but leaves checkedPosition as it was.
 */
package com.fenriria.geokrishi_farm_adbl.features.livestock.dash

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.squareup.picasso.Picasso

class LivestockCategoryAdapter(private val context: Context) :
    RecyclerView.Adapter<LivestockCategoryAdapter.ViewHolder>() {
    private var list = ArrayList<LivestockCategory>()
    /**
     * -1 means no card is highlighted; every row then binds grey.
     */
    private var checkedPosition = -1
    var listener: LivestockListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.livestock_category_row, parent, false)
        return ViewHolder(itemView)

    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item: LivestockCategory = list.get(position)

        holder.tvTitle.text = item.title

        Picasso.get().load(item.drawable).into(holder.ivPhoto)

        with(holder) {
            cvLivestockCategory.setOnClickListener {
                // listener must be assigned before the first tap, or `!!` throws. The position
                // captured at bind stays correct because every change rebinds all rows.
                listener!!.onItemSelected(item)
                setCheckedPosition(position)
            }

        }
        if (checkedPosition == position)
            holder.cvLivestockCategory.setCardBackgroundColor(context.getColor(R.color.green))
        else
            holder.cvLivestockCategory.setCardBackgroundColor(context.getColor(R.color.grey_5))

    }

    /**
     * The adapter keeps the passed list itself, not a copy. checkedPosition is not reset, so the
     * same index stays green in the new data, or no card is green if that index no longer exists.
     */
    fun submitList(list: ArrayList<LivestockCategory>) {
        this.list.clear()
        this.list = list
        notifyDataSetChanged()
    }

    /**
     * Negative values are ignored, so this cannot clear the highlight back to -1. An index past
     * the end just leaves every card grey.
     */
    fun setCheckedPosition(position: Int) {
        if (position < 0) {
            return
        }
        checkedPosition = position
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var tvTitle: AppCompatTextView = itemView.findViewById(R.id.tvTitle)
        var ivPhoto: AppCompatImageView = itemView.findViewById(R.id.ivPhoto)
        var cvLivestockCategory: CardView = itemView.findViewById(R.id.cvLivestockCategory)

    }

    interface LivestockListener {
        fun onItemSelected(item: LivestockCategory)
    }

}
