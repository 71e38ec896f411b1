/*
 * Shows schedule phases as cards, each with a name and an optional image, and reports a tapped
 * card's Phase to the OnItemClick listener. The list is fixed when the adapter is built. The
 * holders read it by position both when binding and when handling clicks.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.schedule.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Phase
import com.fenriria.geokrishi_farm_adbl.utils.ImageUtils
import timber.log.Timber

class PhaseAdapter(
    private var context: Context,
    private val list: List<Phase>,
    private val listener: OnItemClick
) : RecyclerView.Adapter<PhaseAdapter.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.card_phase_schedule, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {

        val item = list[position]
        holder.tvPhaseName.text = item.name

        // The image is loaded only for a non-null, non-empty photo; otherwise no load is started
        // for this row.
        if (!item.photo.isNullOrEmpty()) {
            Timber.v("ImageUrl "+item.photo)
            ImageUtils.load(context, item.photo, holder.ivPhaseImage)
        }

    }

    /**
     * As an inner class, the holder reads the adapter's list and listener and can reassign its
     * context.
     */
    inner class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        var tvPhaseName: AppCompatTextView
        var ivPhaseImage: AppCompatImageView

        init {
            // This overwrites the adapter's context with the context of the inflated item view.
            // onBindViewHolder then uses that context for image loading.
            context = this.itemView.context
            tvPhaseName = this.itemView.findViewById(R.id.phaseScheduleName)
            ivPhaseImage = this.itemView.findViewById(R.id.phaseScheduleImage)

            this.itemView.setOnClickListener {
                // absoluteAdapterPosition is used directly as the index into list to find the
                // tapped phase.
                val position: Int = absoluteAdapterPosition
                listener.onItemClickData(list[position])
            }
        }
    }

    interface OnItemClick {
        fun onItemClickData(item: Phase)
    }
}
