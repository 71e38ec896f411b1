/*
 * Shows the fixed list of LSActivityDetail given to its constructor. Each row inflates
 * livestock_activity_detail_row and shows the detail's name and phases in text views. It also
 * renders the description as HTML in a WebView at 110% text size. No method here replaces the
 * list, so the row count is always the size of the constructor's list.
 */
package com.fenriria.geokrishi_farm_adbl.features.livestock.activity_advisory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R

class LSActivityDetailRVAdapter(
    context: Context,
    list: ArrayList<LSActivityDetail>
) : RecyclerView.Adapter<LSActivityDetailRVAdapter.ViewHolder>() {

    private var context = context
    private var list = list
    /**
     * Holds the callback for a selected detail; it is null until a caller sets it.
     */
    var listener: LSActivityDetailListener? = null

    interface LSActivityDetailListener {
        fun onItemSelected(item: LSActivityDetail)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.livestock_activity_detail_row, parent, false)
        return ViewHolder(view)
    }

    /**
     * The count comes from the constructor list, so changing that list from outside needs a
     * matching notify call before RecyclerView sees it.
     */
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position comes from RecyclerView and lies between 0 and getItemCount() - 1.
        val lsActivityDetail = list[position]
        holder.tvName.text = lsActivityDetail.name
        holder.tvPhase.text = lsActivityDetail.phases
        // A null description fails here; the HTML string is loaded as-is, and a null base URL
        // leaves relative links unresolved.
        holder.webViewDescription.loadDataWithBaseURL(null, lsActivityDetail.description!!, "text/html", "UTF-8", null)
        // Text zoom is set on every bind, after the load call. A value of 110 scales the HTML text
        // to 110% of its normal size.
        val webSettings = holder.webViewDescription.settings
        webSettings.textZoom = 110


    }


    /**
     * The three views are looked up once per holder, so later binds reuse them.
     */
    inner class ViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvName: AppCompatTextView = itemView.findViewById(R.id.tvName)
        var tvPhase: AppCompatTextView = itemView.findViewById(R.id.tvPhase)
        var webViewDescription: WebView = itemView.findViewById(R.id.webViewDescription)
    }
}
