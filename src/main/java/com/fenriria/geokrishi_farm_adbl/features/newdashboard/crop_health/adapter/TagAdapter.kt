/*
 * Shows a list of TagItem values as one-line text rows and reports the tapped row's item to the
 * OnItemClick listener. The caller replaces the whole list through submitList, which redraws every
 * row. Each bind attaches a click listener that holds that row's item, so a tap reports the item
 * the row showed when it was last bound.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_health.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_health.dto.TagItem

/** Tag suggestions under the tag box; a tap picks one. */
class TagAdapter(private val context: Context, private val listener: OnItemClick) :
    RecyclerView.Adapter<TagAdapter.ViewHolder>() {

    /**
     * Starts empty, so no rows appear until submitList is called. submitList keeps the list it is
     * given by reference.
     */
    private var list = ArrayList<TagItem>()

    interface OnItemClick {
        fun item(item: TagItem)
    }

    fun submitList(tagList: ArrayList<TagItem>) {
        list = tagList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        // A null tag leaves the row blank.
        holder.tag.text = item.tag
        holder.itemView.setOnClickListener { listener.item(item) }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tag: TextView = itemView.findViewById(android.R.id.text1)
    }
}
