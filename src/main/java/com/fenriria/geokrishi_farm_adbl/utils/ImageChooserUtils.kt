package com.fenriria.geokrishi_farm_adbl.utils

import android.app.Activity
import android.view.View
import android.widget.PopupMenu

object ImageChooserUtils {

    /** Pops up the menu (e.g. R.menu.pick_pic: gallery or camera) at the view. */
    fun showMenus(activity: Activity, anchor: View, menuRes: Int, listener: PopupMenu.OnMenuItemClickListener) {
        val popup = PopupMenu(activity, anchor)
        // The listener gets the ids from menuRes, so it has to handle the items of that menu.
        popup.menuInflater.inflate(menuRes, popup.menu)
        popup.setOnMenuItemClickListener(listener)
        popup.show()
    }
}
