/*
 * Shows a list of buffalo as RecyclerView rows, one inflated card per animal. Each bind fills the
 * row's text fields from the Buffalo at that position and routes the row's delete, edit, AI,
 * deworm and vaccine taps to OnBuffaloListener. The row's position and animal go with each tap.
 * The list is replaced through submitList or shortened through deleteAtPosition, and both redraw
 * every row.
 */
package com.fenriria.geokrishi_farm_adbl.features.livestock.plan.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.livestock.inventory.buffalo.Buffalo
import com.squareup.picasso.Picasso

class BuffaloRVAdapter(private val context: Context) : RecyclerView.Adapter<BuffaloRVAdapter.ViewHolder>(){

    /**
     * Holds the caller's list by reference, so deleteAtPosition also removes the item from the
     * list passed to submitList.
     */
    private var list = ArrayList<Buffalo>()

    /**
     * Must be set before any row is tapped, because every click handler dereferences it with !!.
     */
    var listener:OnBuffaloListener? = null

    interface OnBuffaloListener{
        fun onDelete(position:Int, buffalo: Buffalo)
        fun onEdit(position:Int, buffalo: Buffalo)
        fun onAI(position:Int, buffalo: Buffalo)
        fun onDeworm(position:Int, buffalo: Buffalo)
        fun onVaccine(position:Int, buffalo: Buffalo)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.buffalo_list_row,parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val buffalo = list[position]
        holder.tvBreed.text = buffalo.breedName
        holder.tvNameOrCode.text = buffalo.name
        // A null or empty Gregorian date shows "-"; otherwise the row shows the Nepali date in
        // brackets, then a slash, then the Gregorian date.
        if(buffalo.lastCalvingDate.isNullOrEmpty()) holder.tvLastCalvingDate.text = "-"
        else holder.tvLastCalvingDate.text = "(${buffalo.lastCalvingDateNepali})/${buffalo.lastCalvingDate}"
        holder.tvAge.text = "${buffalo.age}"
        holder.tvWeight.text = "${buffalo.weight}"
        Picasso.get().load(R.drawable.buffalo).into(holder.ivIcon)
        // The position captured here is only current until the list changes; the full refresh in
        // deleteAtPosition rebinds every row so later taps report updated positions.
        holder.ivDelete.setOnClickListener { listener!!.onDelete(position,buffalo) }
        holder.ivEdit.setOnClickListener { listener!!.onEdit(position, buffalo) }
        holder.tvAI.setOnClickListener { listener!!.onAI(position, buffalo) }
        holder.tvDeworm.setOnClickListener { listener!!.onDeworm(position, buffalo) }
        holder.tvVaccine.setOnClickListener { listener!!.onVaccine(position, buffalo) }
    }

    fun submitList(list: ArrayList<Buffalo>){
        this.list = list
        notifyDataSetChanged()
    }
    /**
     * Throws if position is outside the list.
     */
    fun deleteAtPosition(position:Int){
        list.removeAt(position)
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvBreed: AppCompatTextView = itemView.findViewById(R.id.tvBreed)
        var tvNameOrCode: AppCompatTextView = itemView.findViewById(R.id.tvNameOrCode)
        var tvLastCalvingDate: AppCompatTextView = itemView.findViewById(R.id.tvLastCalvingDate)
        var tvAge: AppCompatTextView = itemView.findViewById(R.id.tvAge)
        var tvWeight: AppCompatTextView = itemView.findViewById(R.id.tvWeight)
        var ivIcon: AppCompatImageView = itemView.findViewById(R.id.ivIcon)
        var ivDelete: AppCompatImageView = itemView.findViewById(R.id.ivDelete)
        var ivEdit: AppCompatImageView = itemView.findViewById(R.id.ivEdit)
        var tvAI: AppCompatTextView = itemView.findViewById(R.id.tvAI)
        var tvDeworm: AppCompatTextView = itemView.findViewById(R.id.tvDeworm)
        var tvVaccine: AppCompatTextView = itemView.findViewById(R.id.tvVaccine)
        var cvBuffalo: CardView = itemView.findViewById(R.id.cvBuffalo)

    }

}
