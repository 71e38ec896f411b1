/*
 * Shows market price rows (product name plus min and max wholesale rate) in a RecyclerView and
 * narrows them by a search query. The adapter keeps the full list and a displayed filterList.
 * Every bind, count and click reads filterList, which the Filter replaces in publishResults. A row
 * click marks that item selected through check, passes it to the listener and redraws all rows so
 * only one row shows the green highlight.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.market.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Market
import java.util.Locale

class MarketRateAdapter(
    private var context: Context, private val list: ArrayList<Market>,
    private val listener: OnItemClick
) : RecyclerView.Adapter<MarketRateAdapter.ViewHolder>(), Filterable {
    /**
     * Starts as the same ArrayList object as list, not a copy, and returns to it whenever the
     * query is empty.
     */
    private var filterList: ArrayList<Market>

    init {
        filterList = list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(
            R.layout.card_market_price_details,
            parent,
            false
        )
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return filterList.size
    }

    override fun getFilter(): Filter {
        return object : Filter() {

            /**
             * A query such as "TOM" is lowercased on both sides, so "Tomato" matches; an empty
             * query yields the unfiltered list itself.
             */
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString = charSequence.toString()
                // The list is built here on the filter worker thread and only swapped in by
                // publishResults, so getItemCount does not see the new size early.
                val resultList = if (charString.isEmpty()) {
                    list
                } else {
                    val filteredList = ArrayList<Market>()
                    // Match on either the local or the English product name
                    for (data in list) {
                        if (data.productName?.lowercase(Locale.ROOT)
                                ?.contains(charString.lowercase(Locale.ROOT)) == true || data.productNameEng?.lowercase(
                                Locale.ROOT
                            )?.contains(charString.lowercase(Locale.ROOT)) == true
                        ) {
                            filteredList.add(data)
                        }
                    }
                    filteredList
                }
                val filterResults = FilterResults()
                filterResults.values = resultList
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {

                // The unchecked cast holds because performFiltering only ever stores an
                // ArrayList<Market> in values.
                filterList = filterResults.values as ArrayList<Market>
                notifyDataSetChanged()
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = filterList[position]
        holder.tvProductName.text = data.productName
        val minWholeSalre = "Rs ${data.wholesaleMin}"
        val maxWholeSale = "Rs ${data.wholesaleMax}"
        holder.tvMinWholesaleRate.text = minWholeSalre
        holder.tvMaxWholesaleRate.text = maxWholeSale
        // Stripes follow the position in filterList, so they stay alternating after filtering; for
        // example, position 3 is odd and gets card_bg_selected_color.
        if (position % 2 == 0)
            holder.topLL.setBackgroundColor(ContextCompat.getColor(context, R.color.vp_bg_color))
        else
            holder.topLL.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.card_bg_selected_color
                )
            )
        // Applied after the stripe so selection wins; the stripe is set on every bind, which
        // clears green left on a recycled holder.
        if (data.isSelected)
            holder.topLL.setBackgroundColor(ContextCompat.getColor(context, R.color.green))
    }

    interface OnItemClick {
        fun onItemClickData(item: Market)
    }

    inner class ViewHolder(itemView: View?) :
        RecyclerView.ViewHolder(itemView!!) {
        var tvProductName: TextView
        var tvMinWholesaleRate:TextView
        var tvMaxWholesaleRate:TextView
        var topLL : LinearLayout

        init {
            // Overwrites the adapter's context with the inflated view's context, which later binds
            // use for colours.
            context = itemView!!.context
            tvProductName = itemView.findViewById<View>(R.id.productName) as TextView
            tvMinWholesaleRate = itemView.findViewById<View>(R.id.minWholeSalePrice) as TextView
            tvMaxWholesaleRate = itemView.findViewById<View>(R.id.maxWholeSaleRate) as TextView
            topLL = itemView.findViewById<View>(R.id.topLL) as LinearLayout
            itemView.setOnClickListener {
                val position = absoluteAdapterPosition
                // NO_POSITION comes back while the holder is detached or a layout is pending;
                // indexing with it would fail.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                // Selection is updated before the listener runs, so the listener receives the item
                // already flagged.
                check(filterList[position])
                listener.onItemClickData(filterList[position])
                // A full refresh is needed because the previously selected row, wherever it is,
                // must lose its highlight.
                notifyDataSetChanged()
            }

        }
    }

    // Marks only the item with the selected item's id as selected
    fun check(selectedItem: Market) {
        // Only items in filterList are touched; items hidden by the current filter keep whatever
        // flag they had.
        for (item in filterList) {
            if (selectedItem.id == item.id) {
                item.isSelected = true
            } else {
                item.isSelected = false
            }
        }
    }
}
