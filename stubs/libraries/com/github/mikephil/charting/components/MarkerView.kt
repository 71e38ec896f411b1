// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.MarkerView: a layout that the
// chart fills for the selected point and draws above it.
package com.github.mikephil.charting.components

import android.content.Context
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight

open class MarkerView(context: Context, layoutResource: Int) : RelativeLayout(context) {
    private var chart: LineChart? = null

    init {
        LayoutInflater.from(context).inflate(layoutResource, this)
    }

    fun setChartView(chart: LineChart?) {
        this.chart = chart
    }

    /** Fills the layout for the point; subclasses set their texts, then call this. */
    open fun refreshContent(e: Entry, highlight: Highlight) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        layout(0, 0, measuredWidth, measuredHeight)
    }

    /** Draws the marker centred above (posX, posY), kept inside the chart. */
    fun draw(canvas: Canvas, posX: Float, posY: Float) {
        // Without setChartView nothing is drawn here. MPAndroidChart still draws the marker, only
        // without keeping it inside the chart.
        val chartWidth = (chart ?: return).width.toFloat()
        val left = (posX - width / 2f).coerceIn(0f, maxOf(0f, chartWidth - width))
        val top = (posY - height - 8f).let { if (it < 0f) posY + 8f else it }
        canvas.save()
        canvas.translate(left, top)
        draw(canvas)
        canvas.restore()
    }
}
