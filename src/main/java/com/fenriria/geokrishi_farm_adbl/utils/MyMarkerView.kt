/*
 * A chart marker that shows the highlighted entry as day and short English month, then the price
 * to two decimals after a rupee sign.
 */
package com.fenriria.geokrishi_farm_adbl.utils

import android.content.Context
import android.widget.TextView
import com.fenriria.geokrishi_farm_adbl.R
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The market graph's marker: the selected point's date (x, epoch milliseconds) and price (y). */
class MyMarkerView(context: Context, layoutResource: Int) : MarkerView(context, layoutResource) {
    private val content: TextView = findViewById(R.id.tvContent)
    private val dateFormat = SimpleDateFormat("dd MMM", Locale.ENGLISH)

    override fun refreshContent(e: Entry, highlight: Highlight) {
        // A y of 12.5 shows as 12.50. Locale.ENGLISH keeps the dot separator and English month
        // names on any device. As a Float, e.x holds present-day epoch milliseconds only to about
        // two minutes, which the day-month output hides.
        content.text = "${dateFormat.format(Date(e.x.toLong()))}: रु ${String.format(Locale.ENGLISH, "%.2f", e.y)}"
        // The superclass call comes after the text is set, so the marker measures and lays out its
        // new content.
        super.refreshContent(e, highlight)
    }
}
