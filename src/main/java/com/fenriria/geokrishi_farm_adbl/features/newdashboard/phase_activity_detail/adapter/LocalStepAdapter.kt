/*
 * Displays a list of Step records as step-detail cards. Each card shows the step name, an HTML
 * description in compact mode and an optional image, and taps on that image are reported to the
 * OnItemClick listener passed in. Holders inflate card_stepdetail and cache their three views, and
 * binding fills them for each position. Each new holder replaces the adapter's context with its
 * item view's context, which is then used for image loading.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.phase_activity_detail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Step
import com.fenriria.geokrishi_farm_adbl.utils.ImageUtils

class LocalStepAdapter(private var context: Context, private val stepList: MutableList<Step>, private val listener: OnItemClick) :
    RecyclerView.Adapter<LocalStepAdapter.ViewHolder>() {
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvStepName: AppCompatTextView
        var tvStepDescription: AppCompatTextView
        var ivStepImage: AppCompatImageView
        init {
            context = itemView.context
            tvStepName = itemView.findViewById<View>(R.id.stepName) as AppCompatTextView
            tvStepDescription = itemView.findViewById<View>(R.id.stepDescription) as AppCompatTextView
            ivStepImage = itemView.findViewById<View>(R.id.stepImage) as AppCompatImageView
        }
    }

    interface OnItemClick {
        fun onStepImageClick(item: Step)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(inflater.inflate(R.layout.card_stepdetail, parent, false))
    }

    override fun getItemCount(): Int {
        return stepList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val step = stepList[position]
        holder.tvStepName.text = step.name
        // The description must be non-null; a null value throws here.
        holder.tvStepDescription.text = HtmlCompat.fromHtml(step.description!!, HtmlCompat.FROM_HTML_MODE_COMPACT)
        // For a null or empty image, the view is hidden and no listener is set. A recycled holder
        // may keep the previous step's listener, but a view that is gone cannot be tapped.
        if (step.image.isNullOrEmpty())
            holder.ivStepImage.visibility = View.GONE
        else {
            ImageUtils.load(context, step.image, holder.ivStepImage)
            // a recycled holder may have been hidden for a step without image
            holder.ivStepImage.visibility = View.VISIBLE
            // The lambda captures the step bound here, so a tap reports that step and not whatever
            // sits at the position later.
            holder.ivStepImage.setOnClickListener {
                listener.onStepImageClick(step)
            }
        }
    }
}
