/*
 * Adapter over an in-memory list of dewormings. submitList replaces the list as a whole and
 * deleteAtPosition removes one entry. Each row's edit and delete icons report the row's current
 * position and its record to the listener.
 */
package com.fenriria.geokrishi_farm_adbl.features.livestock.forms.deworming

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R

/** The dewormings of an animal; edit and delete taps go to the listener. */
class DewormRVAdapter(private val context: Context) : RecyclerView.Adapter<DewormRVAdapter.ViewHolder>() {
    private var list = ArrayList<Deworm>()
    private var listener: OnDewormListener? = null

    interface OnDewormListener {
        fun onDelete(position: Int, deworm: Deworm)
        fun onEdit(position: Int, deworm: Deworm)
        fun onAI(position: Int, deworm: Deworm)
    }

    fun setListener(listener: OnDewormListener) {
        this.listener = listener
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvDewormDate: AppCompatTextView = itemView.findViewById(R.id.tvDewormDate)
        val tvMedicineName: AppCompatTextView = itemView.findViewById(R.id.tvMedicineName)
        val ivEdit: AppCompatImageView = itemView.findViewById(R.id.ivEdit)
        val ivDelete: AppCompatImageView = itemView.findViewById(R.id.ivDelete)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.deworm_list_row, parent, false))

    override fun getItemCount() = list.size

    /**
     * The click handlers read bindingAdapterPosition when tapped, not the position the row was
     * bound at, so they stay right after rows shift. The value is NO_POSITION (-1) while a row is
     * being removed.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val deworm = list[position]
        holder.tvDewormDate.text = "(${deworm.dateNepali})/${deworm.date}"
        holder.tvMedicineName.text = deworm.medicine
        holder.ivEdit.setOnClickListener { listener?.onEdit(holder.bindingAdapterPosition, deworm) }
        holder.ivDelete.setOnClickListener { listener?.onDelete(holder.bindingAdapterPosition, deworm) }
    }

    /**
     * Keeps the caller's list itself, not a copy, so a later deleteAtPosition also removes the
     * item from the caller's list.
     */
    fun submitList(list: ArrayList<Deworm>) {
        this.list = list
        notifyDataSetChanged()
    }

    /**
     * The position must be in range or removeAt throws; afterwards every row is redrawn, not just
     * the removed one.
     */
    fun deleteAtPosition(position: Int) {
        list.removeAt(position)
        notifyDataSetChanged()
    }
}
