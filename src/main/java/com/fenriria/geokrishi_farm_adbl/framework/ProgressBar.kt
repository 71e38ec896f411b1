package com.fenriria.geokrishi_farm_adbl.framework

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.fenriria.geokrishi_farm_adbl.R

/** A spinner with a message, shown while a request runs. */
class ProgressBar : DialogFragment() {

    companion object {
        private const val KEY_MESSAGE = "message"

        /**
         * The message goes through arguments so it survives the fragment being recreated.
         */
        fun newInstance(message: String) = ProgressBar().apply {
            arguments = Bundle().apply { putString(KEY_MESSAGE, message) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_progress, container, false)
        // Without arguments the message is null and the text is left empty.
        view.findViewById<TextView>(R.id.tvMessage).text = arguments?.getString(KEY_MESSAGE)
        return view
    }

    /** Closes it, also after the screen's state is saved; a call when it was never shown does nothing. */
    override fun dismiss() {
        dismissSafely(this)
    }
}

/** dismissAllowingStateLoss, which throws when the dialog was never given to a fragment manager. */
internal fun dismissSafely(dialog: DialogFragment) {
    try {
        dialog.dismissAllowingStateLoss()
    } catch (e: IllegalStateException) {
    }
}
