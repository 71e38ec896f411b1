// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.Entry: one (x, y) point.
package com.github.mikephil.charting.data

open class Entry(var x: Float, var y: Float)
