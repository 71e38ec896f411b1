/*
 * Shows help desk contacts by name and number. setData replaces the whole list and redraws every
 * row. Each row's click listener is set once, when its holder is made, and looks the contact up by
 * its current position.
 */
package com.fenriria.geokrishi_farm_adbl.features.forgetpassword.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenriria.geokrishi_farm_adbl.databinding.ActivityHelpDeskRowBinding
import com.fenriria.geokrishi_farm_adbl.features.forgetpassword.dto.Contact

/** The help desk's contacts; a tap on a row hands its contact to the listener. */
class HelpDeskNameNumberRVAdapter(private val context: Context) :
    RecyclerView.Adapter<HelpDeskNameNumberRVAdapter.ViewHolder>() {

    interface ContactListener {
        fun onClick(position: Int, contact: Contact)
    }

    /**
     * The adapter keeps its own copy, so later changes to the list passed to setData don't reach
     * it.
     */
    private val contacts = ArrayList<Contact>()
    private var listener: ContactListener? = null

    fun setListener(listener: ContactListener) {
        this.listener = listener
    }

    fun setData(list: List<Contact>) {
        contacts.clear()
        contacts.addAll(list)
        notifyDataSetChanged()
    }

    inner class ViewHolder(val binding: ActivityHelpDeskRowBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.cvHelpDesk.setOnClickListener {
                val position = bindingAdapterPosition
                // A row being removed has no position, and its tap is dropped. Taps made before
                // setListener are dropped too.
                if (position != RecyclerView.NO_POSITION) listener?.onClick(position, contacts[position])
            }
        }
    }

    /**
     * Inflates with the adapter's own context, not the parent's.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ActivityHelpDeskRowBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = contacts.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.tvHelpDeskName.text = contacts[position].name
        holder.binding.tvHelpDeskNumber.text = contacts[position].number
    }
}
