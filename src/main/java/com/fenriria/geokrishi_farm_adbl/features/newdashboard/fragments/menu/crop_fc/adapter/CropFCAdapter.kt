/*
 * RecyclerView adapter that binds each CropFC to a card showing its name and photo. A tap passes
 * the CropFC captured at bind time, not a position, so the listener needs no list of its own.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.crop_fc.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.databinding.CardCropFcBinding
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.crop_fc.dto.CropFC
import com.fenriria.geokrishi_farm_adbl.utils.ImageUtils

/** The crops of the fertilizer calculator, with photo and name; a tap hands the crop to the listener. */
class CropFCAdapter(
    private val context: Context,
    private val list: List<CropFC>,
    private val listener: OnItemClick
) : RecyclerView.Adapter<CropFCAdapter.ViewHolder>() {

    interface OnItemClick {
        fun onItemClick(item: CropFC)
    }

    class ViewHolder(val binding: CardCropFcBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(CardCropFcBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.binding.tvCropName.text = item.name
        // The photo URL goes to ImageUtils.load as it is, including when it is null.
        ImageUtils.load(context, item.photo, holder.binding.ivPhoto)
        // The listener is on the card view cvCropFC rather than on itemView, so only taps on the
        // card count.
        holder.binding.cvCropFC.setOnClickListener { listener.onItemClick(item) }
    }
}
