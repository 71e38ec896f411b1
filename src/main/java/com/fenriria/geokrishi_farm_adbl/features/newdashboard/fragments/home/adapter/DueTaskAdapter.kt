/*
 * Binds a whole list of DueTask items to carousel cards and reports taps through an optional
 * DueTaskListener. A tap on a card asks for that task's detail, and a tap on the arrow asks the
 * host to move to the following position. submitList replaces the list entirely and redraws every
 * card. The listener can be set at any time, and taps made before it is set do nothing.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.dto.DueTask
import com.fenriria.geokrishi_farm_adbl.utils.ImageUtils

/** The due tasks as cards of a carousel; a card opens its task, its arrow moves to the next card. */
class DueTaskAdapter(private val context: Context) : RecyclerView.Adapter<DueTaskAdapter.ViewHolder>() {

    interface DueTaskListener {
        fun onDetail(dueTask: DueTask)
        fun onMovePage(position: Int)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.ivDueTask)
        val name: TextView = view.findViewById(R.id.tvDueTaskName)
        val crop: TextView = view.findViewById(R.id.tvDueTaskCrop)
        val next: View = view.findViewById(R.id.ivDueTaskNext)
    }

    private val list = ArrayList<DueTask>()
    private var listener: DueTaskListener? = null

    fun setListener(listener: DueTaskListener) {
        this.listener = listener
    }

    fun submitList(tasks: List<DueTask>) {
        list.clear()
        list.addAll(tasks)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.card_due_task, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val task = list[position]
        holder.name.text = task.name
        holder.crop.text = task.cropName
        ImageUtils.load(context, task.image, holder.image)
        // The last card has no card after it, so its arrow is made invisible but keeps its space.
        // With 3 tasks, positions 0 and 1 show the arrow and position 2 does not.
        holder.next.visibility = if (position < list.size - 1) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener { listener?.onDetail(task) }
        // bindingAdapterPosition is read when the arrow is tapped, not when the card is bound, so
        // the target stays correct if the holder has moved since binding.
        holder.next.setOnClickListener { listener?.onMovePage(holder.bindingAdapterPosition + 1) }
    }
}
