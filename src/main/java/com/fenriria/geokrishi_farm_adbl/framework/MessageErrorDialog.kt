package com.fenriria.geokrishi_farm_adbl.framework

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.fenriria.geokrishi_farm_adbl.R

/** Shows the message with an OK button as soon as it is made. */
class MessageErrorDialog(context: Context, message: String) {
    /**
     * Building the object is all it takes to show it. The object keeps no reference to the dialog.
     */
    init {
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
