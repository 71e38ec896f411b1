/*
 * Lists the crops a farmer has added, with one crop at a time marked as selected. Selection lives
 * in each FarmerAddedCrop's isSelected flag, so the item objects the caller passed in are changed
 * in place. Tapping a card reports the crop to the listener, updates every flag through check, and
 * rebinds all rows. The delete icon only reports the crop; any change to the list is up to the
 * listener, since the adapter holds a read-only List.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.schedule.adapter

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
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.FarmerAddedCrop
import com.fenriria.geokrishi_farm_adbl.utils.ImageUtils

class ScheduleCropAdapter(
    private var context: Context,
    private val list: List<FarmerAddedCrop>,
    private val listener: OnItemClick
) : RecyclerView.Adapter<ScheduleCropAdapter.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.card_selected_for_cultivate, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val itemModel = list[position]
        holder.tvCropName.text = itemModel.name
        if(!itemModel.photo.isNullOrEmpty()) {
            ImageUtils.load(context, itemModel.photo, holder.ivIcon)
        }
        // The selected row gets the bar, a curved background and bold brown text. Other rows lose
        // the bar, get plain black text and a visible delete icon. The selected branch leaves the
        // delete icon's visibility as it was.
        if (itemModel.isSelected) {
            holder.ivBar.visibility = View.VISIBLE
            holder.tvCropName.background = ContextCompat.getDrawable(context, R.drawable.bg_curve)
            holder.tvCropName.setTextColor(ContextCompat.getColor(context, R.color.brown))
            holder.tvCropName.typeface = Typeface.DEFAULT_BOLD
        } else {
            holder.ivBar.visibility = View.GONE
            holder.tvCropName.background = (null)
            holder.tvCropName.setTextColor(ContextCompat.getColor(context, R.color.black_text))
            holder.tvCropName.typeface = Typeface.DEFAULT
            holder.ivDeleteCrop.visibility = View.VISIBLE
        }
    }

    inner class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        var tvCropName: TextView
        var ivIcon: ImageView
        var ivDeleteCrop: AppCompatImageView
        var ivBar: AppCompatImageView
        var cardLL: CardView

        init {
            // This reassigns the adapter's context to the inflated view's context, which the bind
            // styling then uses.
            context = itemView!!.context
            tvCropName = itemView.findViewById(R.id.tvCrop)
            ivIcon = itemView.findViewById(R.id.cropCultivateImage)
            ivDeleteCrop = itemView.findViewById(R.id.deleteCrop)
            ivBar = itemView.findViewById(R.id.imageBar)
            cardLL = itemView.findViewById(R.id.cardLL)

            itemView.setOnClickListener {  // onItemClick
                val position=adapterPosition
                // The tap is ignored when the holder has no adapter position, for example while
                // rows are being laid out again, so list is never read at index -1.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                // The listener is called before check runs, so it still sees the previous
                // isSelected flags.
                listener.onItemClickData(list[position])
                check(list[position])
                // Hides the delete icon on this holder; a refresh shows it again once another crop
                // is selected.
                ivDeleteCrop.visibility = View.INVISIBLE
                // All rows are rebound so that the old selected row loses its highlight and the
                // new one gains it.
                notifyDataSetChanged()
            }

            ivDeleteCrop.setOnClickListener { // onDeleteCrop
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                // Only the tapped crop is reported here; nothing is removed from list and no
                // refresh happens.
                listener.onDeleteClickData(list[position])
            }
        }
    }

    /**
     * Sets isSelected on every item by comparing mId with the chosen crop. For items with mIds 1,
     * 2, 3 and a selection with mId 2, the flags become false, true, false. Items sharing that mId
     * would all end up selected.
     */
    fun check(selectedItem: FarmerAddedCrop){
        for(item in list){
            item.isSelected = item.mId == selectedItem.mId
        }
    }

    interface OnItemClick {
        fun onItemClickData(item: FarmerAddedCrop)
        fun onDeleteClickData(item: FarmerAddedCrop)
    }


}
