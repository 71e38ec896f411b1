/*
 * Shows a farmer's farms as cards in a RecyclerView, with each card holding a nested vertical list
 * of that farm's crops. onBindViewHolder fills the farm name and area, then gives the card's inner
 * RecyclerView a new CropDetailAdapter built from the farm's croplist. Button taps on farm cards
 * go to OnFarmItemClick, and taps on crop rows go to OnCropItemClick. The inner classes share the
 * adapters' context fields: each view holder overwrites the context of the adapter that encloses
 * it.
 */
package com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.dto.FarmerDetail.Farmlist
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.dto.FarmerDetail.Farmlist.Croplist
import com.fenriria.geokrishi_farm_adbl.utils.DateUtils

/**
 * Binds a mutable list of Farmlist items; the context passed in is replaced by a view's context as
 * soon as the first holder is created.
 */
class FarmerDetailAdapter
    (
    var context: Context,
    var list:MutableList<Farmlist>,
    private val listenerCrop: OnCropItemClick,
    private val listenerFarm: OnFarmItemClick
) :
    RecyclerView.Adapter<FarmerDetailAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // This writes the outer adapter's shared context, which onBindViewHolder later hands
            // to the nested LinearLayoutManager and CropDetailAdapter.
            context = itemView.context
        }
        lateinit var tvFarmName: TextView
        lateinit var tvFamrArea: TextView
        lateinit var ivDeleteFarm: ImageView
        lateinit var ivEditFarm: ImageView
        lateinit var cropRecyclerView: RecyclerView

        init {
            tvFarmName = itemView.findViewById(R.id.tv_farmName)
            tvFamrArea = itemView.findViewById(R.id.tv_farmArea)
            ivDeleteFarm = itemView.findViewById(R.id.deleteFarmBtn)
            ivEditFarm = itemView.findViewById(R.id.editFarmBtn)
            cropRecyclerView = itemView.findViewById(R.id.cropFarmRecyclerView)
            // The delete button is reported through onItemClickData
            ivDeleteFarm.setOnClickListener {
                // adapterPosition is read when the tap happens rather than when the holder is
                // built, so a recycled row reports the farm it currently shows.
                listenerFarm.onItemClickData(list[adapterPosition])
            }
            ivEditFarm.setOnClickListener {
                listenerFarm.onItemEditFarmClickData(list[adapterPosition])
            }
        }

    }
    // Callbacks for the two farm-card buttons, each receiving the tapped Farmlist.
    interface OnFarmItemClick {
        fun onItemClickData(item: Farmlist)
        fun onItemEditFarmClickData(item: Farmlist)
    }
    // Callbacks for the five tappable parts of a crop row, each receiving the tapped Croplist.
    interface OnCropItemClick {
        fun onItemClickData(item: Croplist)
        fun onItemEditCropClickData(item: Croplist)
        fun onItemFarmerDiaryCropClickData(item: Croplist)
        fun onItemCultivationGuideCropClickData(item: Croplist)
        fun onItemFertilizerDetailCropClickData(item: Croplist)
    }

    // attachToRoot is false because RecyclerView attaches the inflated card itself, while the
    // parent is still used for layout params.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.card_farmer_farm, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // toString turns a null locationName into the text "null", and capitalize upper-cases only
        // the first character, so "riverside plot" becomes "Riverside plot".
        holder.tvFarmName.text = list[position].locationName.toString().capitalize()
        // Appends the unit to the stored area, so "250" displays as "250 sq.m".
        holder.tvFamrArea.text = list[position].area + " " + "sq.m"
        // When croplist is null the nested list's adapter is cleared, so a recycled row shows no
        // crops.
        list[position].croplist?.let {
            // The layout manager is set again on every bind, because a recycled card may have come
            // from a farm whose adapter was cleared.
            holder.cropRecyclerView.layoutManager =
                LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
            holder.cropRecyclerView.setHasFixedSize(true)

            // A fresh adapter is built for each bind, so the crop rows always reflect the current
            // farm's croplist.
            val cropAdapter =
                CropDetailAdapter(
                    context,
                    it
                )
            holder.cropRecyclerView.adapter = cropAdapter
            cropAdapter.notifyDataSetChanged()
        } ?: run { holder.cropRecyclerView.adapter = null }
    }

    // Declared inner so its holders can reach the outer adapter's listenerCrop and forward crop
    // taps to the same listener for every farm card.
    inner class CropDetailAdapter(
        private var context: Context,
        private val cropList: List<Croplist>
    ) :
        RecyclerView.Adapter<CropDetailAdapter.ViewHolder>() {
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            init {
                // Here context resolves to this nested adapter's own field, not the outer
                // adapter's.
                context = itemView.context
            }
            lateinit var tv_cropName: TextView
            lateinit var tv_cropArea: TextView
            lateinit var tv_cropPlantationDate: TextView
            lateinit var tv_cropHarvestingDate: TextView
            lateinit var tv_cropFarmerDiary:TextView
            lateinit var tv_cropFertilizerDetails :TextView
            lateinit var tv_cultivationGuide :TextView
            lateinit var iv_editBtn : ImageView
            lateinit var iv_deleteBtn : ImageView
            init {
                tv_cropName = itemView.findViewById(R.id.tv_cropName)
                tv_cropArea = itemView.findViewById(R.id.cropArea)
                tv_cropPlantationDate = itemView.findViewById(R.id.cropPlantationDate)
                tv_cropHarvestingDate = itemView.findViewById(R.id.cropHarvestingDate)
                tv_cropFarmerDiary = itemView.findViewById(R.id.farmerDiaryDetails)
                tv_cropFertilizerDetails = itemView.findViewById(R.id.fertilizerDetail)
                tv_cultivationGuide = itemView.findViewById(R.id.cultivationGuide)
                iv_editBtn = itemView.findViewById(R.id.editCropBtn)
                iv_deleteBtn = itemView.findViewById(R.id.deleteCropBtn)

                // The delete button is reported through onItemClickData
                iv_deleteBtn.setOnClickListener {
                    // The index is into this nested adapter's cropList, so the callback gets a
                    // crop of the farm whose card was tapped.
                    listenerCrop.onItemClickData(cropList[adapterPosition])
                }

                iv_editBtn.setOnClickListener {
                    listenerCrop.onItemEditCropClickData(cropList[adapterPosition])
                }

                tv_cropFarmerDiary.setOnClickListener {
                    listenerCrop.onItemFarmerDiaryCropClickData(cropList[adapterPosition])
                }

                tv_cropFertilizerDetails.setOnClickListener {
                    listenerCrop.onItemFertilizerDetailCropClickData(cropList[adapterPosition])
                }

                tv_cultivationGuide.setOnClickListener {
                    listenerCrop.onItemCultivationGuideCropClickData(cropList[adapterPosition])
                }
            }

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.card_farmer_crop, parent, false)
            return ViewHolder(view)
        }

        override fun getItemCount(): Int {
            return cropList.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // cropName must be non-null, because the !! throws a NullPointerException before the
            // row is shown.
            holder.tv_cropName.text = cropList[position].cropName!!.capitalize()
            holder.tv_cropArea.text = cropList[position].cropArea.toString()
            // plantationDate must also be non-null, and its displayed format comes entirely from
            // DateUtils.dateFormatEnglish.
            holder.tv_cropPlantationDate.text = DateUtils.dateFormatEnglish(cropList[position].plantationDate!!)
        }
    }
}
