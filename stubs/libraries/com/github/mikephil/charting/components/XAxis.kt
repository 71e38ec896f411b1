// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.XAxis: label side and text.
package com.github.mikephil.charting.components

import com.github.mikephil.charting.formatter.ValueFormatter

class XAxis {
    /**
     * Only TOP and BOTTOM here. MPAndroidChart also has BOTH_SIDED, TOP_INSIDE and BOTTOM_INSIDE.
     */
    enum class XAxisPosition { TOP, BOTTOM }

    var position = XAxisPosition.TOP
    var valueFormatter: ValueFormatter? = null
}
