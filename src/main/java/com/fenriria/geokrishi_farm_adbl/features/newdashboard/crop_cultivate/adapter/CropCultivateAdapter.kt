/*
 * Shows a list of crops as cards, each with a name and either a remote image or a placeholder, and
 * lets the user pick exactly one. A tap marks that item selected and all other items unselected in
 * the shared list. It then reports the item to the listener and rebinds every card. During that
 * rebind, onBindViewHolder swaps the highlighted and normal backgrounds to match the flags.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.coredi.NetworkModule
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.dto.CropCultivate
import com.squareup.picasso.Picasso

class CropCultivateAdapter(
    private var context: Context,
    private var list: List<CropCultivate>,
    private var listener: OnItemClick
) : RecyclerView.Adapter<CropCultivateAdapter.ViewHolder>() {

    /**
     * Callback for a tapped crop; it runs after the selection flags are updated, so the item
     * passed in already has isSelected set to true.
     */
    interface OnItemClick {
        fun onItemClickData(item: CropCultivate)
    }

    inner class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        var tvCropName: TextView
        var ivIcon: ImageView
        var cardLL: LinearLayout

        init {
            // Overwrites the adapter's context with the inflated view's context; onBindViewHolder
            // reads this field when it loads the card backgrounds.
            context = itemView!!.context

            tvCropName = itemView.findViewById(R.id.tv_crop_name)
            ivIcon = itemView.findViewById(R.id.cropCultivateImage)
            cardLL = itemView.findViewById(R.id.cardLL)

            itemView.setOnClickListener {
                // A holder that is being removed or not yet laid out has no position, and indexing
                // the list with NO_POSITION (-1) would throw.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                check(list[adapterPosition])
                listener.onItemClickData(list[adapterPosition])
                // Refreshes every row, not just the tapped one, because the previously selected
                // card also needs its background reset.
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val inflater = LayoutInflater.from(parent.context).inflate(
            R.layout.card_cultivate_crop,
            parent, false
        )
        return ViewHolder(inflater)

    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = list[position]
        holder.tvCropName.text = model.name
        // A null or empty photo gets the circular placeholder; otherwise the photo value is
        // appended to the API picture base, so a photo of "a.jpg" loads API_PIC_URL + "a.jpg".
        if (model.photo == null || model.photo!!.isEmpty()) {
            holder.ivIcon.setImageResource(R.drawable.bg_circular);
        } else {
            val path = NetworkModule.API_PIC_URL + model.photo
            Picasso.get()
                .load(path)
                .into(holder.ivIcon)
        }

        if (model.isSelected) {
            holder.cardLL.background =
                ContextCompat.getDrawable(context, R.drawable.bg_focused)
        } else {
            holder.cardLL.background = ContextCompat.getDrawable(context, R.drawable.card_bg)
        }
    }

    /**
     * Matches by id, so if ids repeat, every item sharing the tapped id becomes selected.
     */
    private fun check(selectedModel: CropCultivate) {
        for (model in list) {
            if (selectedModel.id == model.id) {
                model.isSelected = true
            } else {
                model.isSelected = false
            }
        }
    }
}
