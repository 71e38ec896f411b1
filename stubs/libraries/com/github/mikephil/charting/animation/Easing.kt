// Stand-in for MPAndroidChart's com.github.mikephil.charting.animation.Easing: the easing curves called.
package com.github.mikephil.charting.animation

import android.animation.TimeInterpolator

interface EasingFunction : TimeInterpolator

object Easing {
    val EaseInCubic: EasingFunction = object : EasingFunction {
        override fun getInterpolation(input: Float) = input * input * input
    }
}
