/*
 * Shows a list of CSA activities as rows with a name and an optional photo, and reports the tapped
 * row's activity to the OnItemClick listener. onCreateViewHolder inflates a row, and its
 * ViewHolder looks up the views and attaches the click handler once. onBindViewHolder then fills
 * those views for each position as rows are recycled. The list and listener are set only at
 * construction in this code, so the row count is always the size of the list passed in.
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
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.fragment.dto.CSAActivity
import com.fenriria.geokrishi_farm_adbl.utils.ImageUtils

class CSAActivityAdapter(
    private var context: Context,
    private var list: List<CSAActivity>,
    private var listener: OnItemClick
) : RecyclerView.Adapter<CSAActivityAdapter.ViewHolder>() {

    interface OnItemClick {
        fun onItemClickData(item: CSAActivity)
    }

     /**
      * The holder is inner so that its click handler can read the adapter's list and listener.
      * Each holder also replaces the adapter's context with its own view's context, and
      * onBindViewHolder passes that context to ImageUtils.load.
      */
     inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        lateinit var tvCSAActivityName: AppCompatTextView
        lateinit var ivCSAActivityPhoto: ImageView

        init {
            context = itemView.context
            tvCSAActivityName = itemView.findViewById(R.id.tvCSAActivityName)
            ivCSAActivityPhoto = itemView.findViewById<AppCompatImageView>(R.id.ivCSAActivityPhoto)


            itemView.setOnClickListener {
                // absoluteAdapterPosition is NO_POSITION (-1) while a change is pending, and the
                // tap is then ignored.
                val position = absoluteAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                // The tapped item is reported first, and then every row is rebound; for example,
                // tapping the third row passes list[2] to the listener.
                listener.onItemClickData((list[position]))
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CSAActivityAdapter.ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.card_csa_activity_row, parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.tvCSAActivityName.text = item.name
        // Only a non-null, non-empty image is loaded; the ?: fallback on the next line only
        // satisfies the nullable type.
        if (!item.image.isNullOrEmpty()) {
            holder.ivCSAActivityPhoto.visibility = View.VISIBLE
            ImageUtils.load(context, item.image ?: "", holder.ivCSAActivityPhoto)
        }
        else {
            // Views are recycled; the branch above sets VISIBLE again when a row with an image
            // is bound.
            holder.ivCSAActivityPhoto.visibility = View.GONE
        }

    }
}
