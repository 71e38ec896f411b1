/*
 * Shows one card per GroupDetails in a RecyclerView, with the group's name, an animal count, and
 * the internal and external areas for that many animals. The count for each row comes from a
 * ShedDetails field picked by the row's position. The per-animal areas in GroupDetails are
 * multiplied by that count. Tapping a card passes its GroupDetails to the OnItemClick listener.
 * The list order must match the position-to-count mapping in onBindViewHolder, because the count
 * is chosen by index and not by group.
 */
package com.fenriria.geokrishi_farm_adbl.features.livestock.dash.shed_plan.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.livestock.dash.shed_plan.GroupDetails
import com.fenriria.geokrishi_farm_adbl.features.livestock.dash.shed_plan.ShedDetails

/**
 * Keeps list and shedDetails for its whole lifetime and has no method to replace them, so showing
 * different data means building a new adapter.
 */
class ShedCalculatorAdapter(
    private var context: Context,
    private val list: List<GroupDetails>,
    private val shedDetails: ShedDetails,
    private val listener: OnItemClick
) :
    RecyclerView.Adapter<ShedCalculatorAdapter.ViewHolder>() {

    /**
     * Looks up the four text views once for each inflated card, so binding only has to set text.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var tvgroupName: AppCompatTextView
        lateinit var tvNumber: AppCompatTextView
        lateinit var tvInternalArea: AppCompatTextView
        lateinit var tvExternal: AppCompatTextView

        init {
            context = itemView.context

            tvgroupName = itemView.findViewById(R.id.groupName)
            tvNumber = itemView.findViewById(R.id.number)
            tvInternalArea = itemView.findViewById(R.id.internalArea)
            tvExternal = itemView.findViewById(R.id.externalArea)
            itemView.setOnClickListener {
                // Reads the item from list when the click happens, using the holder's current
                // adapter position, so a recycled holder reports the group it shows now.
                listener.onItemClickData(list[adapterPosition])
            }
        }
    }


    interface OnItemClick {
        fun onItemClickData(item: GroupDetails)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflates card_shed_area without attaching it to parent, because RecyclerView attaches
        // the view itself.
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.card_shed_area, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data: GroupDetails = list[position]
        holder.tvgroupName.text = data.name
        // each of the first five rows takes its animal count from a fixed field of shedDetails
        when (position) {
            0 -> {
                holder.tvNumber.text = shedDetails.padaPadiNumberTill3Months.toString()
                holder.tvInternalArea.text =
                    String.format("%.1f", data.internalArea!! * shedDetails.padaPadiNumberTill3Months!!)
                holder.tvExternal.text =
                    String.format("%.1f", data.externalArea!! * shedDetails.padaPadiNumberTill3Months!!)
            }
            1 -> {
                holder.tvNumber.text = shedDetails.padaNumberTill3MonthsTo12Months.toString()
                holder.tvInternalArea.text =
                    String.format("%.1f", data.internalArea!! * shedDetails.padaNumberTill3MonthsTo12Months!!)
                holder.tvExternal.text =
                    String.format("%.1f", data.externalArea!! * shedDetails.padaNumberTill3MonthsTo12Months!!)
            }
            2 -> {
                holder.tvNumber.text = shedDetails.padiNumberTill3MonthsTo7Months.toString()
                holder.tvInternalArea.text =
                    String.format("%.1f", data.internalArea!! * shedDetails.padiNumberTill3MonthsTo7Months!!)
                holder.tvExternal.text =
                    String.format("%.1f", data.externalArea!! * shedDetails.padiNumberTill3MonthsTo7Months!!)
            }
            3 -> {
                holder.tvNumber.text = shedDetails.groupNumber.toString()
                holder.tvInternalArea.text =
                    String.format("%.1f", data.internalArea!! * shedDetails.groupNumber!!)
                holder.tvExternal.text =
                    String.format("%.1f", data.externalArea!! * shedDetails.groupNumber!!)
            }
            4 -> {
                // This row uses a fifth of groupNumber as its count, and its areas are turned into
                // text with toString rather than the one-decimal format used above.
                holder.tvNumber.text = (shedDetails.groupNumber!! / 5).toString()
                holder.tvInternalArea.text = (data.internalArea!! * (shedDetails.groupNumber!! / 5)).toString()
                holder.tvExternal.text = (data.externalArea!! * (shedDetails.groupNumber!! / 5)).toString()
            }
            else -> {
                // Rows after index 4 show the group's own areas without scaling, and this branch
                // does not set the number view.
                holder.tvInternalArea.text = data.internalArea!!.toString()
                holder.tvExternal.text = data.externalArea.toString()
            }
        }
    }
}
