/*
 * Drives a screen that shows one pest-control activity passed in the launching intent: its image,
 * HTML description, optional voice clip and its list of steps. onPostCreate must run first,
 * because it reads the activity, fills the views, wires the audio buttons and starts observing the
 * step list from the shared view model, whose SUCCESS result fills the RecyclerView. Audio plays
 * from a locally saved file, which is downloaded on the first play. A single MediaPlayer is held
 * in player, and playedLengthOfAudio with isPaused carry a paused position into the next playAudio
 * call. The delete button removes the saved file after a confirmation dialog.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.pests.steps.view

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.ls_phase_activity_detail.fragment.dialog.ImageViewDialog
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.pests.steps.adapter.PestStepAdapter
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Activity
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Step
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.framework.DeleteDialog
import com.fenriria.geokrishi_farm_adbl.utils.DownloadUtils
import com.fenriria.geokrishi_farm_adbl.utils.ImageUtils
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils
import com.fenriria.geokrishi_farm_adbl.utils.app_constants.Constants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Keeps no view references of its own; every helper looks views up again through
 * activity.findViewById, so the methods only work once the activity's layout is set.
 */
class StepActivityLogic constructor(
    var activity: StepActivity,
    private val userDashBoardViewModel: UserDashBoardViewModel
) {
    var title: String = ""
    /**
     * The activity read from the intent extra under Constants.ITEM. onPostCreate and the audio
     * callbacks dereference it with !!, so they rely on it being present.
     */
    var cropActivity: Activity? = null
    /**
     * The single live player. playAudio releases any previous one before creating a new one, and
     * completion or stop releases it and resets it to null.
     */
    var player: MediaPlayer? = null
    /**
     * Position in milliseconds captured by pauseAudio and used only while isPaused is true. For
     * example, pausing at 42000 makes the next play seek to 42000.
     */
    var playedLengthOfAudio: Int = 0
    /**
     * True only between pausing a playing clip and the next playAudio, which clears it after
     * seeking.
     */
    var isPaused = false

    fun onPostCreate() {
        Timber.v("Success message from StepActivity")

        // The extra is cast directly to Activity; every later step in this method reads fields of
        // this object.
        cropActivity =
            activity.intent.getSerializableExtra(Constants.ITEM) as Activity
        title = cropActivity?.phase_name!!

        activity.findViewById<AppCompatTextView>(
            R.id.activityName
        ).text = cropActivity?.name

        // With an image, it is loaded and a tap opens ImageViewDialog. Without one, the image view
        // is set to GONE so it takes no space.
        if (!cropActivity?.image.isNullOrEmpty()) {
            val imageUrl = cropActivity?.image

            ImageUtils.load(
                activity,
                imageUrl,
                activity.findViewById<AppCompatImageView>(
                    R.id.activityImage
                )!!
            )
            val photoList: ArrayList<String> = ArrayList()
            photoList.add(imageUrl!!)
            activity.findViewById<AppCompatImageView>(
                R.id.activityImage
            )!!
                .setOnClickListener {
                    // Index 0 of a one-element list, so the dialog opens on this image.
                    ImageViewDialog(0, photoList).let {
                        it.show(activity.supportFragmentManager, it.tag)
                    }
                }
        } else {
            activity.findViewById<AppCompatImageView>(
                R.id.activityImage
            ).visibility = View.GONE
        }
        // The audio panel is shown only when a voice URL exists, while the pause and stop
        // listeners are wired in both cases.
        if (!cropActivity?.voice.isNullOrEmpty()) {
            Timber.v("Audio ${cropActivity?.voice}")
            showAudioSectionLL()
            clickPlayBottom(cropActivity?.voice!!)
        } else {
            hideAudioSectionLL()
        }
        clickPauseButton()
        clickStopButton()

        // The description is stored as HTML and rendered in compact mode, so tags become styled
        // text instead of showing literally.
        activity.findViewById<AppCompatTextView>(
            R.id.activityDescription
        )!!.text = HtmlCompat.fromHtml(
            cropActivity?.description!!,
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        // The activity field, converted to Long, is the key for loading this activity's steps; the
        // results arrive later through listObserver.
        findAllStepByActivityId(cropActivity!!.activity!!.toLong())
    }

    /**
     * For an empty list the RecyclerView is hidden and the noStep text is shown. The adapter is
     * still attached, so the empty branch only changes visibility.
     */
    private fun setRecyclerView(list: ArrayList<Step>) {
        if (list.isEmpty()) {
            activity.findViewById<RecyclerView>(R.id.stepRecyclerView).visibility =
                View.GONE
            activity.findViewById<AppCompatTextView>(R.id.noStep).visibility =
                View.VISIBLE
        }
        activity.findViewById<RecyclerView>(
            R.id.stepRecyclerView
        ).layoutManager = LinearLayoutManager(
            activity, RecyclerView.VERTICAL, false
        )
        activity.findViewById<RecyclerView>(
            R.id.stepRecyclerView
        ).setHasFixedSize(true)

        // Passes an OnItemClick object that overrides no members.
        val adapter = PestStepAdapter(activity, list, object : PestStepAdapter.OnItemClick {})
        activity.findViewById<RecyclerView>(
            R.id.stepRecyclerView
        ).adapter = adapter
        adapter.notifyDataSetChanged()
    }

    private fun findAllStepByActivityId(id: Long) {
        // Observation is tied to the activity's lifecycle, so updates stop being delivered once it
        // is destroyed.
        userDashBoardViewModel.findAllStepByActivityId(
            id
        ).observe(activity, listObserver)
    }

    /**
     * Declared as a property, so it exists from construction and is ready when onPostCreate
     * subscribes it. SUCCESS casts the list to ArrayList for setRecyclerView, ERROR hands the
     * error to the activity, and any other status is ignored.
     */
    private val listObserver = Observer<LDResponse<List<Step>>> { response ->
        when (response?.status) {
            LDResponse.Status.SUCCESS -> {
                setRecyclerView(response.ldData as ArrayList<Step>)
            }

            LDResponse.Status.ERROR -> {
                activity.showErrorMessage(response.error)
            }

            else -> {}
        }
    }

    /**
     * Each tap checks for a saved copy of the clip. If one exists it plays at once; otherwise a
     * waiting toast is shown and the clip is downloaded, then played on completion. Both paths
     * rebind the delete button to the resulting file path.
     */
    private fun clickPlayBottom(voiceURl: String) {
       activity.findViewById<AppCompatImageView>(
            R.id.playButton
        )?.setOnClickListener {

            if (DownloadUtils.checkIfAudioFileExist(activity, voiceURl)
            ) {
                val audioFile = DownloadUtils.getAudioFile(activity, voiceURl)
                Timber.v("AudioFile : outside if $voiceURl")
                audioFile?.let {
                    val filePath = it.absoluteFile.toString()
                    Timber.v("AudioFile : $filePath")
                    playAudio(filePath)
                    clickDeleteButton(cropActivity!!, filePath)
                }
            } else {
                ToastUtils.showToastMessage(
                    activity,
                    activity.resources.getString(R.string.audio_is_downloading_please_wait)
                )
                DownloadUtils.downloadOfflineAudio(
                    activity,
                    voiceURl,
                    false,
                    object :
                        DownloadUtils.DownloadListener {
                        override fun onCompleted(fileUri: String) {
                            Timber.v("PhaseActivityFragment CheckAudio complete $fileUri")
                            // Skips playback if the screen is no longer resumed when the download
                            // finishes, so audio does not start after the user has left or
                            // backgrounded it.
                            if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return

                            val audioFile = DownloadUtils.getAudioFile(
                                activity,
                                voiceURl
                            )
                            audioFile?.let {
                                val filePath = it.absoluteFile.toString()
                                Timber.v("PhaseActivityFragment downloaded and played AudioFile : $filePath")
                                playAudio(filePath)
                                clickDeleteButton(cropActivity!!, filePath)
                            }

                        }

                        // Progress and errors are not reported here; the user only sees the
                        // initial toast.
                        override fun onProgress(progress: Long) {
                        }

                        override fun onException(e: Exception) {
                        }
                    }
                )

            }


        }
    }

    /**
     * Swaps the pause button for play. The next play tap rebuilds the player and resumes from the
     * saved position.
     */
    private fun clickPauseButton() {
        activity.findViewById<AppCompatImageView>(R.id.pauseButton)?.setOnClickListener {
            pauseAudio()
            hidePauseButton()
            showPlayButton()
        }

    }

    /**
     * Stop discards both the player and the saved position, so the next play starts from the
     * beginning.
     */
    private fun clickStopButton() {
        activity.findViewById<AppCompatImageView>(R.id.stopButton)?.setOnClickListener {
            stopAudio()
            hidePauseButton()
            showPlayButton()
        }
    }

    /**
     * Builds a fresh MediaPlayer for the file path on the main dispatcher, releasing any earlier
     * one first so only one clip plays. prepare() is synchronous, so seekTo and start act on a
     * ready player. After a pause at 42000 ms, isPaused is true, so the new player seeks to 42000
     * and the flag is cleared.
     */
    fun playAudio(audioUri: String) {
        try {
            val audioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build()

            CoroutineScope(Dispatchers.Main).launch {
                try {
                player?.release()
                player = null
                player = MediaPlayer().apply {
                    setAudioAttributes(audioAttributes)
                    setDataSource(audioUri)
                    prepare()

                    if (isPaused) {
                        seekTo(playedLengthOfAudio)
                        isPaused = false
                    }
                    start()
                    hidePlayButton()
                    showPauseButton()
                }

                // When the clip ends on its own, the player is released and cleared. isPaused is
                // already false, so the next play starts at 0. The delete button becomes visible
                // at this point.
                player?.setOnCompletionListener {
                    it.stop()
                    it.release()
                    player = null
                    hidePauseButton()
                    showPlayButton()
                    showDeleteAudioButton()
                }
                } catch (exception: Exception) {
                    Timber.v("Audio Exception " + exception.message)
                }
            }
        } catch (exception: Exception) {
        }
    }

    /**
     * Records the position only when the clip is actually playing. When the player is idle or
     * absent, isPaused is cleared so the next play starts from the beginning.
     */
    fun pauseAudio() {
        if (player != null) {
            if (player!!.isPlaying) {
                player?.pause()
                playedLengthOfAudio = player!!.currentPosition
                isPaused = true
            } else {
                isPaused = false
            }
        } else {
            isPaused = false
        }
    }

    /**
     * Resets all three audio fields together so no stale position carries into the next play.
     */
    fun stopAudio() {
        player?.let {
            it.stop()
            it.release()
        }
        player = null
        isPaused = false
        playedLengthOfAudio = 0
    }

    fun showDeleteAudioButton() {
        activity.findViewById<AppCompatImageView>(R.id.deleteButton)?.visibility = View.VISIBLE
    }

    fun hideDeleteAudioButton() {
        activity.findViewById<AppCompatImageView>(R.id.deleteButton)?.visibility = View.GONE
    }

    /**
     * Rebinds the listener on every play, capturing the current file path.
     */
    fun clickDeleteButton(cropActivity: Activity, filePath: String) {
        activity.findViewById<AppCompatImageView>(R.id.deleteButton)?.setOnClickListener {
            showDeleteAudioDialog(cropActivity, filePath)
        }
    }

    /**
     * Asks for confirmation with a message naming the activity. Only the positive button deletes
     * the file: on success it hides the delete button and confirms with a toast, otherwise it
     * shows a failure toast. Cancel does nothing.
     */
    private fun showDeleteAudioDialog(cropActivity: Activity, filePath: String) {
        DeleteDialog.showDeleteDialog(
            activity,
            activity.resources.getString(R.string.yes),
            activity.resources.getString(R.string.cancel),
            "तपाईले ${cropActivity.name}को अडियो हटाउनु खोज्नु भएको हो ?",
            object : DeleteDialog.AlertDialogListener {
                override fun onPositiveButtonClick() {
                    if (DownloadUtils.deleteOfflineSavedAudio(activity, filePath)) {
                        hideDeleteAudioButton()
                        ToastUtils.showToastMessage(
                            activity,
                            activity.resources.getString(R.string.audio_deleted_successfully)
                        )

                    } else {
                        ToastUtils.showToastMessage(
                            activity,
                            activity.resources.getString(R.string.cant_delete)
                        )
                    }
                }

                override fun onNegativeButtonClick() {

                }

            }
        )
    }



    /**
     * These visibility helpers look the button up each time and use safe calls, so a missing view
     * is skipped without error.
     */
    private fun hidePlayButton() {
        activity.findViewById<AppCompatImageView>(R.id.playButton)?.visibility = View.GONE
    }

    fun showPlayButton() {
        activity.findViewById<AppCompatImageView>(R.id.playButton)?.visibility = View.VISIBLE
    }

    fun hidePauseButton() {
        activity.findViewById<AppCompatImageView>(R.id.pauseButton)?.visibility = View.GONE
    }

    private fun showPauseButton() {
        activity.findViewById<AppCompatImageView>(R.id.pauseButton)?.visibility = View.VISIBLE
    }
    private fun showAudioSectionLL() {
        activity.findViewById<LinearLayoutCompat>(
            R.id.audioSectionLL
        )?.visibility = View.VISIBLE
    }
    private fun hideAudioSectionLL() {
        activity.findViewById<LinearLayoutCompat>(
            R.id.audioSectionLL
        )?.visibility = View.GONE
    }

}
