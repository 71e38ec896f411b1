package com.fenriria.geokrishi_farm_adbl.features

import androidx.viewpager.widget.ViewPager
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.view.NewDashBoardActivity
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport.idleUntil
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/** What the screen tests share on top of BackendTestSupport. */
object ScreenTestSupport {

    /** Opens the dashboard as the splash screen does and waits for its tabs; [tab] is shown (and so made). */
    fun openDashboard(tab: Int = 0): NewDashBoardActivity {
        val dashboard = Robolectric.buildActivity(NewDashBoardActivity::class.java).setup().get()
        val pager = dashboard.findViewById<ViewPager>(R.id.viewPager)
        // Waits until the pager has an adapter, since the tabs come from it.
        idleUntil { pager.adapter != null }
        pager.currentItem = tab
        // Idles once so the chosen page's fragment exists before the caller looks at it.
        ShadowLooper.idleMainLooper()
        return dashboard
    }
}
