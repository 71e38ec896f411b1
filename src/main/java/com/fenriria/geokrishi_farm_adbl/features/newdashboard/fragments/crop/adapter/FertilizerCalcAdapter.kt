/*
 * Lists the steps of a fertilizer plan and nests a FertilizerAdapter in each row for that step's
 * fertilizers. This adapter holds no fertilizer data. On each bind it makes a fresh
 * FertilizerAdapter with the current ropani and hands it, with the step's sId, to the
 * FertilizerCalcListener, so only rows the listener fills show fertilizers. setListener and
 * setRopani must therefore be called before rows bind.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.crop.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.FertilizerCalcItem
import com.fenriria.geokrishi_farm_adbl.utils.ImageUtils

/**
 * The steps of a crop's fertilizer plan (phase, when, what), each with the amounts of its fertilizers
 * for the land entered, in ropani (setRopani).
 */
class FertilizerCalcAdapter(private val context: Context) : RecyclerView.Adapter<FertilizerCalcAdapter.ViewHolder>() {

    interface FertilizerCalcListener {
        fun findFertilizerPerPhaseByFertilizerCalcItemIdAndSubmitAdapter(fertilizerCalcItemId: Long, adapter: FertilizerAdapter)
    }

    private var listener: FertilizerCalcListener? = null
    private var list: ArrayList<FertilizerCalcItem> = ArrayList()
    /**
     * Stays 0.0 until setRopani is called, so rows bound earlier show every parsed amount as 0.00.
     */
    private var ropani = 0.0

    fun setListener(listener: FertilizerCalcListener) {
        this.listener = listener
    }

    fun submitList(list: ArrayList<FertilizerCalcItem>) {
        this.list = list
        notifyDataSetChanged()
    }

    fun setRopani(ropani: Double) {
        // Does not redraw. Rows already bound keep the old value until they are bound again, for
        // example after submitList or by scrolling.
        this.ropani = ropani
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.fertilizer_calc_row, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.tvPhaseName.text = item.phaseName
        holder.tvWhen.text = item.whenX
        holder.tvDescription.text = item.description
        ImageUtils.load(context, item.phase_image, holder.ivPhase)
        // A new nested adapter per bind means the ropani in effect at bind time is used, and a
        // recycled row never keeps another step's fertilizers.
        val fertilizerAdapter = FertilizerAdapter(ropani)
        holder.rvFertilizer.adapter = fertilizerAdapter
        // Without an sId or a listener, the nested list stays empty.
        item.sId?.let { listener?.findFertilizerPerPhaseByFertilizerCalcItemIdAndSubmitAdapter(it, fertilizerAdapter) }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvPhaseName: AppCompatTextView = itemView.findViewById(R.id.tvPhaseName)
        val tvWhen: AppCompatTextView = itemView.findViewById(R.id.tvWhen)
        val tvDescription: AppCompatTextView = itemView.findViewById(R.id.tvDescription)
        val ivPhase: AppCompatImageView = itemView.findViewById(R.id.ivPhase)
        /**
         * Each row's nested list gets its own vertical LinearLayoutManager, set once when the
         * holder is created.
         */
        val rvFertilizer: RecyclerView = itemView.findViewById<RecyclerView>(R.id.rvFertilizer).apply {
            layoutManager = LinearLayoutManager(itemView.context)
        }
    }
}
