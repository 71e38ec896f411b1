// Stand-in for MPAndroidChart's com.github.mikephil.charting.formatter.ValueFormatter: axis label text.
package com.github.mikephil.charting.formatter

abstract class ValueFormatter {
    open fun getFormattedValue(value: Float): String = value.toString()
}
