package com.fenriria.geokrishi_farm_adbl.features.newdashboard.view

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.fenriria.geokrishi_farm_adbl.R

/** Tells of a newer version of the app, with what it brings, and offers its store page. */
class AppVersionDialog(private val description: String = "") : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (rotation, process restore) without what it was built with: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.new_version_available)
            .setMessage(description)
            .setPositiveButton(R.string.update) { _, _ -> (activity as? NewDashBoardActivity)?.activityLogic?.openAppInPlayStore() }
            .setNegativeButton(R.string.cancel, null)
            .create()
}
