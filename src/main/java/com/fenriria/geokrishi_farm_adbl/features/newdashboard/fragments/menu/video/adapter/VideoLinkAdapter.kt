/*
 * RecyclerView adapter over a fixed list of VideoLink items. It inflates card_video_link rows that
 * show both the title and the raw link text. Binding attaches a click handler that tries an
 * ACTION_VIEW intent and then notifies OnItemClick.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.video.adapter

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.video.dto.VideoLink
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils

/** The videos by title; a tap plays the video's link in the app that views it, then tells the listener. */
class VideoLinkAdapter(
    private val context: Context,
    private val list: ArrayList<VideoLink>,
    private val listener: OnItemClick
) : RecyclerView.Adapter<VideoLinkAdapter.ViewHolder>() {

    /**
     * Called after the open attempt on every tap, whether or not a link existed or an app opened
     * it.
     */
    interface OnItemClick {
        fun onItemClickData(item: VideoLink)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tvVideoTitle)
        val link: TextView = view.findViewById(R.id.tvVideoLink)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.card_video_link, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.title.text = item.title
        holder.link.text = item.link
        // The listener is set again on each bind and captures the item at the current position.
        holder.itemView.setOnClickListener {
            try {
                // A null or empty link skips the intent with no message; a toast appears only for
                // ActivityNotFoundException.
                if (!item.link.isNullOrEmpty()) context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.link)))
            } catch (e: ActivityNotFoundException) {
                ToastUtils.showToastMessage(context, context.getString(R.string.cant_move_ahead))
            }
            listener.onItemClickData(item)
        }
    }
}
