/*
 * Holds the diary screen's behaviour apart from the fragment: after onPostCreate, a tap on the
 * add-expense floating button opens a LiveStockDialog on the activity's fragment manager. It
 * depends on the fragment already having a view.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.diary

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.diary.dialog.livestock.LiveStockDialog
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.LivestockVM
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel

class LSDiaryFragmentLogic(
    private val fragment: LSDiaryFragment,
    private val userDashBoardViewModel: UserDashBoardViewModel,
    private val livestockVM: LivestockVM,
) {

    var dialog: LiveStockDialog? = null

    fun onPostCreate() {
        clickFabAddLSExpense()
    }

    private fun clickFabAddLSExpense() {
        // view!! throws if this runs before onCreateView or after the view is destroyed.
        fragment.view!!.findViewById<FloatingActionButton>(R.id.fab_add_l_s_expense)
            .apply {
                setOnClickListener {
                    showLiveStockDialog()
                }
            }
    }

    private fun showLiveStockDialog() {
        // Each tap builds a fresh dialog and overwrites the reference. The tag passed is the new
        // dialog's own tag, which is null before it is added.
        dialog = LiveStockDialog()
        dialog?.show(fragment.requireActivity().supportFragmentManager, dialog?.tag)
    }
}
