/*
 * Shows tag labels in a RecyclerView and highlights the selected one with a filled background and
 * white text. Unselected tags get a bordered background and dark text. A row click sets the
 * selection flags across the whole list, passes the clicked item to the listener, and redraws
 * every row. submitList keeps the caller's list by reference, so the isSelected flags written on
 * click change the caller's TagItem objects.
 */
package com.fenriria.geokrishi_farm_adbl.features.common_health_responses.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_health.dto.TagItem

class SubscribedTagAdapter(
   private var context: Context,
   private val listener: OnItemClick
) :
   RecyclerView.Adapter<SubscribedTagAdapter.ViewHolder>() {

   /**
    * Starts empty, so getItemCount returns 0 and nothing is drawn until submitList is called.
    */
   private var list = ArrayList<TagItem>()

   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
      val view =
         LayoutInflater.from(parent.context).inflate(R.layout.card_subscibed_tag, parent, false)
      return ViewHolder(view)
   }

   override fun getItemCount(): Int = list.size

   override fun onBindViewHolder(holder: ViewHolder, position: Int) {
      val item = list[position]
      // Throws if tag is null; only the first character is uppercased, so "rice blight" shows as
      // "Rice blight".
      holder.tvTag.text = item.tag!!.replaceFirstChar { it.uppercase() }

      if (item.isSelected) {
         holder.tvTag.background = ContextCompat.getDrawable(context, R.drawable.bg_focused)
         holder.tvTag.setTextColor(ContextCompat.getColor(context, R.color.white))
      } else {
         holder.tvTag.background = ContextCompat.getDrawable(context, R.drawable.bg_brown_border)
         holder.tvTag.setTextColor(ContextCompat.getColor(context, R.color.black_text))
      }
   }

   inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
      var tvTag: TextView

      init {
         // Replaces the constructor context with the row's context, and onBindViewHolder uses it
         // for drawables and colours.
         context = itemView.context
         tvTag = itemView.findViewById(R.id.subscribedTag)

         itemView.setOnClickListener {
            // Guards against a click on a holder that has no adapter position, which would
            // otherwise index the list with -1.
            if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            val selectedItem = list[absoluteAdapterPosition]
            check(selectedItem)
            listener.item(list[absoluteAdapterPosition])
            // Redraws every row because the highlight can move from any row to any other.
            notifyDataSetChanged()
         }
      }
   }

   // Marks only the items whose trimmed tag equals the selected one as selected
   private fun check(selectedItem: TagItem) {
      list.forEach {
         // Two null tags also compare equal, so clicking an item with a null tag selects every
         // item with a null tag; " Rice" and "Rice" also match.
         it.isSelected = selectedItem.tag?.trim() == it.tag?.trim()
      }
   }

   fun submitList(tagList: ArrayList<TagItem>) {
      list = tagList
      notifyDataSetChanged()
   }

   interface OnItemClick {
      fun item(item: TagItem)
   }
}
