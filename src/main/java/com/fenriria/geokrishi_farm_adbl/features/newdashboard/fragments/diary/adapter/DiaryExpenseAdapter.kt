/*
 * Lists DiaryExpense entries, each showing its heading, its amount prefixed with "Rs. " and a
 * date, and reports card taps through the optional DiaryExpenseListener. Rows change only through
 * submitList, which swaps in the whole backing list and redraws every row.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.diary.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.DiaryExpense
import com.fenriria.geokrishi_farm_adbl.utils.DateUtils

class DiaryExpenseAdapter(private var context: Context) :
    RecyclerView.Adapter<DiaryExpenseAdapter.ViewHolder>() {

    /**
     * Optional; card taps do nothing while it is null.
     */
    var listener: DiaryExpenseListener? = null
    private var list: ArrayList<DiaryExpense> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.diary_expense_row, parent, false)
        )
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvExpenseOn: AppCompatTextView = itemView.findViewById(R.id.tvExpenseOn)
        var tvAmount: AppCompatTextView = itemView.findViewById(R.id.tvAmount)
        var tvDate: AppCompatTextView = itemView.findViewById(R.id.tvDate)
        var cvDiaryExpense: CardView = itemView.findViewById(R.id.cvDiaryExpense)

    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val data = list[position]

        holder.tvExpenseOn.text = data.expheadingName
        holder.tvAmount.text = "Rs. " + data.amount
        // The Nepali date is formatted and preferred. The English date is shown when the Nepali
        // date is null or empty, so the non-null assertion only runs after that check.
        if (data.nepaliDate.isNullOrEmpty())
            holder.tvDate.text = data.englishDate
        else
            holder.tvDate.text = DateUtils.changeToNepaliFormatDate(data.nepaliDate!!)

        // Each bind sets a new listener that captures the entry for this position, so a recycled
        // card reports its current entry.
        holder.cvDiaryExpense.setOnClickListener {
            listener?.onCardClick(data)
        }
    }

    /**
     * The current list is cleared, then the passed list is adopted by reference rather than
     * copied, so later changes the caller makes to it are read by the adapter.
     */
    fun submitList(list: ArrayList<DiaryExpense>) {
        this.list.clear()
        this.list = list
        notifyDataSetChanged()
    }


    interface DiaryExpenseListener {
        fun onCardClick(item: DiaryExpense)
    }
}
