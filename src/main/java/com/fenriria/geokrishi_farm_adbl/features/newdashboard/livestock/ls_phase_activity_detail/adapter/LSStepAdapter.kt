/*
 * Adapts a fixed list of LiveStockSteps to card_ls_step rows. Each row shows the step's name and
 * its description rendered from HTML. The picture appears only when the step has an image, and
 * tapping it reports the step to the listener.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.ls_phase_activity_detail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.livestockentity.LiveStockSteps
import com.fenriria.geokrishi_farm_adbl.utils.ImageUtils

/** The steps of a livestock guide's activity: name, text and picture. */
class LSStepAdapter(private val context: Context, private val list: List<LiveStockSteps>, private val listener: OnItemClick) :
    RecyclerView.Adapter<LSStepAdapter.ViewHolder>() {

    interface OnItemClick {
        fun onStepImageClick(item: LiveStockSteps)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvStepName: AppCompatTextView = itemView.findViewById(R.id.tvStepName)
        val tvStepDescription: AppCompatTextView = itemView.findViewById(R.id.tvStepDescription)
        val ivStepImage: AppCompatImageView = itemView.findViewById(R.id.ivStepImage)
    }

    /**
     * Inflated with the parent for layout parameters but not attached, since RecyclerView adds the
     * row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.card_ls_step, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val step = list[position]
        holder.tvStepName.text = step.name
        // A null description is rendered as empty text; compact mode parses HTML tags into styled
        // text.
        holder.tvStepDescription.text = HtmlCompat.fromHtml(step.description ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT)
        // Visibility is set on every bind because rows are recycled; a row that last showed a
        // picture would otherwise keep it for a step without one.
        holder.ivStepImage.visibility = if (step.image.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!step.image.isNullOrEmpty()) {
            ImageUtils.load(context, step.image, holder.ivStepImage)
            // The listener is set only when there is an image. A recycled row may keep an old
            // listener, but that row's image view is GONE, so it cannot be tapped.
            holder.ivStepImage.setOnClickListener { listener.onStepImageClick(step) }
        }
    }
}
