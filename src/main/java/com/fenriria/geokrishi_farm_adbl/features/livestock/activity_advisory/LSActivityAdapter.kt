/*
 * RecyclerView adapter that shows one card per LSActivity, with its name and an optional
 * Picasso-loaded image. Taps are forwarded to an externally assigned listener. The list is
 * replaced wholesale through submitList, which redraws every row.
 */
package com.fenriria.geokrishi_farm_adbl.features.livestock.activity_advisory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.squareup.picasso.Picasso
import java.util.ArrayList

class LSActivityAdapter(private var context: Context): RecyclerView.Adapter<LSActivityAdapter.ViewHolder>() {

    interface LSActivityListener {
        fun onItemSelected(item: LSActivity)
    }
    /**
     * Must be assigned before any card is tapped, because the click handler dereferences it with
     * !!.
     */
    var listener: LSActivityListener? = null

    private var list : ArrayList<LSActivity> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.livestock_activity_row, parent, false)

        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.tvTitle.text = item.name



        // A null or empty image skips the Picasso load, leaving ivPhoto with whatever it already
        // shows.
        if(item.image.isNullOrEmpty().not()){
            Picasso.get().load(item.image).into(holder.ivPhoto)
        }

        holder.cvLivestockCategory.setOnClickListener {
            listener!!.onItemSelected(item)
        }
    }

    /**
     * Empties the previously held list, which also empties it for any other holder, then keeps a
     * reference to the caller's list rather than a copy. notifyDataSetChanged makes every row
     * rebind.
     */
    fun submitList(list: ArrayList<LSActivity>) {
        this.list.clear()
        this.list = list
        notifyDataSetChanged()
    }

    /**
     * Looks up each row's views once when the holder is created, so binding only assigns values.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var tvTitle = itemView.findViewById<AppCompatTextView>(R.id.tvTitle)
        var ivPhoto = itemView.findViewById<AppCompatImageView>(R.id.ivPhoto)
        var cvLivestockCategory = itemView.findViewById<CardView>(R.id.cvLivestockCategory)
    }
}
