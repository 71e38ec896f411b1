/*
 * Shows a paged list of crop health queries as cards, each with a description, a tag, an asked-on
 * date, an issue image and like and dislike icons. PagingDataAdapter diffs incoming pages with
 * COMPARATOR. onCreateViewHolder inflates into the shared binding field, and CropHealthDetailVH
 * reads its views from that field while it is constructed. onBindViewHolder fills those views from
 * the item and forwards clicks to the optional Listener. The listener gets the icon views, so it
 * can repaint them with the two icon-changing methods without waiting for a rebind.
 */
package com.fenriria.geokrishi_farm_adbl.features.common_health_responses.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.databinding.CardCropHealthSubscribedBinding
import com.fenriria.geokrishi_farm_adbl.features.common_health_responses.dto.CropHealthSubscribed
import com.fenriria.geokrishi_farm_adbl.utils.DateUtils
import com.squareup.picasso.Picasso

class CommonHealthAdapter(
    var context: Context,
    var layoutInflater: LayoutInflater? = LayoutInflater.from(context)
) : PagingDataAdapter<CropHealthSubscribed.PlantQuery, RecyclerView.ViewHolder>(COMPARATOR) {

    /**
     * Overwritten on every onCreateViewHolder call, so it refers only to the most recently
     * inflated card; each holder copies its own views out of it when it is constructed.
     */
    lateinit var binding: CardCropHealthSubscribedBinding
    /**
     * When null, clicks on feedback, icons and image do nothing.
     */
    var listener: Listener? = null

    /**
     * Like and dislike callbacks also receive that card's two icon views, so the receiver can
     * update them in place, for example through changeImageIconsWhenClickLikeBtn or
     * changeImageIconsWhenClickDislikeBtn.
     */
    interface Listener {
        fun onViewFeedbackClick(result: CropHealthSubscribed.PlantQuery)
        fun onLikeClick(
            result: CropHealthSubscribed.PlantQuery,
            likeBtn: ImageView,
            disLikeBtn: ImageView
        )

        fun onDisLikeClick(
            result: CropHealthSubscribed.PlantQuery,
            likeBtn: ImageView,
            disLikeBtn: ImageView
        )

        fun onIssueImageClick(result: CropHealthSubscribed.PlantQuery)
    }

    companion object {
        private val COMPARATOR =
            object : DiffUtil.ItemCallback<CropHealthSubscribed.PlantQuery>() {
                override fun areItemsTheSame(
                    oldItem: CropHealthSubscribed.PlantQuery,
                    newItem: CropHealthSubscribed.PlantQuery
                ): Boolean {
                    // Items with the same id count as the same row, so an update moves or changes
                    // that row instead of removing and re-adding it.
                    return oldItem.id == newItem.id
                }

                // Uses equals on the whole item; when this returns false for the same id, the row
                // is rebound.
                override fun areContentsTheSame(
                    oldItem: CropHealthSubscribed.PlantQuery,
                    newItem: CropHealthSubscribed.PlantQuery
                ): Boolean =
                    oldItem == newItem
            }
    }

    /**
     * Paints the liked state, blue up and gray down, which is the same pair onBindViewHolder shows
     * for reaction 1.
     */
    fun changeImageIconsWhenClickLikeBtn(likeBtn: ImageView, disLikeBtn: ImageView) {
        likeBtn.setImageDrawable(
            ResourcesCompat.getDrawable(
                context.resources,
                R.drawable.ic_thumb_up_blue_24,
                null
            )
        )
        disLikeBtn.setImageDrawable(
            ResourcesCompat.getDrawable(
                context.resources,
                R.drawable.ic_thumb_down_gray_24,
                null
            )
        )

    }

    /**
     * Paints the disliked state, gray up and red down, which is the same pair onBindViewHolder
     * shows for reaction 2.
     */
    fun changeImageIconsWhenClickDislikeBtn(likeBtn: ImageView, disLikeBtn: ImageView) {
        likeBtn.setImageDrawable(
            ResourcesCompat.getDrawable(
                context.resources,
                R.drawable.ic_thumb_up_gray_24,
                null
            )
        )
        disLikeBtn.setImageDrawable(
            ResourcesCompat.getDrawable(
                context.resources,
                R.drawable.ic_thumb_down_red_24,
                null
            )
        )

    }


    /**
     * Fields are read from the adapter's binding and not from itemView, so a holder must be
     * constructed right after that binding is inflated, as onCreateViewHolder does.
     */
    inner class CropHealthDetailVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvDescription: TextView = binding.descriptionSubs
        var tvTag: TextView = binding.annotationSubs
        var tvAskedOnDate: TextView = binding.askedOnSubs
        var ivIssueImageSubsImg: AppCompatImageView = binding.issueImageSubs
        var rlLikeDislike: RelativeLayout = binding.rlLikeDislike
        var tvViewFeedback: TextView = binding.viewFeedback
        var ivLikeBtn: ImageView = binding.thumpUpSubs
        var ivDisLikeBtn: ImageView = binding.thumpDownSubs
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        binding = CardCropHealthSubscribedBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return CropHealthDetailVH(binding.root)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem can return null for a position that has not loaded yet, which is why every
        // access below uses a safe call.
        val item = getItem(position)
        holder as CropHealthDetailVH


        if (!item?.description.isNullOrEmpty()) holder.tvDescription.text =
            item?.description?.replaceFirstChar { it.uppercase() }

        // Recycled holders may have hidden the tag earlier
        holder.tvTag.visibility = View.VISIBLE
        // The tag combines annotation and livestockAge. For example, "leaf spot" and "2 years"
        // give "Leaf spot (2 years)", only "2 years" gives "(2 years)", and neither value hides
        // the tag.
        when {
            !item?.annotation.isNullOrEmpty() && !item?.livestockAge.isNullOrEmpty() -> {
                holder.tvTag.text =
                    "${item?.annotation?.replaceFirstChar { it.uppercase() }} (${item?.livestockAge})"
            }
            !item?.annotation.isNullOrEmpty() -> {
                holder.tvTag.text = item?.annotation?.replaceFirstChar { it.uppercase() }
            }
            !item?.livestockAge.isNullOrEmpty() -> {
                holder.tvTag.text = "(${item?.livestockAge})"
            }
            else -> {
                holder.tvTag.visibility = View.GONE
            }
        }

        // The !! relies on the non-empty check just before it; DateUtils turns the stored Nepali
        // date into display form.
        if (!item?.askedOnNepaliDate.isNullOrEmpty()) holder.tvAskedOnDate.text =
            DateUtils.changeToNepaliFormatDate(item?.askedOnNepaliDate!!)


        // Recycled holders may have hidden the image earlier
        holder.ivIssueImageSubsImg.visibility = View.VISIBLE
        // A thumbnail is preferred over images. Picasso shows the progress animation while loading
        // and noimage on failure, and with no URL at all the image view is hidden.
        when {
            !item?.thumbnailImage.isNullOrEmpty() -> {
                Picasso.get().load(item?.thumbnailImage)
                    .placeholder(R.drawable.progress_bar_animation)
                    .error(R.drawable.noimage)
                    .into(holder.ivIssueImageSubsImg)
            }
            !item?.images.isNullOrEmpty() -> {
                Picasso.get().load(item?.images)
                    .placeholder(R.drawable.progress_bar_animation)
                    .error(R.drawable.noimage)
                    .into(holder.ivIssueImageSubsImg)
            }
            else -> {
                holder.ivIssueImageSubsImg.visibility = View.GONE
            }
        }

        if (!item?.audio.isNullOrEmpty()) {
        }

        holder.tvViewFeedback.setOnClickListener {
            // The lambda captures the item of this bind, so a click reports the item shown when
            // the card was bound; a null item would throw here.
            listener?.onViewFeedbackClick(item!!)
        }


        // Reaction null paints both icons gray, 1 paints liked and 2 paints disliked; any other
        // value sets no icon in this bind.
        if (item?.reaction == null) {
            holder.ivLikeBtn.setImageDrawable(
                ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.ic_thumb_up_gray_24,
                    null
                )
            )
            holder.ivDisLikeBtn.setImageDrawable(
                ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.ic_thumb_down_gray_24,
                    null
                )
            )
        } else {
            if (item.reaction == 1) {
                holder.ivLikeBtn.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        context.resources,
                        R.drawable.ic_thumb_up_blue_24,
                        null
                    )
                )
                holder.ivDisLikeBtn.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        context.resources,
                        R.drawable.ic_thumb_down_gray_24,
                        null
                    )
                )
            } else if (item.reaction == 2) {
                holder.ivLikeBtn.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        context.resources,
                        R.drawable.ic_thumb_up_gray_24,
                        null
                    )
                )
                holder.ivDisLikeBtn.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        context.resources,
                        R.drawable.ic_thumb_down_red_24,
                        null
                    )
                )
            }
        }


        holder.ivLikeBtn.setOnClickListener {
            // Passing this holder's own icons lets the listener repaint just this card.
            listener?.onLikeClick(item!!, holder.ivLikeBtn, holder.ivDisLikeBtn)
        }

        holder.ivDisLikeBtn.setOnClickListener {
            listener?.onDisLikeClick(item!!, holder.ivLikeBtn, holder.ivDisLikeBtn)
        }

        holder.ivIssueImageSubsImg.setOnClickListener {
            listener?.onIssueImageClick(item!!)
        }
    }


    /**
     * Only notifies the RecyclerView that the row at position is gone; the paged data itself is
     * left unchanged here.
     */
    fun removeItemAt(position: Int) {
        notifyItemRemoved(position)
    }

    /**
     * Returns the loaded item at position; the !! throws if that position is still an unloaded
     * null placeholder.
     */
    fun itemToRemove(position: Int): CropHealthSubscribed.PlantQuery {
        return getItem(position)!!
    }
}
