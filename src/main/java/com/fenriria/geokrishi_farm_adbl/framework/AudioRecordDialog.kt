/*
 * Records audio into a new file and hands the file's path to the listener. Start shows the stop
 * controls only when startRecording succeeds. recorder and recordFile are set together once
 * recording has begun, and cleared together when it ends. stopRecording clears them before
 * stopping, so the discard in onDestroyView cannot delete a file already given to the listener.
 * dismiss goes through dismissSafely, so it doesn't throw when the fragment was never added.
 */
package com.fenriria.geokrishi_farm_adbl.framework

import android.media.MediaRecorder
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.databinding.DialogAudioRecordBinding
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils
import java.io.File

/**
 * Records a voice note from the microphone into the app's files folder (AAC in an .m4a file).
 * Stop hands the file's path to the listener; close, or leaving while recording, throws the
 * recording away.
 */
class AudioRecordDialog : DialogFragment() {

    /**
     * position is always 0 from this dialog. The dialog is passed so the listener can close it;
     * this dialog doesn't close itself after a successful stop.
     */
    interface AudioListener {
        fun onComplete(dialog: DialogFragment, position: Int, recordPath: String)
    }

    /**
     * Without a listener, a successful stop just closes the dialog and keeps the file.
     */
    private var listener: AudioListener? = null
    private var recorder: MediaRecorder? = null
    private var recordFile: File? = null

    fun setListener(listener: AudioListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogAudioRecordBinding.inflate(inflater, container, false)
        binding.cvStartRecording.setOnClickListener {
            // On failure, the start button stays visible so the user can try again.
            if (startRecording()) {
                binding.cvStartRecording.visibility = View.GONE
                binding.customBar.visibility = View.VISIBLE
                binding.cvStopRecording.visibility = View.VISIBLE
            }
        }
        // A tap with no active recording does nothing, because stopRecording returns early.
        binding.cvStopRecording.setOnClickListener { stopRecording() }
        binding.ivClose.setOnClickListener { dismiss() }
        return binding.root
    }

    override fun onDestroyView() {
        // Stops and deletes any recording still running when the view goes away, for example after
        // a close during recording. A recording already handed on is safe, because its fields were
        // cleared.
        discardRecording()
        super.onDestroyView()
    }

    override fun dismiss() {
        // dismissAllowingStateLoss, without the IllegalStateException thrown when the dialog was
        // never added.
        dismissSafely(this)
    }

    private fun startRecording(): Boolean {
        // Each recording gets a new name from the current millis, so earlier recordings in
        // filesDir are never overwritten.
        val file = File(requireContext().filesDir, "audio_record_${System.currentTimeMillis()}.m4a")
        @Suppress("DEPRECATION")
        val mediaRecorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) MediaRecorder(requireContext()) else MediaRecorder()
        // MediaRecorder needs this order: source, format, encoder and output file, then prepare,
        // then start. Any other order throws.
        return try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            mediaRecorder.setOutputFile(file.absolutePath)
            mediaRecorder.prepare()
            mediaRecorder.start()
            recorder = mediaRecorder
            recordFile = file
            true
        } catch (e: Exception) {
            mediaRecorder.release()
            file.delete()
            ToastUtils.showToastMessage(context, getString(R.string.cant_record_audio))
            false
        }
    }

    private fun stopRecording() {
        val mediaRecorder = recorder ?: return
        val file = recordFile ?: return
        // Fields are cleared first, so a later discardRecording does nothing to this file.
        recorder = null
        recordFile = null
        val saved = try {
            mediaRecorder.stop()
            true
        } catch (e: RuntimeException) {
            // stop() throws when nothing was recorded yet
            file.delete()
            false
        } finally {
            // The recorder is freed whether or not stop succeeded.
            mediaRecorder.release()
        }
        if (!saved) {
            ToastUtils.showToastMessage(context, getString(R.string.cant_record_audio))
            // A failed stop deletes the file, shows the error and closes the dialog.
            dismiss()
            return
        }
        // onComplete returns Unit, never null, so dismiss runs only when no listener is set.
        listener?.onComplete(this, 0, file.absolutePath) ?: dismiss()
    }

    private fun discardRecording() {
        // With no recorder there is nothing to stop or delete.
        val mediaRecorder = recorder ?: return
        try {
            // stop throws when nothing was recorded yet. That is ignored here because the file is
            // deleted either way.
            mediaRecorder.stop()
        } catch (e: RuntimeException) {
        }
        mediaRecorder.release()
        recorder = null
        recordFile?.delete()
        recordFile = null
    }
}
