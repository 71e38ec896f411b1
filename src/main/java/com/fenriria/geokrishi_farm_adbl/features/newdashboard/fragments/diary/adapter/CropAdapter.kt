/*
 * Shows FarmerAddedCrop entries as cards, with at most one crop highlighted at a time. Tapping a
 * card reports it through OnItemClick, marks it as the only selected entry via check, then redraws
 * the whole list so onBindViewHolder restyles each row from its isSelected flag. Taps on the
 * delete icon are only reported to the listener and leave the list unchanged. The list is held by
 * reference, and its items' isSelected flags are changed in place.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.diary.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.FarmerAddedCrop
import com.fenriria.geokrishi_farm_adbl.utils.ImageUtils

class CropAdapter(
    private var context: Context,
    private var list: List<FarmerAddedCrop>,
    private var listener: OnItemClick
) : RecyclerView.Adapter<CropAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.card_selected_for_cultivate, parent, false)
        )
    }


    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val data = list[position]

        holder.tvCropName.text = data.name
        // The photo is loaded only when it is non-null and non-empty.
        if (!data.photo.isNullOrEmpty())
            ImageUtils.load(context, data.photo, holder.ivIcon)

        // A selected row shows the bar, a curved background and bold brown text. The else branch
        // resets all of these, so a recycled holder does not keep a previous highlight.
        if (data.isSelected) {
            holder.ivBar.isVisible = true
            holder.tvCropName.background = ContextCompat.getDrawable(context, R.drawable.bg_curve)
            holder.tvCropName.setTextColor(ContextCompat.getColor(context, R.color.brown))
            holder.tvCropName.typeface = Typeface.DEFAULT_BOLD

        } else {
            holder.ivBar.isVisible = false
            holder.tvCropName.background = null
            holder.tvCropName.setTextColor(ContextCompat.getColor(context, R.color.black_text))
            holder.tvCropName.typeface = Typeface.DEFAULT
            holder.ivDeleteCrop.visibility = View.VISIBLE
        }


    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvCropName: TextView
        var ivIcon: ImageView
        var ivDeleteCrop: AppCompatImageView
        var ivBar: AppCompatImageView

        var cardLL: CardView

        init {
            // Updates the adapter's context with the item view's context
            context = itemView.context
            tvCropName = itemView.findViewById(R.id.tvCrop)
            ivIcon = itemView.findViewById(R.id.cropCultivateImage)
            ivDeleteCrop = itemView.findViewById(R.id.deleteCrop)
            ivBar = itemView.findViewById(R.id.imageBar)
            cardLL = itemView.findViewById(R.id.cardLL)

            itemView.setOnClickListener { view ->
                val pos = adapterPosition
                // adapterPosition is NO_POSITION while the holder is being removed or layout is
                // pending, so such taps are ignored.
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                listener.onItemClickData(list[pos])
                // check runs after the listener call, so the listener sees the item with its
                // previous isSelected value.
                check(list[pos])
                ivDeleteCrop.visibility = View.INVISIBLE
                // A full redraw is used because check can change the flags of two rows: the old
                // selection and the new one.
                notifyDataSetChanged()

            }
            ivDeleteCrop.setOnClickListener { view ->
                val pos = adapterPosition
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                listener.onDeleteClickData(list[pos])
            }
            // Returning true consumes long presses without doing anything.
            itemView.setOnLongClickListener { view -> true }
        }
    }

    /**
     * Matches by mId. For ids 1, 2, 3 with a selected id of 2, only the second item becomes
     * selected. Every item that shares the selected mId is marked.
     */
    fun check(selectedItem: FarmerAddedCrop) {
        for (item in list){
            item.isSelected = selectedItem.mId == item.mId
        }
    }

    interface OnItemClick {
        fun onItemClickData(item: FarmerAddedCrop)
        fun onDeleteClickData(item: FarmerAddedCrop)
    }

}
