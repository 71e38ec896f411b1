/*
 * Builds hint balloons with the Balloon library: one builder chain sets HTML text, icon, colours
 * and click behaviour, and ties the balloon to the given lifecycle owner.
 */
package com.fenriria.geokrishi_farm_adbl.utils

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.lifecycle.LifecycleOwner
import com.fenriria.geokrishi_farm_adbl.R
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.OnBalloonClickListener

/**
 * Stateless; each call returns a new Balloon, which the caller still has to show.
 */
object BalloonUtils {

    /** A hint balloon with an icon and HTML text; a tap calls the listener and closes it. */
    fun getAllBalloon(
        context: Context, lifecycleOwner: LifecycleOwner, html: String, @DrawableRes icon: Int,
        listener: OnBalloonClickListener
    ): Balloon = Balloon.Builder(context)
        .setText(html)
        .setTextIsHtml(true)
        .setIconDrawableResource(icon)
        .setBackgroundColorResource(R.color.balloon_background)
        .setTextColorResource(R.color.white)
        .setDismissWhenClicked(true)
        .setOnBalloonClickListener(listener)
        .setLifecycleOwner(lifecycleOwner)
        .build()
}
