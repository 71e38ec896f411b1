/*
 * Shows a list of Goat herd records as cards in a RecyclerView, one count per animal category, and
 * passes taps on edit and delete to an OnGoatListener. submitList keeps the caller's list object
 * itself. deleteAtPosition removes from that same list. Both call notifyDataSetChanged, so every
 * row is rebound with current positions. A listener must be assigned before a row's edit or delete
 * icon is tapped.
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
import com.fenriria.geokrishi_farm_adbl.features.livestock.inventory.goat.Goat
import com.squareup.picasso.Picasso

class GoatRVAdapter(
    private var context: Context
) : RecyclerView.Adapter<GoatRVAdapter.ViewHolder>() {
    /**
     * Empty until submitList, so the RecyclerView shows no rows before then.
     */
    private var list: ArrayList<Goat> = ArrayList()
    /**
     * Dereferenced with !! in both click handlers, so it must be non-null by the time a row is
     * tapped.
     */
    var listener: OnGoatListener? = null

    /**
     * Looks up all the views once per holder; the ids must all be present in goat_list_row.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvBreed: AppCompatTextView
        var tvBreedingCascratedCount: AppCompatTextView
        var tvBreedingFemaleCount: AppCompatTextView
        var tvBreedingMaleCount: AppCompatTextView
        var tvBreedingMaleKidCount: AppCompatTextView
        var tvBreedingfemaleKidCount: AppCompatTextView
        var ivIcon: AppCompatImageView
        var ivDelete: AppCompatImageView
        var ivEdit: AppCompatImageView
        var cvGoat: CardView

        init {
            tvBreed = itemView.findViewById(R.id.tvBreed)
            tvBreedingCascratedCount =
                itemView.findViewById<AppCompatTextView>(R.id.tvBreedingCascratedCount)
            tvBreedingFemaleCount =
                itemView.findViewById<AppCompatTextView>(R.id.tvBreedingFemaleCount)
            tvBreedingMaleCount =
                itemView.findViewById<AppCompatTextView>(R.id.tvBreedingMaleCount)
            tvBreedingMaleKidCount =
                itemView.findViewById<AppCompatTextView>(R.id.tvBreedingMaleKidCount)
            tvBreedingfemaleKidCount =
                itemView.findViewById<AppCompatTextView>(R.id.tvBreedingfemaleKidCount)

            ivIcon = itemView.findViewById(R.id.ivIcon)
            ivDelete = itemView.findViewById(R.id.ivDelete)
            ivEdit = itemView.findViewById(R.id.ivEdit)

            cvGoat = itemView.findViewById(R.id.cvGoat)
        }
    }

    /**
     * The row is inflated against the parent for layout params but not attached; the RecyclerView
     * attaches it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.goat_list_row, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Every view is set on each bind because holders are reused across positions.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val goat = list[position]

        holder.tvBreed.text = goat.breedName
        // Appending an empty string only forces a String, so a count of 4 shows as "4".
        holder.tvBreedingCascratedCount.text = goat.castratedNumber.toString() + ""
        holder.tvBreedingFemaleCount.text = goat.femaleNumber.toString() + ""
        holder.tvBreedingMaleCount.text = goat.maleNumber.toString() + ""
        holder.tvBreedingfemaleKidCount.text = goat.femaleKidNumber.toString() + ""
        holder.tvBreedingMaleKidCount.text = goat.maleKidNumber.toString() + ""

        Picasso.get().load(R.drawable.goat).into(holder.ivIcon)
        // The lambda captures this bind's position; the full rebind after a deletion replaces it,
        // so the reported index stays in step with the list.
        holder.ivDelete.setOnClickListener {
            listener!!.onDelete(position, goat)
        }

        holder.ivEdit.setOnClickListener {
            listener!!.onEdit(position, goat)
        }
    }

    /**
     * Stores the reference, so later changes the caller makes to this list appear only after
     * another notify.
     */
    fun submitList(list: ArrayList<Goat>) {
        this.list = list
        notifyDataSetChanged()
    }

    /**
     * Removes from the shared list and rebinds every row; a position outside the list throws
     * IndexOutOfBoundsException.
     */
    fun deleteAtPosition(position: Int) {
        list.removeAt(position)
        notifyDataSetChanged()
    }

    /**
     * Unlike the cow listener, only edit and delete are reported; both get the position and the
     * Goat.
     */
    interface OnGoatListener {
        fun onEdit(position: Int, goat: Goat)
        fun onDelete(position: Int, goat: Goat)
    }
}
