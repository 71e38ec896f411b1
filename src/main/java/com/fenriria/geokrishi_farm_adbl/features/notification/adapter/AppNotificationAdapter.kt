/*
 * Binds AppNotification items to rows inflated from app_notification_row, showing the title, a
 * tag-stripped body, the date, two icons and a background that depends on whether the item was
 * seen. Taps on a row or its delete icon go to the AppNotificationListener with the row's position
 * and item. The host fills the adapter with submitList, removes items with deleteList and redraws
 * one row with updateList. All three work on the single list field that getItemCount and
 * onBindViewHolder read.
 */
package com.fenriria.geokrishi_farm_adbl.features.notification.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.firebase.AppNotification
import com.fenriria.geokrishi_farm_adbl.utils.ImageUtils
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import timber.log.Timber

class AppNotificationAdapter(
    private val context: Context,
    private val listener: AppNotificationListener
) : RecyclerView.Adapter<AppNotificationAdapter.ViewHolder>() {
    /**
     * Starts empty, so no rows show until submitList is called.
     */
    private var list = ArrayList<AppNotification>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.app_notification_row, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val appNotification = list[position]
        holder.tvTitle.text = appNotification.title.toString() + ""
        holder.tvDescription.text =
            appNotification.body?.replace("\\u003c", "<")?.replace("\\u003e", ">")
                ?.replace("&nbsp;", "")?.replace("<[^>]*>".toRegex(), "") + ""
        Timber.v("Description of CropHeath : ${appNotification.body}")

        holder.tvPostedOn.text = appNotification.date
        // A small icon URL is loaded through ImageUtils, and if that call throws, a toast is
        // shown. With no URL, the ic_geo_krishi mipmap is used.
        if (!appNotification.smallIconUrl.isNullOrEmpty()) {
            try {
                ImageUtils.load(
                    context,
                    appNotification.smallIconUrl,
                    holder.ivNotificationSmallIcon
                )
            } catch (ex: Exception) {
                ToastUtils.showToastMessage(
                    context,
                    context.resources.getString(R.string.cant_load_circular_image)
                )
            }
        } else {
            Picasso.get().load(R.mipmap.ic_geo_krishi).into(holder.ivNotificationSmallIcon)
        }

        // Makes the same URL-or-mipmap choice for the large icon, without the toast on failure.
        if (!appNotification.largeIconUrl.isNullOrEmpty()) {
            ImageUtils.load(context, appNotification.largeIconUrl, holder.ivNotificationType)
        } else {
            Picasso.get().load(R.mipmap.ic_geo_krishi).into(holder.ivNotificationType)
        }

        // Both callbacks get the position from this bind together with the item, and the host
        // handles selection and deletion.
        holder.llNotification.setOnClickListener {
            listener.onSelect(position, appNotification)
        }

        holder.ivNotificationDelete.setOnClickListener {
            listener.onDelete(position, appNotification)
        }

        // Seen items get a white card and unseen ones get R.color.background.
        if (appNotification.seen!!) {
            holder.cvNotification.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )
        } else {
            holder.cvNotification.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.background
                )
            )
        }
    }

    /**
     * Looks up every row view once when the holder is created, so binding only sets values.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTitle: AppCompatTextView = itemView.findViewById(R.id.tvTitle)
        var tvPostedOn: AppCompatTextView = itemView.findViewById(R.id.tvPostedOn)
        var tvDescription: AppCompatTextView = itemView.findViewById(R.id.tvDescription)
        var ivNotificationType: AppCompatImageView =
            itemView.findViewById(R.id.ivNotificationType)
        var ivNotificationDelete: AppCompatImageView =
            itemView.findViewById(R.id.ivNotificationDelete)
        var ivNotificationSmallIcon: CircleImageView =
            itemView.findViewById(R.id.ivNotificationSmallIcon)
        var llNotification: LinearLayoutCompat = itemView.findViewById(R.id.llNotification)
        var cvNotification: CardView = itemView.findViewById(R.id.cvNotification)
    }

    /**
     * Removes the first element equal to the given item and then refreshes all rows. If nothing
     * matches, the list is unchanged.
     */
    fun deleteList(appNotification: AppNotification) {
        list.remove(appNotification)
        notifyDataSetChanged()
    }

    /**
     * Only signals that the row at index changed. The rebind reads list[index], so any change must
     * already be on that item.
     */
    fun updateList(index: Int, appNotification: AppNotification) {
        notifyItemChanged(index, appNotification)
    }

    /**
     * Keeps the caller's list object itself. A different previous list is cleared first, so a
     * caller still holding it sees it empty. Passing the same list again only refreshes all rows.
     */
    fun submitList(list: ArrayList<AppNotification>) {
        if (this.list !== list) this.list.clear()
        this.list = list
        notifyDataSetChanged()
    }

    /**
     * Callbacks the adapter raises from row taps, each with the position recorded at bind time.
     */
    interface AppNotificationListener {
        fun onSelect(position: Int, appNotification: AppNotification)
        fun onDelete(position: Int, appNotification: AppNotification)
    }

}
