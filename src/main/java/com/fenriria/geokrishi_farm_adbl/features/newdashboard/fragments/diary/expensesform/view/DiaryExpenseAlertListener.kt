/*
 * The positive button dismisses the dialog and finishes the form through the logic's activity. The
 * negative button only dismisses, leaving the form open.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.diary.expensesform.view

import androidx.appcompat.app.AlertDialog
import com.fenriria.geokrishi_farm_adbl.framework.AlertDialogUtils

/** After the "saved" message, the form closes. */
class DiaryExpenseAlertListener(private val logic: DiaryExpenseFormActivityLogic) : AlertDialogUtils.AlertDialogListener {

    override fun onPositiveButtonClick(dialog: AlertDialog) {
        dialog.dismiss()
        logic.activity.finish()
    }

    override fun onNegativeButtonClick(dialog: AlertDialog) {
        dialog.dismiss()
    }
}
