/*
 * Lists the FertilizerPerPhase rows of one plan step: each row's name, its instruction and an
 * amount scaled to the land size. The ropani value is fixed when the adapter is built, so a
 * different land size needs a new adapter. FertilizerCalcAdapter builds a new one on every bind.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.crop.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.FertilizerPerPhase
import java.util.Locale

/** The fertilizers of one plan step: the quantity per ropani times the land (ropani), with the instruction. */
class FertilizerAdapter(private val ropani: Double) : RecyclerView.Adapter<FertilizerAdapter.ViewHolder>() {

    private var list: ArrayList<FertilizerPerPhase> = ArrayList()

    fun submitList(list: ArrayList<FertilizerPerPhase>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.fertilizer_row, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.tvFertilizerName.text = item.fertilizerName
        // If the quantity parses after trimming, the scaled amount shows with two decimals and the
        // unit, where Locale.ENGLISH keeps a dot as the decimal sign. For example, quantity " 1.5
        // " with ropani 4 and unit kg shows "6.00 kg". Otherwise the raw quantity text, possibly
        // null, is shown.
        holder.tvFertilizerAmount.text = amount(item.quantity, ropani)?.let {
            String.format(Locale.ENGLISH, "%.2f %s", it, item.unit.orEmpty())
        } ?: item.quantity
        holder.tvInstruction.text = item.instruction
    }

    /**
     * In the companion, so the scaling can be used without an adapter instance.
     */
    companion object {
        /** The quantity for the land: quantity (per ropani) times ropani; null when the quantity is no number. */
        fun amount(quantity: String?, ropani: Double): Double? = quantity?.trim()?.toDoubleOrNull()?.times(ropani)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvFertilizerName: AppCompatTextView = itemView.findViewById(R.id.tvFertilizerName)
        val tvFertilizerAmount: AppCompatTextView = itemView.findViewById(R.id.tvFertilizerAmount)
        val tvInstruction: AppCompatTextView = itemView.findViewById(R.id.tvInstruction)
    }
}
