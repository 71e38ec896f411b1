/*
 * Lists FarmerAddedCrop entries as cards that support single selection. A tap first reports the
 * item to OnItemClick, then check sets isSelected on every entry by comparing mId, and
 * notifyDataSetChanged rebinds all rows so that only selected rows show ivBar. A long press
 * reports the item and shows that row's delete button, and a tap on that button reports a delete.
 * check sets the flags on the list's own objects, so whoever holds those objects sees the new
 * selection.
 */
package com.fenriria.geokrishi_farm_adbl.features.livestock.dash

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.FarmerAddedCrop
import com.fenriria.geokrishi_farm_adbl.utils.ImageUtils

class SelectedLivestockAdapter(
    private var context: Context,
    private var list: List<FarmerAddedCrop>,
    private var listener: OnItemClick
) : RecyclerView.Adapter<SelectedLivestockAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var tvCropName: TextView
        lateinit var ivIcon: ImageView
        lateinit var ivDeleteCrop: AppCompatImageView
        lateinit var ivBar: AppCompatImageView
        lateinit var cardLL: CardView

        init {
            // Replaces the adapter's context with the item view's context, and onBindViewHolder
            // later uses it to load images.
            context = itemView.context
            tvCropName = itemView.findViewById(R.id.tvCrop)
            ivIcon = itemView.findViewById(R.id.cropCultivateImage)
            ivDeleteCrop = itemView.findViewById(R.id.deleteCrop)
            ivBar = itemView.findViewById(R.id.imageBar)
            cardLL = itemView.findViewById(R.id.cardLL)
            itemView.setOnClickListener {
                // adapterPosition is NO_POSITION while a data change is still pending, and in that
                // case the tap is ignored.
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener

                // The listener is called before check, so it receives the item with its old
                // isSelected value.
                listener.onItemClickData(list[position])
                check(list[position])
                // onBindViewHolder never sets ivDeleteCrop, so this visibility stays with the
                // holder across rebinds.
                ivDeleteCrop.visibility = View.INVISIBLE
                notifyDataSetChanged()
            }

            ivDeleteCrop.setOnClickListener {
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                listener.onDeleteClickData(list[position])
            }

            // A long press reveals the delete button
            itemView.setOnLongClickListener {
                val position = adapterPosition
                // Returns true so the long press counts as handled even when no position is
                // available.
                if (position == RecyclerView.NO_POSITION) return@setOnLongClickListener true
                listener.onLongClickData(list[position])
                ivDeleteCrop.visibility = View.VISIBLE
                // Returning true consumes the long press, so no ordinary click is fired after it.
                true
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.card_selected_for_cultivate, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = list[position]

        holder.tvCropName.text = item.name
        // If photo is null or empty nothing is loaded, and ivIcon keeps whatever it showed before.
        if (!item.photo.isNullOrEmpty()) {
            ImageUtils.load(context, item.photo, holder.ivIcon)
        }

        if(item.isSelected){
            holder.ivBar.visibility = View.VISIBLE
        }else{
            // GONE also takes away the bar's space in the layout.
            holder.ivBar.visibility = View.GONE
        }
    }

    // Marks only the item with the same id as selectedItem as selected
    fun check(selectedItem: FarmerAddedCrop) {
        // i moves in step with the loop so each element is read by its index. For example, mIds
        // [1,2,3] with a selected mId of 2 give the flags false, true, false. Every entry that
        // shares the selected mId becomes selected.
        var i = 0
        for (s: FarmerAddedCrop in list) {
            if (selectedItem.mId == s.mId) {
                list.get(i).isSelected = true
            } else {
                list.get(i).isSelected = false
            }
            i++
        }
    }

    /**
     * Receives the tapped item for a plain tap, a delete-button tap and a long press.
     */
    interface OnItemClick {
        fun onItemClickData(item: FarmerAddedCrop)
        fun onDeleteClickData(item: FarmerAddedCrop)
        fun onLongClickData(item: FarmerAddedCrop)
    }
}
