/*
 * Shows CSA categories as rows with a title and a picture, and reports the tapped category to the
 * OnItemClick listener. Each ViewHolder looks up its views and attaches its click handler once,
 * when it is created. onBindViewHolder fills those views for each position and takes the picture
 * from image first, then from icon. A tap calls the listener and then notifyDataSetChanged, so
 * every visible row is rebound after each selection.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.csa_category.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.csa_category.dto.CSACategory
import com.fenriria.geokrishi_farm_adbl.utils.ImageUtils

class CSACategoryAdapter(private var context: Context, private var list: List<CSACategory>, private var listener: OnItemClick) : RecyclerView.Adapter<CSACategoryAdapter.ViewHolder>() {

    interface OnItemClick {
        fun onItemClickData(item: CSACategory)
    }

     /**
      * The holder is inner so that its click handler can reach the adapter's list and listener. It
      * also sets the adapter's context to the row's context, which is later passed to
      * ImageUtils.load.
      */
     inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        lateinit var tvCSACategoryName: AppCompatTextView
        lateinit var ivCSAIcon: ImageView

        init {
            context = itemView.context
            tvCSACategoryName = itemView.findViewById(R.id.csaCategoriesTitle)
            ivCSAIcon = itemView.findViewById<AppCompatImageView>(R.id.csaCategoryIcon)

            itemView.setOnClickListener {
                val position = absoluteAdapterPosition
                // NO_POSITION is -1 while a layout change is pending, so returning here keeps the
                // list from being indexed with it.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                listener.onItemClickData((list[position]))
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.card_csa_categories, parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.tvCSACategoryName.text = item.name
        // Prefer the image, fall back to the icon, otherwise hide the view.
        holder.ivCSAIcon.visibility = View.VISIBLE
        if (!item.image.isNullOrEmpty()) {
            ImageUtils.load(context, item.image ?: "", holder.ivCSAIcon)
        }
        else {
            // This branch is reached only when image is null or empty; for example, a category
            // with no image but with an icon loads the icon.
            if (!item.icon.isNullOrEmpty()) {
                ImageUtils.load(context, item.icon ?: "", holder.ivCSAIcon)
            }
            else {
                // Visibility is reset to VISIBLE at the start of each bind, so a recycled view is
                // shown again for a later category that does have an image or icon.
                holder.ivCSAIcon.visibility = View.GONE
            }
        }

    }
}
