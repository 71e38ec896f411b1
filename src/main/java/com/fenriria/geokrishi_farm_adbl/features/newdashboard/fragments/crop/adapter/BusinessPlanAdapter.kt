/*
 * Lists the farmer's added crops as cards and forwards four row actions to the Listener: open,
 * fertilizer calculator, edit and delete. The list is either replaced whole by submitList or
 * changed one row at a time by notifyChange, for example after an edit reported together with its
 * position. Click listeners are set once per ViewHolder in init. They look up the crop by the
 * holder's current adapter position at tap time, so a recycled holder reports the crop it now
 * shows.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.crop.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.FarmerAddedCrop
import com.fenriria.geokrishi_farm_adbl.utils.DateUtils
import com.fenriria.geokrishi_farm_adbl.utils.ImageUtils

/** The farmer's crops on the "My plan" tab: name, farm, area and plantation date, with the row's actions. */
class BusinessPlanAdapter(private val listener: Listener) : RecyclerView.Adapter<BusinessPlanAdapter.ViewHolder>() {

    interface Listener {
        fun onDetail(crop: FarmerAddedCrop)
        fun onFertilizerCalculator(crop: FarmerAddedCrop)
        fun onEdit(position: Int, crop: FarmerAddedCrop)
        fun onDelete(crop: FarmerAddedCrop)
    }

    private var list: ArrayList<FarmerAddedCrop> = ArrayList()

    fun submitList(list: ArrayList<FarmerAddedCrop>) {
        this.list = list
        notifyDataSetChanged()
    }

    /**
     * Replaces the stored crop at position and redraws only that row. The position must lie within
     * the list, or the set throws IndexOutOfBoundsException; onEdit supplies such a position for
     * this.
     */
    fun notifyChange(position: Int, crop: FarmerAddedCrop) {
        list[position] = crop
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.card_business_plan, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val crop = list[position]
        val context = holder.itemView.context
        holder.tvCropName.text = crop.name
        holder.tvFarmName.text = crop.farmName
        // Any unit other than exactly "Ropani", including null, gets the biga label.
        val unit = context.getString(if (crop.landMeasurementUnit == "Ropani") R.string.ropani else R.string.biga)
        // Three parts joined by dashes, with nulls shown as 0. For example, a=2, b=null, c=5 with
        // unit Ropani shows "2-0-5" followed by the ropani label.
        holder.tvArea.text = "${crop.a ?: 0}-${crop.b ?: 0}-${crop.c ?: 0} $unit"
        // The Nepali date, reformatted by DateUtils, is preferred. When it is null, plantationDate
        // is shown exactly as stored.
        holder.tvPlantationDate.text =
            crop.nepaliPlantationDate?.let { DateUtils.changeToNepaliFormatDate(it) } ?: crop.plantationDate
        ImageUtils.load(context, crop.photo, holder.ivCrop)
    }

    /**
     * Declared inner so the click handlers in init can read the adapter's current list and its
     * listener.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvCropName: AppCompatTextView = itemView.findViewById(R.id.tvCropName)
        val tvFarmName: AppCompatTextView = itemView.findViewById(R.id.tvFarmName)
        val tvArea: AppCompatTextView = itemView.findViewById(R.id.tvArea)
        val tvPlantationDate: AppCompatTextView = itemView.findViewById(R.id.tvPlantationDate)
        val ivCrop: AppCompatImageView = itemView.findViewById(R.id.ivCrop)

        init {
            itemView.setOnClickListener { listener.onDetail(list[adapterPosition]) }
            itemView.findViewById<View>(R.id.tvFertilizerCal).setOnClickListener { listener.onFertilizerCalculator(list[adapterPosition]) }
            itemView.findViewById<View>(R.id.ivEdit).setOnClickListener { listener.onEdit(adapterPosition, list[adapterPosition]) }
            itemView.findViewById<View>(R.id.ivDelete).setOnClickListener { listener.onDelete(list[adapterPosition]) }
        }
    }
}
