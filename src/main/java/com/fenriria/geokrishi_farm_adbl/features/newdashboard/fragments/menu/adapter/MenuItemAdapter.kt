/*
 * RecyclerView adapter over two parallel lists, names and icon URLs, read at the same position.
 * The row count follows names, and icons may be shorter. A tap reports only the position, so the
 * caller maps it back into its own list.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.utils.ImageUtils

/** A list of named entries (with an optional icon URL); a tap gives the entry's position. */
class MenuItemAdapter(
    private val context: Context,
    private val names: List<String?>,
    private val icons: List<String?>,
    private val listener: OnItemClick
) : RecyclerView.Adapter<MenuItemAdapter.ViewHolder>() {

    interface OnItemClick {
        fun onItemClick(position: Int)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvMenuItem)
        val icon: ImageView = view.findViewById(R.id.ivMenuItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.card_menu_item, parent, false))

    /**
     * With 3 names and 2 icons, getOrNull gives the third row a null icon, and that icon is
     * hidden.
     */
    override fun getItemCount() = names.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.name.text = names[position]
        val icon = icons.getOrNull(position)
        // Both null and "" hide the icon view, so rows without an icon take no image space.
        holder.icon.visibility = if (icon.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!icon.isNullOrEmpty()) ImageUtils.load(context, icon, holder.icon)
        // The position is read when the click happens rather than at bind time, so it stays
        // current after moves; during a removal it can be RecyclerView.NO_POSITION.
        holder.itemView.setOnClickListener { listener.onItemClick(holder.bindingAdapterPosition) }
    }
}
