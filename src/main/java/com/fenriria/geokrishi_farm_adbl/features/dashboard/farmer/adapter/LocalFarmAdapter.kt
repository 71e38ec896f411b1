/*
 * Shows the farmer's locally stored farms as expandable cards in a RecyclerView. Each row is
 * inflated from card_farmer_farm and bound to one Farm, with the soil, temperature and rainfall
 * cards collapsed. Tapping the arrow expands or collapses them, and the delete and edit icons pass
 * the row's Farm to the OnFarmItemClick listener. The list is read by position both when binding
 * and inside the click handlers, so it must stay in step with what the RecyclerView shows.
 */
package com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Farm

/**
 * context is a var because each ViewHolder overwrites it with its own item view's context, and
 * onBindViewHolder reads that field when loading strings and drawables.
 */
class LocalFarmAdapter(
    private var context: Context,
    private val list: List<Farm>,
    private val listener: OnFarmItemClick
) : RecyclerView.Adapter<LocalFarmAdapter.ViewHolder>() {
    /**
     * Callback the hosting screen implements to act on a farm chosen in the list.
     */
    interface OnFarmItemClick {
        /**
         * Called by the delete icon's click handler with the Farm at the clicked row.
         */
        fun onItemClickData(item: Farm)
        /**
         * Called by the edit icon's click handler with the Farm at the clicked row.
         */
        fun onItemEditFarmClickData(item: Farm)
    }

    /**
     * Inner class so the click handlers can reach the adapter's list, listener and context.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        lateinit var tvFarmName: AppCompatTextView
        lateinit var ivDeleteFarm: ImageView
        lateinit var ivEditFarm: ImageView
        lateinit var ivExpanse: ImageView
        lateinit var cardChemicalComposition: CardView
        lateinit var cardTemperatureDetails: CardView
        lateinit var cardRainFallDetails: CardView
        lateinit var tvFarmArea: AppCompatTextView
        lateinit var tvElevation: AppCompatTextView
        lateinit var tvSlope: AppCompatTextView
        lateinit var tvAspectMap: AppCompatTextView
        lateinit var tvSunshineTime: AppCompatTextView
        lateinit var tvParentSoil: AppCompatTextView
        lateinit var tvSunShineHour: AppCompatTextView
        lateinit var tvPh: AppCompatTextView
        lateinit var tvZn: AppCompatTextView
        lateinit var tvK2O: AppCompatTextView
        lateinit var tvClay: AppCompatTextView
        lateinit var tvP2o5: AppCompatTextView
        lateinit var tvSand: AppCompatTextView
        lateinit var tvBoron: AppCompatTextView
        lateinit var tvTotalNitrogen: AppCompatTextView
        lateinit var tvMaximumTemperature: AppCompatTextView
        lateinit var tvMinimumTemperature: AppCompatTextView
        lateinit var tvMaximumRainfall: AppCompatTextView
        lateinit var tvMinimumRainfall: AppCompatTextView

        /**
         * Each view is looked up once when the holder is created, so rebinding a recycled row
         * needs no view-tree search; this block must run before the next one, which reads these
         * lateinit fields and would throw if they were still unset.
         */
        init {
            tvFarmName = itemView.findViewById(R.id.farmName)
            ivDeleteFarm = itemView.findViewById(R.id.deleteFarmBtn)
            ivEditFarm = itemView.findViewById(R.id.editFarmBtn)
            ivExpanse = itemView.findViewById(R.id.ivExpanse)
            cardChemicalComposition = itemView.findViewById(R.id.chemicalCompositionCard)
            cardTemperatureDetails = itemView.findViewById(R.id.temperatureDetailCard)
            cardRainFallDetails = itemView.findViewById(R.id.rainfallDetailCard)
            tvFarmArea = itemView.findViewById(R.id.area)
            tvElevation = itemView.findViewById(R.id.elevation)
            tvSlope = itemView.findViewById(R.id.slope)
            tvAspectMap = itemView.findViewById(R.id.aspect)
            tvSunshineTime = itemView.findViewById(R.id.sunShineTime)
            tvParentSoil = itemView.findViewById(R.id.parentSoil)
            tvSunShineHour = itemView.findViewById(R.id.sunShineHour)
            tvPh = itemView.findViewById(R.id.phValue)
            tvZn = itemView.findViewById(R.id.znValue)
            tvK2O = itemView.findViewById(R.id.k2oValue)
            tvClay = itemView.findViewById(R.id.clay)
            tvP2o5 = itemView.findViewById(R.id.p2o5Value)
            tvSand = itemView.findViewById(R.id.sandValue)
            tvBoron = itemView.findViewById(R.id.boronValue)
            tvTotalNitrogen = itemView.findViewById(R.id.totalNitrogenValue)
            tvMaximumTemperature = itemView.findViewById(R.id.maximumTemperature)
            tvMinimumTemperature = itemView.findViewById(R.id.minimumTemperature)
            tvMaximumRainfall = itemView.findViewById(R.id.maximumRainFall)
            tvMinimumRainfall = itemView.findViewById(R.id.minimumRainFall)
        }

        init {
            // From here on, resource lookups in both the holder and onBindViewHolder use the
            // context of the most recently created row view.
            context = itemView.context
            context = itemView.context
            // absoluteAdapterPosition is read at click time, not captured at creation, because a
            // recycled holder shows a different farm than the one it was created for.
            ivDeleteFarm.setOnClickListener {
                val position = absoluteAdapterPosition
                listener.onItemClickData(list[position])
            }
            ivEditFarm.setOnClickListener {
                val position = absoluteAdapterPosition
                listener.onItemEditFarmClickData(list[position])
            }
            // Expanded state is not stored per farm; it lives only in the views, so
            // onBindViewHolder collapses a row whenever it is rebound.
            ivExpanse.setOnClickListener {
                val position = absoluteAdapterPosition
                val farm = list[position]
                // The chemical-composition card's visibility serves as the expanded flag, since
                // the expand and collapse branches always set that card.
                if (cardChemicalComposition.visibility != View.VISIBLE) {
                    cardChemicalComposition.visibility = View.VISIBLE
                    cardTemperatureDetails.visibility = View.VISIBLE
                    cardRainFallDetails.visibility = View.VISIBLE
                    ivExpanse.setImageDrawable(context.getDrawable(R.drawable.ic_arrow_up_24))
                    // A card is hidden only when both of its values are null or empty, e.g.
                    // maxTemp "30" with minTemp null keeps the temperature card shown, with "-" as
                    // the minimum.
                    if(farm.maxTemp.isNullOrEmpty() && farm.minTemp.isNullOrEmpty())
                        cardTemperatureDetails.setVisibility(View.GONE)
                    else
                        cardTemperatureDetails.setVisibility(View.VISIBLE)
                    if(farm.maxRainfall.isNullOrEmpty() && farm.minRainfall.isNullOrEmpty())
                        cardRainFallDetails.setVisibility(View.GONE)
                    else
                        cardRainFallDetails.setVisibility(View.VISIBLE)
                } else {
                    // Collapsing hides all three cards regardless of their data and swaps back to
                    // the down arrow.
                    cardChemicalComposition.visibility = View.GONE
                    cardTemperatureDetails.visibility = View.GONE
                    cardRainFallDetails.visibility = View.GONE
                    ivExpanse.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            context.resources,
                            R.drawable.ic_arrow_down_24,
                            null
                        )
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because the RecyclerView adds the row to itself; parent is passed
        // so the layout's params are resolved against it.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.card_farmer_farm, parent, false)
        return ViewHolder(view)
    }

    /**
     * The count comes straight from the list, so the click handlers' list[position] lookups stay
     * in range only while the list and the RecyclerView agree.
     */
    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Lint is suppressed because area and elevation text is built by string concatenation rather
     * than from formatted resources.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val farm = list[position]
        // Reset to collapsed with the down arrow on every bind, otherwise a recycled holder would
        // keep the expanded state of the farm it showed before.
        holder.cardChemicalComposition.visibility = View.GONE
        holder.cardTemperatureDetails.visibility = View.GONE
        holder.cardRainFallDetails.visibility = View.GONE
        holder.ivExpanse.setImageDrawable(
            ResourcesCompat.getDrawable(context.resources, R.drawable.ic_arrow_down_24, null)
        )
        holder.tvFarmName.text = farm.name.toString()
        // Elevation gets a unit suffix appended; a null elevation shows "-".
        holder.tvElevation.text = farm.elevation?.let { "$it मीटर (समुद्र सतहबाट)" } ?: "-"
        holder.tvSlope.text = farm.slope?.toString() ?: "-"
        // Fields that are null or empty show the layout's placeholder "-".
        if (!farm.aspectMap.isNullOrEmpty())
            holder.tvAspectMap.text = farm.aspectMap
        else holder.tvAspectMap.text = "-"
        if (!farm.sunShineHour.isNullOrEmpty())
            holder.tvSunShineHour.text = farm.sunShineHour
        else holder.tvSunShineHour.text = "-"
        if (!farm.parentSoil.isNullOrEmpty())
            holder.tvParentSoil.text = farm.parentSoil
        else holder.tvParentSoil.text = "-"
        if (!farm.sunshineTimeOfDay.isNullOrEmpty())
            holder.tvSunshineTime.text = farm.sunshineTimeOfDay
        else holder.tvSunshineTime.text = "-"
        // Only the exact string "Ropani" selects the ropani/anna/paisa units; any other value,
        // including null, falls back to biga/kattha/dhurr.
        if (farm.landMeasurementType == "Ropani") {
            // Only one unit is shown: a if it is non-null and non-zero, else b under the same
            // test, else c unchecked, always followed by area in square metres. Example: a = 0, b
            // = 3 gives "3 anna, <area> (वर्ग मी.)".
            holder.tvFarmArea.text = if (farm.a != null && farm.a != 0)
                "${farm.a} ${context.resources.getString(R.string.ropani)}, ${farm.area} (वर्ग मी.)"
            else if (farm.b != null && farm.b != 0)
                "${farm.b} ${context.resources.getString(R.string.anna)}, ${farm.area} (वर्ग मी.)"
            else
                "${farm.c} ${context.resources.getString(R.string.paisa)}, ${farm.area} (वर्ग मी.)"
        } else {
            holder.tvFarmArea.text = if (farm.a != null && farm.a != 0) "${farm.a} ${
                context.resources.getString(
                    R.string.biga
                )
            }, ${farm.area} (वर्ग मी.)"
            else if (farm.b != null && farm.b != 0)
                "${farm.b} ${context.resources.getString(R.string.kattha)}, ${farm.area} (वर्ग मी.)"
            else
                "${farm.c} ${context.resources.getString(R.string.dhurr)}, ${farm.area} (वर्ग मी.)"
        }
        // The number is converted with toString(). The text fields below show "-" when they are
        // empty.
        holder.tvPh.text = farm.ph?.toString() ?: "-"
        // Soil values are held as strings and shown as stored, with no number formatting.
        if (!farm.zn.isNullOrEmpty())
            holder.tvZn.text = farm.zn
        else holder.tvZn.text = "-"
        if (!farm.k20.isNullOrEmpty())
            holder.tvK2O.text = farm.k20
        else holder.tvK2O.text = "-"
        if (!farm.clay.isNullOrEmpty())
            holder.tvClay.text = farm.clay
        else holder.tvClay.text = "-"
        if (!farm.p2o5.isNullOrEmpty())
            holder.tvP2o5.text = farm.p2o5
        else holder.tvP2o5.text = "-"
        if (!farm.sand.isNullOrEmpty())
            holder.tvSand.text = farm.sand
        else holder.tvSand.text = "-"
        if (!farm.boron.isNullOrEmpty())
            holder.tvBoron.text = farm.boron
        else holder.tvBoron.text = "-"
        if (!farm.totalNitrogen.isNullOrEmpty())
            holder.tvTotalNitrogen.text = farm.totalNitrogen
        else holder.tvTotalNitrogen.text = "-"
        // These four values also drive which cards the expand handler shows, so a row that has
        // text here can still hide its card only when both values of the pair are empty.
        if (!farm.maxTemp.isNullOrEmpty())
            holder.tvMaximumTemperature.text = farm.maxTemp
        else holder.tvMaximumTemperature.text = "-"
        if (!farm.minTemp.isNullOrEmpty())
            holder.tvMinimumTemperature.text = farm.minTemp
        else holder.tvMinimumTemperature.text = "-"
        if (!farm.maxRainfall.isNullOrEmpty())
            holder.tvMaximumRainfall.text = farm.maxRainfall
        else holder.tvMaximumRainfall.text = "-"
        if (!farm.minRainfall.isNullOrEmpty())
            holder.tvMinimumRainfall.text = farm.minRainfall
        else holder.tvMinimumRainfall.text = "-"
    }
}
