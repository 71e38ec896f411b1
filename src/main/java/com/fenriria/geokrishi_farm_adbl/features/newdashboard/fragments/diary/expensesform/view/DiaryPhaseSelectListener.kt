/*
 * Writes the picked phase into the form logic's phaseId and phaseName and onto tvPhase, then
 * closes the phase dialog the listener was built with.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.diary.expensesform.view

import androidx.appcompat.widget.AppCompatTextView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.diary.phase.view.DiaryPhaseDialog
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Phase

/** The phase picked for the expense: kept by the form and shown, the picker closed. */
class DiaryPhaseSelectListener(
    private val logic: DiaryExpenseFormActivityLogic,
    private val dialog: DiaryPhaseDialog
) : DiaryPhaseDialog.PhaseListener {

    override fun onPhaseSelected(phase: Phase) {
        // phaseId takes sPhaseId; phaseName and the label both take the name.
        logic.phaseId = phase.sPhaseId
        logic.phaseName = phase.name
        logic.activity.findViewById<AppCompatTextView>(R.id.tvPhase).text = phase.name
        dialog.dismiss()
    }
}
