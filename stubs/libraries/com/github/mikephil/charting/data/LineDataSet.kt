// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.LineDataSet: the points of one line
// and how LineChart draws them.
package com.github.mikephil.charting.data

import android.graphics.Color

class LineDataSet(val values: List<Entry>, val label: String) {
    enum class Mode { LINEAR, HORIZONTAL_BEZIER }

    var color = Color.rgb(140, 234, 255)
    var lineWidth = 1f
    var circleRadius = 4f
    var circleColor = color
    var fillColor = color
    var valueTextSize = 9f
    var mode = Mode.LINEAR
    internal var drawFilled = false
    internal var drawValues = true

    fun setDrawFilled(filled: Boolean) {
        drawFilled = filled
    }

    fun setDrawValues(enabled: Boolean) {
        drawValues = enabled
    }
}
