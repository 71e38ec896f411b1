// Stand-in for MPAndroidChart's com.github.mikephil.charting.highlight.Highlight: the selected point.
package com.github.mikephil.charting.highlight

class Highlight(val x: Float, val y: Float, val dataSetIndex: Int)
