/*
 * Shows a paged list of MarketProduct.ProductDetail cards: PagingDataAdapter pulls items,
 * onBindViewHolder fills each card, and every tap is handed to the one ProductListener. COMPARATOR
 * tells the paging library that rows with equal id are the same row, and redraws them only when
 * the objects differ. The status string decides both the label and whether the sold button shows.
 * itemToRemove lets a caller fetch the item behind a position, for example after a swipe or a
 * dialog.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.product.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.market.dto.MarketProduct
import com.fenriria.geokrishi_farm_adbl.utils.DateUtils
import com.fenriria.geokrishi_farm_adbl.utils.ImageUtils

/** The farmer's produce listings, paged; a sold listing can no longer be marked sold. */
class ProductRVAdapter(private val context: Context) :
    PagingDataAdapter<MarketProduct.ProductDetail, ProductRVAdapter.ViewHolder>(COMPARATOR) {

    /**
     * Null until setListener; taps before that do nothing, because each call goes through ?.
     */
    private var listener: ProductListener? = null

    interface ProductListener {
        fun onSold(position: Int, result: MarketProduct.ProductDetail)
        fun onItemClick(position: Int, result: MarketProduct.ProductDetail)
        fun onDetail(position: Int, result: MarketProduct.ProductDetail)
        fun onDelete(position: Int, result: MarketProduct.ProductDetail)
    }

    fun setListener(listener: ProductListener) {
        this.listener = listener
    }

    /**
     * The caller must pass a loaded position: a null placeholder there makes !! throw.
     */
    fun itemToRemove(position: Int): MarketProduct.ProductDetail = getItem(position)!!

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.card_product, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Placeholders (null items) are left without any fields set.
        val item = getItem(position) ?: return
        holder.name.text = item.nameNep ?: item.product
        // Null parts become empty: quantity 5 with unit null gives "5 ", and both null give a
        // single space.
        holder.quantity.text = "${item.quantity ?: ""} ${item.unit ?: ""}"
        holder.price.text = context.getString(R.string.price_per_unit, item.sellingPrice ?: 0.0)
        holder.date.text = item.availableDateNepali?.let { DateUtils.changeToNepaliFormatDate(it) } ?: ""
        // Case-sensitive: only the exact string "sold" hides the button; "Sold" is shown as
        // available.
        val sold = item.status == SOLD
        holder.status.text = context.getString(if (sold) R.string.product_sold else R.string.product_available)
        holder.sold.visibility = if (sold) View.GONE else View.VISIBLE
        ImageUtils.load(context, item.image, holder.image)
        // The position is read at tap time, so shifts after binding are taken into account. A
        // holder already removed gives RecyclerView.NO_POSITION (-1), while item stays the one
        // bound.
        holder.itemView.setOnClickListener { listener?.onItemClick(holder.absoluteAdapterPosition, item) }
        holder.sold.setOnClickListener { listener?.onSold(holder.absoluteAdapterPosition, item) }
        holder.edit.setOnClickListener { listener?.onDetail(holder.absoluteAdapterPosition, item) }
        holder.delete.setOnClickListener { listener?.onDelete(holder.absoluteAdapterPosition, item) }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.ivProduct)
        val name: TextView = itemView.findViewById(R.id.tvProductName)
        val quantity: TextView = itemView.findViewById(R.id.tvQuantity)
        val price: TextView = itemView.findViewById(R.id.tvPrice)
        val date: TextView = itemView.findViewById(R.id.tvAvailableDate)
        val status: TextView = itemView.findViewById(R.id.tvStatus)
        val sold: TextView = itemView.findViewById(R.id.btnSold)
        val edit: ImageView = itemView.findViewById(R.id.ivEdit)
        val delete: ImageView = itemView.findViewById(R.id.ivDelete)
    }

    companion object {
        const val SOLD = "sold"

        private val COMPARATOR = object : DiffUtil.ItemCallback<MarketProduct.ProductDetail>() {
            // Same id means the same row; equal content then skips the redraw, by
            // ProductDetail.equals.
            override fun areItemsTheSame(oldItem: MarketProduct.ProductDetail, newItem: MarketProduct.ProductDetail) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: MarketProduct.ProductDetail, newItem: MarketProduct.ProductDetail) =
                oldItem == newItem
        }
    }
}
