/*
 * Pages the answers to a subscribed question into cards showing the replier's name, date, photo
 * and text, with thumb icons coloured by the user's stored reaction. Answer text has its tags
 * stripped, and &nbsp; is the only entity turned into a space; others such as &amp; stay as
 * written. Thumb taps go to the Listener together with both icon views, so it can recolour them
 * through the two public changeImageIcons methods, which share show() with binding. The COMPARATOR
 * lets paging diff answers by id.
 */
package com.fenriria.geokrishi_farm_adbl.features.common_health_responses.subscribed_answer.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.common_health_responses.subscribed_answer.dto.CropHealthAnswer
import com.fenriria.geokrishi_farm_adbl.utils.ImageUtils
import de.hdodenhof.circleimageview.CircleImageView

/** The answers to one subscribed question, paged, each with the user's thumbs up or down. */
class SubscribedAnswerAdapter(private val context: Context) :
    PagingDataAdapter<CropHealthAnswer.SubscribedAnswer, SubscribedAnswerAdapter.ViewHolder>(COMPARATOR) {

    /**
     * Null until setListener is called; thumb taps before then do nothing.
     */
    private var listener: Listener? = null

    interface Listener {
        fun onThumpUpClick(result: CropHealthAnswer.SubscribedAnswer, thumbUp: ImageView, thumbDown: ImageView)
        fun onThumpDownClick(result: CropHealthAnswer.SubscribedAnswer, thumbUp: ImageView, thumbDown: ImageView)
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun changeImageIconsWhenClickThumpUp(thumbUp: ImageView, thumbDown: ImageView) =
        show(thumbUp, thumbDown, R.drawable.ic_thumb_up_blue_24, R.drawable.ic_thumb_down_gray_24)

    fun changeImageIconsWhenClickThumpDown(thumbUp: ImageView, thumbDown: ImageView) =
        show(thumbUp, thumbDown, R.drawable.ic_thumb_up_gray_24, R.drawable.ic_thumb_down_red_24)

    private fun show(thumbUp: ImageView, thumbDown: ImageView, up: Int, down: Int) {
        thumbUp.setImageDrawable(ResourcesCompat.getDrawable(context.resources, up, null))
        thumbDown.setImageDrawable(ResourcesCompat.getDrawable(context.resources, down, null))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.card_subscribed_answer, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItem gives null for a placeholder not yet loaded, and the row is then left as its
        // previous bind set it.
        val item = getItem(position) ?: return
        holder.fullName.text = item.fullName
        holder.repliedOn.text = item.repliedOn
        // Answers are written as HTML by the experts; the tags are dropped for display.
        holder.answer.text = item.answer?.replace(Regex("<[^>]*>"), "")?.replace("&nbsp;", " ")
        ImageUtils.load(context, item.photo, holder.photo)
        // Every branch sets both icons, so a recycled row never keeps the colours of the answer it
        // showed before. A reaction of null or anything other than 1 or 2 shows both icons grey.
        when (item.reaction) {
            1 -> changeImageIconsWhenClickThumpUp(holder.thumbUp, holder.thumbDown)
            2 -> changeImageIconsWhenClickThumpDown(holder.thumbUp, holder.thumbDown)
            else -> show(holder.thumbUp, holder.thumbDown, R.drawable.ic_thumb_up_gray_24, R.drawable.ic_thumb_down_gray_24)
        }
        // The captured item is the one bound here. Icon changes made by the listener are not
        // written back to it, so a later rebind shows item.reaction again.
        holder.thumbUp.setOnClickListener { listener?.onThumpUpClick(item, holder.thumbUp, holder.thumbDown) }
        holder.thumbDown.setOnClickListener { listener?.onThumpDownClick(item, holder.thumbUp, holder.thumbDown) }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val photo: CircleImageView = itemView.findViewById(R.id.ivAnswerPhoto)
        val fullName: TextView = itemView.findViewById(R.id.tvAnswerFullName)
        val repliedOn: TextView = itemView.findViewById(R.id.tvAnswerRepliedOn)
        val answer: TextView = itemView.findViewById(R.id.tvAnswer)
        val thumbUp: ImageView = itemView.findViewById(R.id.ivAnswerThumbUp)
        val thumbDown: ImageView = itemView.findViewById(R.id.ivAnswerThumbDown)
    }

    companion object {
        private val COMPARATOR = object : DiffUtil.ItemCallback<CropHealthAnswer.SubscribedAnswer>() {
            // Two answers whose ids are both null count as the same item.
            override fun areItemsTheSame(oldItem: CropHealthAnswer.SubscribedAnswer, newItem: CropHealthAnswer.SubscribedAnswer) =
                oldItem.id == newItem.id

            // Uses data-class equality over every field, so a change in reaction alone makes
            // paging rebind the row.
            override fun areContentsTheSame(oldItem: CropHealthAnswer.SubscribedAnswer, newItem: CropHealthAnswer.SubscribedAnswer) =
                oldItem == newItem
        }
    }
}
