/*
 * Lists farms in farm_row rows showing a name and an area text. The click handler is set once per
 * row in the ViewHolder; it looks up the farm at the row's current adapter position and passes it
 * to the optional listener.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.schedule.newschedule.suscribecropupdate.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Farm

/** The farmer's farms to pick from: name and area; a tap hands the farm to the listener. */
class FarmRVAdapter(private val list: List<Farm>, private val listener: FarmListener?) :
    RecyclerView.Adapter<FarmRVAdapter.ViewHolder>() {

    interface FarmListener {
        fun onFarmSelected(farm: Farm)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.farm_row, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val farm = list[position]
        holder.tvFarmName.text = farm.name
        // The area is the three parts joined by dashes, then the unit, with null parts shown as 0.
        // Example: a=1, b=5, c=null and a null unit give "1-5-0 " with a trailing space.
        holder.tvFarmArea.text = "${farm.a ?: 0}-${farm.b ?: 0}-${farm.c ?: 0} ${farm.landMeasurementType.orEmpty()}"
    }

    /**
     * Declared inner so that the click handler can read the adapter's list and listener.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvFarmName: AppCompatTextView = itemView.findViewById(R.id.tvFarmName)
        val tvFarmArea: AppCompatTextView = itemView.findViewById(R.id.tvFarmArea)

        init {
            itemView.setOnClickListener { listener?.onFarmSelected(list[adapterPosition]) }
        }
    }
}
