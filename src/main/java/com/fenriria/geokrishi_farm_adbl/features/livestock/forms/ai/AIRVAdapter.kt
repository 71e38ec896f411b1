/*
 * Shows AI records as cards inflated from ai_list_row. Each card shows the AI date, the AI outcome
 * and, where present, the calving result, date and calf. Taps go to listener. submitList replaces
 * the whole list and deleteAtPosition removes one entry, and both redraw every row. listener must
 * be set before any tap, because the click handlers dereference it with `!!`.
 */
package com.fenriria.geokrishi_farm_adbl.features.livestock.forms.ai

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R

class AIRVAdapter(private val context: Context) :
    RecyclerView.Adapter<AIRVAdapter.ViewHolder>() {
    /**
     * Holds the list passed to submitList by reference, so deleteAtPosition also shrinks the
     * caller's list.
     */
    private var list : ArrayList<AI> = ArrayList<AI>()
    var listener: OnAIListener? = null

    /**
     * In this adapter the delete icon calls onDelete, while the edit icon and a card tap both call
     * onEdit.
     */
    interface OnAIListener {
        fun onDelete(position: Int, ai: AI)
        fun onEdit(position: Int, ai: AI)
        fun onAI(position: Int, ai: AI)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivEdit: AppCompatImageView = itemView.findViewById(R.id.ivEdit)
        var ivDelete: AppCompatImageView = itemView.findViewById(R.id.ivDelete)
        var tvAIDate: AppCompatTextView = itemView.findViewById(R.id.tvAIDate)
        var tvAISuccess: AppCompatTextView = itemView.findViewById(R.id.tvAISuccess)
        var llCalvingPart: LinearLayoutCompat = itemView.findViewById(R.id.llCalvingPart)
        var tvCalvingSuccess: AppCompatTextView = itemView.findViewById(R.id.tvCalvingSuccess)
        var llCalvingSuccessPart: LinearLayoutCompat = itemView.findViewById(R.id.llCalvingSuccessPart)
        var tvCalvingDate: AppCompatTextView = itemView.findViewById(R.id.tvCalvingDate)
        var tvCalvingGender: AppCompatTextView = itemView.findViewById(R.id.tvCalvingGender)
        var cvAI: CardView = itemView.findViewById(R.id.cvAI)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.ai_list_row, parent, false)
        return ViewHolder(view)

    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]

        // Shows the Nepali date in parentheses, then the other date, for example "(a)/b".
        holder.tvAIDate.text = "(${item.aiDateNepali})/${item.aiDate}"

        // A null aiSuccess means pending, and the calving section is hidden.
        if (item.aiSuccess == null) {
            holder.tvAISuccess.text = context.getString(R.string.pending)
            holder.llCalvingPart.visibility = View.GONE
        } else {
            if (item.aiSuccess!!) {
                holder.tvAISuccess.text = context.getString(R.string.success)
                // The calving section stays visible only when isCalvingSuccess is true; the null
                // and false cases below hide it again.
                holder.llCalvingPart.visibility = View.VISIBLE

                if (item.isCalvingSuccess == null) {
                    holder.llCalvingPart.visibility = View.GONE
                } else {
                    if (item.isCalvingSuccess!!) {
                        holder.tvCalvingSuccess.text = context.getString(R.string.success)
                        holder.llCalvingSuccessPart.visibility = View.VISIBLE

                        holder.tvCalvingDate.text = "(${item.calvingDateNepali})/${item.calvingDate}"
                        // The bornCalf text fills the calf gender field.
                        holder.tvCalvingGender.text = item.bornCalf


                    } else {
                        holder.llCalvingPart.visibility = View.GONE
                        holder.llCalvingSuccessPart.visibility = View.GONE
                    }
                }

            } else {
                holder.llCalvingPart.visibility = View.GONE
                holder.tvAISuccess.text = context.getString(R.string.failed)
            }
        }


        // position and item are captured at bind time; notifyDataSetChanged after a delete rebinds
        // every row, so the captured indices refresh.
        holder.ivDelete.setOnClickListener {
            listener!!.onDelete(position, item)
        }
        holder.ivEdit.setOnClickListener {
            listener!!.onEdit(position, item)
        }
        holder.cvAI.setOnClickListener {
            listener!!.onEdit(position, item)
        }
    }

    /**
     * Replaces the list reference instead of copying the items, then redraws all rows.
     */
    fun submitList(list: ArrayList<AI>) {
        this.list = list
        notifyDataSetChanged()
    }

    /**
     * removeAt throws IndexOutOfBoundsException when the position is outside the current list.
     */
    fun deleteAtPosition(position : Int)
    {
        list.removeAt(position)
        notifyDataSetChanged()
    }

}
