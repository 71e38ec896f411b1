// Stand-in for com.github.skydoves:balloon (not served by any registry here): the click listener.
package com.skydoves.balloon

import android.view.View

fun interface OnBalloonClickListener {
    fun onBalloonClick(view: View)
}
