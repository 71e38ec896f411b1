/*
 * Shows a fixed list of ExpenseHeading items, each with its name and photo in a pick_row, and
 * reports a tapped heading to the listener. A null listener leaves taps without effect. The list
 * is never changed here, so new headings need a new adapter.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.diary.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.ExpenseHeading
import com.fenriria.geokrishi_farm_adbl.utils.ImageUtils

/** The expense headings (what money was spent on) to pick from, with their pictures. */
class DiaryExpenseHeadingAdapter(private val list: List<ExpenseHeading>, private val listener: DiaryExpenseListener?) :
    RecyclerView.Adapter<DiaryExpenseHeadingAdapter.ViewHolder>() {

    interface DiaryExpenseListener {
        fun onItemSelected(item: ExpenseHeading)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.pick_row, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvName.text = list[position].name
        ImageUtils.load(holder.itemView.context, list[position].photo, holder.ivPhoto)
    }

    /**
     * One click listener is set per holder at creation and reused for every row that holder is
     * bound to.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: AppCompatTextView = itemView.findViewById(R.id.tvPickName)
        val ivPhoto: AppCompatImageView = itemView.findViewById(R.id.ivPickPhoto)

        init {
            // adapterPosition is read at click time, so the heading matches the row the holder
            // shows now, not the one it first showed.
            itemView.setOnClickListener { listener?.onItemSelected(list[adapterPosition]) }
        }
    }
}
