/*
 * Shows CSA activity information rows, each with a name, an HTML description, an optional tappable
 * image and an audio section with play, pause and stop buttons. Button taps go to
 * OnAudioSectionClick together with the row's item and button views, and playback itself is left
 * to that listener. The playing state is stored on the CSAActivityInfo items: markPlaying sets
 * isAudioPlaying, playCompleted sets the completion flags, and onBindViewHolder reads both flags
 * to decide whether play or pause is shown. Changes made by markPlaying appear only after the
 * adapter is next notified, for example by playCompleted.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.csa_category.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.fragment.dto.CSAActivityInfo
import com.fenriria.geokrishi_farm_adbl.utils.ImageUtils
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils

class CSAActivityInfoAdapter(
    private var context: Context,
    private var list: List<CSAActivityInfo>,
    private var listener: OnImageClick,
    private var audioListener: OnAudioSectionClick

) : RecyclerView.Adapter<CSAActivityInfoAdapter.ViewHolder>() {

    interface OnImageClick {
        fun onClick(imageUrl: String)
    }

    interface OnAudioSectionClick {
        fun onPlayAudioClick(item: CSAActivityInfo, playBtn: AppCompatImageView, pauseBtn:AppCompatImageView,stopBtn:AppCompatImageView)
        fun onPauseAudioClick(item: CSAActivityInfo, playBtn: AppCompatImageView, pauseBtn:AppCompatImageView,stopBtn:AppCompatImageView)
        fun onStopAudioClick(item: CSAActivityInfo, playBtn: AppCompatImageView, pauseBtn:AppCompatImageView,stopBtn:AppCompatImageView)
    }

    /**
     * The holder is inner so that its listeners can index the adapter's list by
     * absoluteAdapterPosition. Taps made while a change is pending (NO_POSITION) are dropped
     * before the list is indexed.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var tvCSAActivityInfoName: AppCompatTextView
        lateinit var tvCSAActivityInfoDescription: AppCompatTextView
        lateinit var ivCSAActivityInfoImage: AppCompatImageView
        lateinit var audioSectionLL: LinearLayout
        lateinit var ivPlayButton: AppCompatImageView
        lateinit var ivPauseButton: AppCompatImageView
        lateinit var ivStopButton: AppCompatImageView


        /**
         * Button listeners are attached once per holder, not on every bind, so each one looks up
         * its item by position at the moment of the tap.
         */
        init {
            context = itemView.context
            tvCSAActivityInfoName = itemView.findViewById(R.id.activityInfoName)
            tvCSAActivityInfoDescription = itemView.findViewById(R.id.activityInfoDescription)
            ivCSAActivityInfoImage = itemView.findViewById(R.id.activityInfoImage)
            audioSectionLL = itemView.findViewById(R.id.audioSectionLL)
            ivPlayButton = itemView.findViewById(R.id.ivPlayButton)
            ivPauseButton = itemView.findViewById(R.id.ivPauseButton)
            ivStopButton = itemView.findViewById(R.id.ivStopButton)


            ivPlayButton.setOnClickListener {
                val position = absoluteAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                audioListener.onPlayAudioClick(list[position],ivPlayButton, ivPauseButton,ivPauseButton)
            }

            ivPauseButton.setOnClickListener {
                val position = absoluteAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                audioListener.onPauseAudioClick(list[position],ivPlayButton, ivPauseButton,ivPauseButton)
            }

            ivStopButton.setOnClickListener {
                val position = absoluteAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                audioListener.onStopAudioClick(list[position],ivPlayButton, ivPauseButton,ivPauseButton)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.card_activity_info_csa, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    // Marks only the item with the selected id as playing.
    fun markPlaying(selectedItem: CSAActivityInfo) {
        for (item in list) {
            if (selectedItem.id == item.id) {
                item.isAudioPlaying = true
            }
            else {
                item.isAudioPlaying = false
            }
        }
    }

    /**
     * Marks the given item as completed and no longer playing, then rebinds every row so that its
     * play button is shown again. It changes the object it is passed, so the list's rows change
     * only if that object is one of the list's items.
     */
    fun playCompleted(selectedItem: CSAActivityInfo) {
        selectedItem.isAudioPlayedCompleted = true
        selectedItem.isAudioPlaying = false
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.tvCSAActivityInfoName.text = item.name

        // The description is parsed as HTML in compact mode, so markup such as paragraphs and line
        // breaks is rendered rather than shown as text.
        if (item.description != null) {
            holder.tvCSAActivityInfoDescription.text =
                HtmlCompat.fromHtml(
                    item.description!!,
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
        }


        // The audio controls are shown only for items whose audio is neither null nor empty.
        if (list[position].audio.isNullOrEmpty()) {
            holder.audioSectionLL.visibility = View.GONE
        }
        else {
            holder.audioSectionLL.visibility = View.VISIBLE
        }


        if (!item.image.isNullOrEmpty()) {
            holder.ivCSAActivityInfoImage.visibility = View.VISIBLE
            ImageUtils.load(context, item.image ?: "", holder.ivCSAActivityInfoImage)
            // The click listener is set on each bind so that the lambda captures this item's
            // image, which is known to be non-empty in this branch.
            holder.ivCSAActivityInfoImage.setOnClickListener {
                listener.onClick(item.image!!)

            }
        }
        else {
            // Rows without an image hide the image view; rows with one show it again.
            holder.ivCSAActivityInfoImage.visibility = View.GONE
        }

        // Exactly one of play and pause is visible: pause while the item is playing, play
        // otherwise. The stop button's visibility is never changed here.
        if (item.isAudioPlaying) {
            holder.ivPlayButton.visibility = View.GONE
            holder.ivPauseButton.visibility = View.VISIBLE

        }
        else {
            holder.ivPlayButton.visibility = View.VISIBLE
            holder.ivPauseButton.visibility = View.GONE
        }

        // A completed item shows this toast each time its row is bound, for example on the rebind
        // that playCompleted triggers with notifyDataSetChanged.
        if (item.isAudioPlayedCompleted) {
            ToastUtils.showToastMessage(context, "Audio is played completed. Thank you for listening to the end.")
        }

    }
}
