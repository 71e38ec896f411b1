/*
 * Upload progress dialog. The message and latest ProgressStat are kept in fields, not only in
 * views, so setMessage and updateProgressStat may be called before the view exists or after it is
 * gone. Each change calls render, which is a no-op without a binding. onCreateView renders the
 * stored state once the view exists. Until a stat arrives, the bar spins and the counters are
 * hidden.
 */
package com.fenriria.geokrishi_farm_adbl.framework

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.databinding.UprogressbarBinding

/** Upload progress: message, percent bar, files sent of all and megabytes sent of all. */
class UProgressBar : DialogFragment() {

    companion object {
        private const val KEY_MESSAGE = "message"

        fun newInstance(message: String) = UProgressBar().apply {
            arguments = Bundle().apply { putString(KEY_MESSAGE, message) }
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: UprogressbarBinding? = null
    /**
     * Set by setMessage or, failing that, from the arguments when the view is created.
     */
    private var message: String? = null
    /**
     * The latest stat. Each update replaces it, and null means no numbers yet.
     */
    private var progressStat: LDResponse.ProgressStat? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = UprogressbarBinding.inflate(inflater, container, false)
        binding = b
        // A message set before the view existed wins over the one given to newInstance.
        if (message == null) message = arguments?.getString(KEY_MESSAGE)
        render()
        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped after the view is destroyed, so later updates don't touch old views and are
        // shown on the next onCreateView.
        binding = null
    }

    fun setMessage(message: String) {
        this.message = message
        render()
    }

    fun updateProgressStat(progressStat: LDResponse.ProgressStat) {
        this.progressStat = progressStat
        render()
    }

    private fun render() {
        val b = binding ?: return
        b.tvMessage.text = message
        val stat = progressStat
        // No stat hides the percent, file count and megabyte lines; any stat shows all three.
        val visibility = if (stat == null) View.GONE else View.VISIBLE
        b.tvProgressPercent.visibility = visibility
        b.tvFileUploadedCount.visibility = visibility
        b.tvFileUploadedMb.visibility = visibility
        // Indeterminate while no numbers are known. A stat switches the bar to the determinate
        // percent.
        b.pBar.isIndeterminate = stat == null
        // Without a stat, the counters are left hidden with whatever text they last had.
        if (stat == null) return
        // The percent is used as the bar's progress as it is, so it only fills the bar in step
        // with the bar's maximum.
        b.pBar.progress = stat.percent
        b.tvProgressPercent.text = getString(R.string.upload_percent, stat.percent)
        // Files sent so far and the total fill the format. For example, 3 and 10 give the
        // upload_file_count text for 3 of 10 files.
        b.tvFileUploadedCount.text = getString(R.string.upload_file_count, stat.totalUploadFileCountTillNow, stat.totalFileCount)
        b.tvFileUploadedMb.text = getString(R.string.upload_size_mb, stat.totalUploadFileTillNowInMb, stat.totalSizeFileInMb)
    }

    override fun dismiss() {
        // Safe to call when the dialog was never shown, or after the state was saved.
        dismissSafely(this)
    }
}
