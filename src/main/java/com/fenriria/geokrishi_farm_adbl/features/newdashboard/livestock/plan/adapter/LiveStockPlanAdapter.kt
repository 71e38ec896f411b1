/*
 * Binds the farmer's livestock to subscribed_livestock_row cards. A card shows the name, photo, a
 * selection bar, and either a delete or a download icon depending on isSubscribed. Taps, long
 * presses and icon clicks are passed to the listener with the item. The selection lives in each
 * item's selected field; check() rewrites it but does not redraw, so the caller must notify the
 * adapter afterwards.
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
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.livestockentity.SubscribedLivestock
import com.fenriria.geokrishi_farm_adbl.utils.ImageUtils

/**
 * The farmer's livestock strip: a subscribed one shows a delete button, one not subscribed a download
 * button; the selected one is marked with a bar.
 */
class LiveStockPlanAdapter(
    private val context: Context,
    private val list: List<SubscribedLivestock>,
    private val listener: LivestockListener
) : RecyclerView.Adapter<LiveStockPlanAdapter.ViewHolder>() {

    interface LivestockListener {
        fun onItemSelected(item: SubscribedLivestock)
        fun onDownloadClickData(item: SubscribedLivestock)
        fun onDeleteClickData(item: SubscribedLivestock)
        fun onLongClickData(item: SubscribedLivestock)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: AppCompatTextView = itemView.findViewById(R.id.tvTitle)
        val ivPhoto: AppCompatImageView = itemView.findViewById(R.id.ivPhoto)
        val ivBar: AppCompatImageView = itemView.findViewById(R.id.ivBar)
        val ivDelete: AppCompatImageView = itemView.findViewById(R.id.ivDelete)
        val ivDownload: AppCompatImageView = itemView.findViewById(R.id.ivDownload)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.subscribed_livestock_row, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        // Falls back from name_nepali to name to the dash string, so the title is never null.
        holder.tvTitle.text = item.name_nepali ?: item.name ?: context.getString(R.string.dash)
        ImageUtils.load(context, item.photo, holder.ivPhoto)
        // INVISIBLE keeps the bar's space, so selected and unselected cards stay the same size;
        // the icons use GONE and collapse.
        holder.ivBar.visibility = if (item.selected) View.VISIBLE else View.INVISIBLE
        // Exactly one of delete and download is visible for any item.
        holder.ivDelete.visibility = if (item.isSubscribed) View.VISIBLE else View.GONE
        holder.ivDownload.visibility = if (item.isSubscribed) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener { listener.onItemSelected(item) }
        // Returning true consumes the long press, so no ordinary click follows it.
        holder.itemView.setOnLongClickListener { listener.onLongClickData(item); true }
        holder.ivDelete.setOnClickListener { listener.onDeleteClickData(item) }
        holder.ivDownload.setOnClickListener { listener.onDownloadClickData(item) }
    }

    /** Marks the item with the same livestock as selected, and only it. */
    fun check(selectedItem: SubscribedLivestock) {
        // Compares livestockId, not object identity. For example, with ids 1, 2, 2 and a selected
        // item of id 2, both items with id 2 become selected and the one with id 1 is cleared. It
        // changes the items themselves, so every holder of the list sees the new flags.
        list.forEach { it.selected = it.livestockId == selectedItem.livestockId }
    }
}
