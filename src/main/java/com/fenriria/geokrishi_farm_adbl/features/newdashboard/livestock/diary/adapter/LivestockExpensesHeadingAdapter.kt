/*
 * Lists expense headings as cards showing a name and a photo, and reports a tapped card to the
 * listener. The adapter keeps the caller's list as its backing list, and both submitting a list
 * and setting a checked position redraw every row with notifyDataSetChanged.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.diary.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.diary.dto.LivestockExpensesHeading
import com.fenriria.geokrishi_farm_adbl.utils.ImageUtils

class LivestockExpensesHeadingAdapter(
    private val context: Context,
    private val listener: LivestockExpensesHeadingListener,
) : RecyclerView.Adapter<LivestockExpensesHeadingAdapter.ViewHolder>() {
    private var list = arrayListOf<LivestockExpensesHeading>()
    /**
     * -1 means no heading is checked; only non-negative values replace it.
     */
    private var checkedPosition = -1

    interface LivestockExpensesHeadingListener {
        fun onItemSelected(item: LivestockExpensesHeading)
    }

    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var tvTitle: AppCompatTextView
        var ivPhoto: AppCompatImageView

        init {
            tvTitle = itemView.findViewById(R.id.tvExpenseHeading)
            ivPhoto = itemView.findViewById(R.id.ivPhoto)

            itemView.setOnClickListener {
                // The position is looked up at click time, so the item passed to the listener
                // comes from the held list as it is now.
                val position = absoluteAdapterPosition
                val item = list[position]
                listener.onItemSelected(item)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.card_livestock_expenses_heading, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.tvTitle.text = item.name
        ImageUtils.load(context, item.photo, holder.ivPhoto)
    }

    fun submitList(list: ArrayList<LivestockExpensesHeading>) {
        // Clears the held list without checking identity. If the caller passes the same instance
        // again, that list is emptied and the adapter ends with no rows. If a different list is
        // passed, the caller's previous list object also loses its contents.
        this.list.clear()
        this.list = list
        notifyDataSetChanged()
    }

    fun setCheckedPosition(position: Int) {
        // A negative position returns early, with no redraw.
        if (position < 0)
            return
        this.checkedPosition = position

        notifyDataSetChanged()
    }
}
