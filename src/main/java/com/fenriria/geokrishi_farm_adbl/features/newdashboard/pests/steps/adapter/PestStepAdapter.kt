/*
 * Displays a list of Step records as cards. Each card shows the step name, its description
 * rendered from HTML in compact mode, and an image loaded through ImageUtils when the step has
 * one. onCreateViewHolder inflates card_pest_step, and the ViewHolder looks up its three views
 * once, so onBindViewHolder only fills them for each position. Each new holder replaces the
 * adapter's context field with its item view's context, and image loading uses that context.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.pests.steps.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Step
import com.fenriria.geokrishi_farm_adbl.utils.ImageUtils

class PestStepAdapter(private var context: Context, private val list: MutableList<Step>, private val listener: OnItemClick) :
    RecyclerView.Adapter<PestStepAdapter.ViewHolder>() {
    /**
     * The item view is asserted non-null here, so a null view throws when the holder is built.
     */
    inner class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        var tvStepName: AppCompatTextView? = null
        var tvStepDescription: AppCompatTextView? = null
        var ivStepImage: ImageView? = null
        init {
            context = this.itemView.context
            tvStepName = this.itemView.findViewById<View>(R.id.stepName) as AppCompatTextView
            tvStepDescription = this.itemView.findViewById<View>(R.id.stepDescription) as AppCompatTextView
            ivStepImage = this.itemView.findViewById<View>(R.id.stepImage) as ImageView
        }
    }

    interface OnItemClick {
        fun onItemClickData(item: Step, tv: AppCompatTextView) {}
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(inflater.inflate(R.layout.card_pest_step, parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val step = list[position]
        holder.tvStepName!!.text = step.name
        // The step's description must be non-null; a null value throws before any HTML parsing.
        holder.tvStepDescription!!.text = HtmlCompat.fromHtml(step.description!!, HtmlCompat.FROM_HTML_MODE_COMPACT)
        // A null or an empty image string hides the view, so the card collapses instead of leaving
        // a blank image slot.
        if (step.image.isNullOrEmpty())
            holder.ivStepImage?.visibility = View.GONE
        else {
            ImageUtils.load(context, step.image, holder.ivStepImage!!)
            // a recycled holder may have been hidden for a step without image
            holder.ivStepImage?.visibility = View.VISIBLE
        }
    }
}
