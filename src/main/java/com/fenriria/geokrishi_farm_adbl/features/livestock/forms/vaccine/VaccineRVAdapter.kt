/*
 * Shows Vaccine records as RecyclerView rows and sends taps on each row's delete and edit icons to
 * listener, with the row position and record. submitList keeps the caller's list by reference, so
 * deleteAtPosition later removes from that same list object. Both methods redraw every row with
 * notifyDataSetChanged.
 */
package com.fenriria.geokrishi_farm_adbl.features.livestock.forms.vaccine

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R

class VaccineRVAdapter(private var context: Context) :
    RecyclerView.Adapter<VaccineRVAdapter.ViewHolder>() {
    /**
     * Starts empty, so no rows show until submitList is called.
     */
    private var list = arrayListOf<Vaccine>()

    /**
     * Must be set before any delete or edit icon is tapped, because the click handlers dereference
     * it with !!.
     */
    var listener: OnVaccineListener? = null

    inner class ViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivEdit: AppCompatImageView = itemView.findViewById(R.id.ivEdit)
        var ivDelete: AppCompatImageView = itemView.findViewById(R.id.ivDelete)
        var tvVaccineDate: AppCompatTextView = itemView.findViewById(R.id.tvVaccineDate)
        var tvActivity: AppCompatTextView = itemView.findViewById(R.id.tvActivity)
        var tvVaccineName: AppCompatTextView = itemView.findViewById(R.id.tvVaccineName)
        var cvVaccine: CardView = itemView.findViewById(R.id.cvVaccine)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.vaccine_list_row, parent, false)
        return ViewHolder(view)
    }


    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val vaccine = list[position]
        // Puts the Nepali date in brackets before the other date: dateNepali A and date B show as
        // "(A)/B".
        holder.tvVaccineDate.text = "(${vaccine.dateNepali})/${vaccine.date}"
        holder.tvVaccineName.text = vaccine.vaccineName

        // Uses the position captured at bind time. deleteAtPosition's full refresh rebinds every
        // row, so later taps see the shifted positions.
        holder.ivDelete.setOnClickListener {
            listener!!.onDelete(position, vaccine)
        }

        holder.ivEdit.setOnClickListener {
            listener!!.onEdit(position,vaccine)
        }
    }

    fun submitList(list: ArrayList<Vaccine>) {
        this.list = list
        notifyDataSetChanged()

    }

    interface OnVaccineListener {
        fun onDelete(position: Int,vaccine:Vaccine)
        fun onEdit(position: Int,vaccine:Vaccine)
        fun onAI(position: Int,vaccine:Vaccine)
    }

    /**
     * position must lie in 0 until the list size, or removeAt throws IndexOutOfBoundsException.
     */
    fun deleteAtPosition(position: Int){
        list.removeAt(position)
        notifyDataSetChanged()
    }
}
