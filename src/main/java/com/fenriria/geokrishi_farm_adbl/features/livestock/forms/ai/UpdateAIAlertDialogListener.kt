package com.fenriria.geokrishi_farm_adbl.features.livestock.forms.ai

import androidx.appcompat.app.AlertDialog
import com.fenriria.geokrishi_farm_adbl.framework.AlertDialogUtils

/** After an AI record is updated: the dialog's button goes back to the animal's AI list. */
class UpdateAIAlertDialogListener(private val logic: AIFormActivityLogic) : AlertDialogUtils.AlertDialogListener {
    /**
     * Only the positive button acts; the negative one leaves the user on the form.
     */
    override fun onPositiveButtonClick(dialog: AlertDialog) = logic.gotoAIListActivity()

    override fun onNegativeButtonClick(dialog: AlertDialog) {}
}
