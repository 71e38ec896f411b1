/*
 * Builds an alert dialog with the CSA title and explanatory text. The OK button has a null
 * listener, so tapping it only closes the dialog.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.fenriria.geokrishi_farm_adbl.R

/** What climate-smart agriculture (CSA) is, in a few lines. */
class CSAInformativeTextDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.csa)
            .setMessage(R.string.csa_informative_text)
            .setPositiveButton(R.string.ok, null)
            .create()
}
