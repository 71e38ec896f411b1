package com.fenriria.geokrishi_farm_adbl.livestock

import android.app.Dialog
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Waiting on and reading the livestock screens. */
object LivestockTestSupport {

    /** Idles the main looper (answers from the stand-in arrive there) until [done] holds, for at most 10 s. */
    fun waitUntil(done: () -> Boolean) {
        // idleUntil returns false when the time runs out, and the assert then fails with "timed
        // out".
        assertTrue("timed out", BackendTestSupport.idleUntil(done))
    }

    /** The views of the list's rows, laid out. */
    fun RecyclerView.rows(): List<View> {
        // Under Robolectric a list is not laid out by itself; measuring it 1080×4000 px binds the
        // rows that fit.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        // Rows beyond the 4000 px have no holder and are dropped, so the result can be shorter
        // than itemCount.
        return (0 until (adapter?.itemCount ?: 0)).mapNotNull { findViewHolderForAdapterPosition(it)?.itemView }
    }

    /** The alert on screen (progress dialogs shown around it are no alerts). */
    fun latestAlertDialog(): AlertDialog = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last { it.isShowing }

    /**
     * Throws if the dialog is not an AlertDialog; the looper is idled so whatever the button posts
     * runs before the caller goes on.
     */
    fun Dialog.click(which: Int) {
        (this as AlertDialog).getButton(which).performClick()
        ShadowLooper.idleMainLooper()
    }
}
