/*
 * Shows a list of Cow records as cards in a RecyclerView and passes taps on each card's edit,
 * delete, AI, deworm and vaccine controls to a single OnCowListener. The caller hands over the
 * data with submitList, and the adapter then works directly on that list object. deleteAtPosition
 * removes from that same list. Each change calls notifyDataSetChanged, so every visible row is
 * rebound and its click handlers pick up fresh positions. The listener has to be set before any
 * row is tapped.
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
import com.fenriria.geokrishi_farm_adbl.features.livestock.inventory.cow.Cow
import com.squareup.picasso.Picasso

class CowRVAdapter(
    private var context: Context
) : RecyclerView.Adapter<CowRVAdapter.ViewHolder>() {
    /**
     * Starts empty, so getItemCount returns 0 until submitList runs; after that it is the caller's
     * own list object, not a copy.
     */
    private var list: ArrayList<Cow> = ArrayList()
    /**
     * Every click handler dereferences this with !!, so a tap while it is null throws a
     * NullPointerException.
     */
    var listener: OnCowListener? = null

    /**
     * Looks up every row view once when the holder is created, so binding only sets text and
     * listeners; each id must exist in cow_list_row or the non-null field assignment fails.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvBreed: AppCompatTextView
        var tvNameOrCode: AppCompatTextView
        var tvLastCalvingDate: AppCompatTextView
        var tvAge: AppCompatTextView
        var tvWeight: AppCompatTextView

        var ivIcon: AppCompatImageView
        var ivDelete: AppCompatImageView
        var ivEdit: AppCompatImageView

        var tvAI: AppCompatTextView
        var tvDeworm: AppCompatTextView
        var tvVaccine: AppCompatTextView

        var cvCow: CardView

        init {
            tvBreed = itemView.findViewById(R.id.tvBreed)
            tvNameOrCode = itemView.findViewById(R.id.tvNameOrCode)
            tvLastCalvingDate = itemView.findViewById(R.id.tvLastCalvingDate)
            tvAge = itemView.findViewById(R.id.tvAge)
            tvWeight = itemView.findViewById(R.id.tvWeight)

            ivIcon = itemView.findViewById(R.id.ivIcon)
            ivDelete = itemView.findViewById(R.id.ivDelete)
            ivEdit = itemView.findViewById(R.id.ivEdit)

            tvAI = itemView.findViewById(R.id.tvAI)
            tvDeworm = itemView.findViewById(R.id.tvDeworm)
            tvVaccine = itemView.findViewById(R.id.tvVaccine)

            cvCow = itemView.findViewById(R.id.cvCow)
        }
    }

    /**
     * Inflating with attachToRoot false leaves attaching the row to the RecyclerView, while still
     * using the parent's layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.cow_list_row, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The holder may be reused from another row, so every field and listener is set on each bind,
     * overwriting the old row's values.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val cow = list[position]
        holder.tvBreed.text = cow.breedName
        holder.tvNameOrCode.text = cow.name
        val lastCalvingDate = cow.lastCalvingDate
        // A null or empty date shows "-", and the Nepali date is then not shown at all.
        if (lastCalvingDate.isNullOrEmpty()) {
            holder.tvLastCalvingDate.text = "-"
        } else {
            // For example, lastCalvingDateNepali "A" and lastCalvingDate "B" display as "(A)/B".
            holder.tvLastCalvingDate.text =
                "(" + cow.lastCalvingDateNepali + ")/" + cow.lastCalvingDate
        }
        // For example, age 3 with an ageUnit of "years" gives "3 years".
        holder.tvAge.text = "${cow.age} ${cow.ageUnit}"
        holder.tvWeight.text = cow.weight.toString() + ""
        Picasso.get().load(R.drawable.cow).into(holder.ivIcon)
        // Each lambda captures the position and cow from this bind; the full rebind after
        // deleteAtPosition replaces them, so the next tap reports the current index.
        holder.ivDelete.setOnClickListener {
            listener!!.onDelete(position, cow)
        }

        holder.ivEdit.setOnClickListener {
            listener!!.onEdit(position, cow)
        }

        holder.tvAI.setOnClickListener {
            listener!!.onAI(position, cow)
        }
        holder.tvDeworm.setOnClickListener {
            listener!!.onDeworm(position, cow)
        }
        holder.tvVaccine.setOnClickListener {
            listener!!.onVaccine(position, cow)
        }
    }

    fun submitList(list: ArrayList<Cow>) {
        this.list = list
        notifyDataSetChanged()
    }

    /**
     * Removes from the shared list, which is also the caller's list, then rebinds all rows so the
     * positions captured in the click handlers shift down with it.
     */
    fun deleteAtPosition(position: Int) {
        list.removeAt(position)
        notifyDataSetChanged()
    }
    /**
     * Each callback gets both the adapter position, which the caller can pass back to
     * deleteAtPosition, and the Cow itself.
     */
    interface OnCowListener {
        fun onEdit(position: Int, cow: Cow)
        fun onDelete(position: Int, cow: Cow)
        fun onAI(position: Int, cow: Cow)
        fun onDeworm(position: Int, cow: Cow)
        fun onVaccine(position: Int, cow: Cow)
    }
}
