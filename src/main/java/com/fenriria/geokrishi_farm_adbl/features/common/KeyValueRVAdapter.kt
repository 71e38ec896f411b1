/*
 * Lists KeyValue choices in a RecyclerView, each row showing only its key. A tap is reported to a
 * KeyValueListener with the row's position and the whole KeyValue, so the caller gets the stored
 * value without looking it up.
 */
package com.fenriria.geokrishi_farm_adbl.features.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R

/** Choices shown by their key; a tapped row goes to the listener with its position. */
class KeyValueRVAdapter(private val context: Context, private val list: List<KeyValue>, private val listener: KeyValueListener) :
    RecyclerView.Adapter<KeyValueRVAdapter.ViewHolder>() {

    interface KeyValueListener {
        fun onSelection(position: Int, keyValue: KeyValue)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvKey: AppCompatTextView = itemView.findViewById(R.id.tvKey)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.key_value_row, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvKey.text = list[position].key
        holder.itemView.setOnClickListener {
            // Reads the holder's position at tap time rather than the position this bind was
            // given, so a row that has since moved reports where it is now.
            val at = holder.bindingAdapterPosition
            listener.onSelection(at, list[at])
        }
    }
}
