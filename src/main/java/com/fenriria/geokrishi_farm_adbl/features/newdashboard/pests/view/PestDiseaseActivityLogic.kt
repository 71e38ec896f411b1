/*
 * Drives a screen that lists the activities of one crop phase and lets the user open an activity,
 * mark it read, and play, pause, stop or delete its offline audio. onPostCreate must run first: it
 * reads the FarmerAddedCrop and Phase extras, builds the title, starts observing the phase's
 * activity list and fills the content-sources line. When a non-empty list arrives, setRecyclerView
 * builds a PestAdapter whose callbacks route back into this class for dialogs, navigation and
 * audio. A single MediaPlayer is kept in player, and playedLengthOfAudio with isPaused carry a
 * paused position into the next playAudio call; stopAudio clears all three.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.pests.view

import android.content.Intent
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.pests.adapter.PestAdapter
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.pests.steps.view.StepActivity
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Activity
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.FarmerAddedCrop
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Phase
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.framework.DeleteDialog
import com.fenriria.geokrishi_farm_adbl.framework.ProgressBar
import com.fenriria.geokrishi_farm_adbl.framework.SuccessDialog
import com.fenriria.geokrishi_farm_adbl.utils.DateUtils
import com.fenriria.geokrishi_farm_adbl.utils.DownloadUtils
import com.fenriria.geokrishi_farm_adbl.utils.GsonUtils
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils
import com.fenriria.geokrishi_farm_adbl.utils.app_constants.Constants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Views are looked up through activity with findViewById at each use rather than being cached
 * here.
 */
class PestDiseaseActivityLogic(
    internal val activity: PestDiseaseActivity,
    private val userDashBoardViewModel: UserDashBoardViewModel
) {

    /**
     * Replaced wholesale by each SUCCESS result from the view model, never appended to.
     */
    var listOfActivity = ArrayList<Activity>()
    /**
     * Set only in onPostCreate as "phase name, crop name", e.g. phase "Flowering" and crop
     * "Tomato" give "Flowering, Tomato".
     */
    var title = ""
    /**
     * Stays null until the first non-empty list is rendered, so the adapter?. calls in playAudio
     * do nothing before then.
     */
    var adapter: PestAdapter? = null
    var player: MediaPlayer? = null
    /**
     * Playback position in milliseconds taken from MediaPlayer.currentPosition; it is read only
     * while isPaused is true and is reset to 0 by stopAudio.
     */
    var playedLengthOfAudio = 0
    /**
     * True only between pausing a player that was playing and the next playAudio or stopAudio
     * call.
     */
    var isPaused = false

    fun onPostCreate() {
        Timber.v("Success message from PestDiseaseActivity")
        // getSerializableExtra returns null for a missing extra, and the non-null casts here then
        // throw, so both extras must be supplied by the caller.
        val farmerAddedCrop =
            activity.intent.getSerializableExtra(Constants.FARMER_ADDED_CROP) as FarmerAddedCrop
        val phase = activity.intent.getSerializableExtra(Constants.PHASE_DB) as Phase
        title = "${phase.name!!}, ${farmerAddedCrop.name}"
        // Only starts the observation; the list is rendered later, when the LiveData emits.
        findActivityListByPhaseId(phase.sPhaseId!!.toLong())

        // sources holds HTML: fromHtml strips the markup, trim drops surrounding whitespace, and
        // the localized label is put in front.
        if (farmerAddedCrop.sources != null) {
            val sources = activity.resources.getString(R.string.content_sources)
            activity.findViewById<AppCompatTextView>(R.id.tvContentSourcesPD).text =
                "$sources: ${
                    HtmlCompat.fromHtml(
                        farmerAddedCrop.sources!!,
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    ).toString().trim()
                }"
        } else {
            // Crops without sources get no sources line at all.
            activity.findViewById<AppCompatTextView>(R.id.tvContentSourcesPD).visibility = View.GONE
        }
    }

    /**
     * Callers pass a local file path. When item.isAudioPlaying is false, stopAudio first clears
     * the saved position, so a different item always starts from zero; only an item still flagged
     * as playing can resume from a pause.
     */
    internal fun playAudio(
        audioUri: String,
        item: Activity,
        playButton: AppCompatImageView,
        pauseButton: AppCompatImageView,
        deleteButton: AppCompatImageView
    ) {
        if (!item.isAudioPlaying) {
            stopAudio()
        }
        try {
            // The launch only queues the block on the main thread, so a failure in setDataSource
            // or prepare is caught by the try/catch inside the coroutine.
            CoroutineScope(Dispatchers.Main).launch {
                try {
                // The whole list is refreshed so rows other than this one can change their play
                // state too.
                adapter?.markPlaying(item)
                adapter?.notifyDataSetChanged()
                // A new MediaPlayer is created on every play, including resume, and the previous
                // one is released first.
                player?.release()
                player = null
                player = MediaPlayer().apply {
                    setAudioAttributes(
                        AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build()
                    )
                    this.setDataSource(audioUri)
                    // prepare is synchronous and runs on the main thread, loading the file before
                    // start is called.
                    prepare()
                    // resume from the position saved on pause
                    if (isPaused) {
                        // For example, a pause at 12000 ms seeks to 12000 here, and the flag is
                        // cleared so the next fresh play does not seek again.
                        this.seekTo(playedLengthOfAudio)
                        isPaused = false
                    }
                    start()
                    hidePlayButton(playButton)
                    showPauseButton(pauseButton)
                    // On completion the player is stopped but not released; the next playAudio or
                    // stopAudio releases it. The delete button is shown because the file is
                    // already stored locally.
                    setOnCompletionListener {
                        it.stop()
                        hidePauseButton(pauseButton)
                        showPlayButton(playButton)
                        showDeleteAudioButton(deleteButton)
                        adapter?.playCompleted(item)
                    }
                }
                } catch (e: Exception) {
                    Timber.e(e, "Unable to play audio")
                }
            }
        } catch (e: Exception) {
            // Only covers creating the scope and launching; errors inside the block are handled by
            // the inner catch.
            Timber.e(e, "Unable to play audio")
        }
    }

    private fun showDeleteAudioButton(deleteButton: AppCompatImageView) {
        deleteButton.visibility = View.VISIBLE
    }

    private fun hideDeleteAudioButton(deleteButton: AppCompatImageView) {
        deleteButton.visibility = View.GONE
    }

    private fun hidePlayButton(playButton: AppCompatImageView) {
        playButton.visibility = View.GONE
    }

    fun showPlayButton(playButton: AppCompatImageView) {
        playButton.visibility = View.VISIBLE
    }

    fun hidePauseButton(pauseButton: AppCompatImageView) {
        pauseButton.visibility = View.GONE
    }

    private fun showPauseButton(pauseButton: AppCompatImageView) {
        pauseButton.visibility = View.VISIBLE
    }

    /**
     * The position is saved only if the player is actually playing; otherwise isPaused is reset so
     * the next play starts from the beginning, and the early return skips that reset.
     */
    fun pauseAudio() {
        player?.let {
            if (it.isPlaying) {
                it.pause()
                playedLengthOfAudio = it.currentPosition
                isPaused = true
                return
            }
        }
        isPaused = false
    }

    /**
     * Both branches leave player null, and the pause state is reset, so the next playAudio starts
     * from zero with no seek.
     */
    fun stopAudio() {
        player?.let {
            it.stop()
            it.release()
            player = null
        } ?: run {
            player = null
        }
        isPaused = false
        playedLengthOfAudio = 0
    }

    /**
     * Only a positive button is wired; confirming records today's date through
     * updateActivityMarkCompleted and passes tv so the row's label can change on success.
     */
    private fun showMarkedCompletedDialog(
        body: String,
        activityOfCrop: Activity,
        tv: AppCompatTextView
    ) {
        SuccessDialog(
            activity,
            "Marked Read !",
            body,
            "OK",
            object : SuccessDialog.AlertDialogListener {
                override fun onPositiveButtonClick() {
                    updateActivityMarkCompleted(
                        activityOfCrop.activity!!.toLong(),
                        DateUtils.currentDate(),
                        tv
                    )
                }

            })
    }

    /**
     * Each call builds a new PestAdapter over the given list. The empty branch swaps the list for
     * the noPest message but still wires the adapter; findActivityListByPhaseId only calls this
     * for non-empty lists.
     */
    private fun setRecyclerView(list: ArrayList<Activity>) {
        if (list.isEmpty()) {
            activity.findViewById<RecyclerView>(R.id.pestRecyclerView).visibility = View.GONE
            activity.findViewById<AppCompatTextView>(R.id.noPest).visibility = View.VISIBLE
        }
        activity.findViewById<RecyclerView>(R.id.pestRecyclerView).layoutManager = LinearLayoutManager(
            activity,
            LinearLayoutManager.VERTICAL, false
        )
        // The item count does not change the RecyclerView's own size, so layout passes can skip
        // remeasuring it.
        activity.findViewById<RecyclerView>(R.id.pestRecyclerView).setHasFixedSize(true)
        adapter =
            PestAdapter(
                activity,
                list,
                object : PestAdapter.OnItemClick {
                    override fun onMarkedClickData(item: Activity, tv: AppCompatTextView) {
                        showMarkedCompletedDialog("Have you read ${item.name} ?", item, tv)
                    }

                    override fun onItemClickData(item: Activity) {
                        goToStepActivity(item)
                    }
                }, object : PestAdapter.OnAudioSectionClick {
                    override fun onPlayClick(
                        itemPosition: Int,
                        item: Activity,
                        playButton: AppCompatImageView,
                        pauseButton: AppCompatImageView,
                        deleteButton: AppCompatImageView
                    ) {
                        activity.run {
                            // An already downloaded file plays at once; otherwise the audio is
                            // downloaded first and played from its local copy.
                            if (DownloadUtils.checkIfAudioFileExist(this, item.voice!!)) {
                                DownloadUtils.getAudioFile(this, item.voice!!)?.let {
                                    playAudio(
                                        it.absoluteFile.toString(),
                                        item,
                                        playButton,
                                        pauseButton,
                                        deleteButton
                                    )
                                }
                            } else {

                                DownloadUtils.downloadOfflineAudio(this, item.voice!!, false, object :
                                    DownloadUtils.DownloadListener {
                                    override fun onCompleted(fileUri: String) {
                                        // The download finishes asynchronously, so playback is
                                        // skipped if the screen is no longer resumed, which keeps
                                        // audio from starting behind another screen.
                                        if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return
                                        DownloadUtils.getAudioFile(this@run, item.voice!!)
                                            ?.let {
                                                playAudio(
                                                    it.absoluteFile.toString(),
                                                    item,
                                                    playButton,
                                                    pauseButton,
                                                    deleteButton
                                                )
                                            }
                                    }

                                    override fun onProgress(progress: Long) {

                                    }

                                    override fun onException(e: Exception) {

                                    }

                                })
                            }
                        }

                    }

                    override fun onPauseClick(
                        item: Activity,
                        playButton: AppCompatImageView,
                        pauseButton: AppCompatImageView
                    ) {
                        // The buttons are swapped even when nothing was playing, because
                        // pauseAudio has no return value.
                        pauseAudio()
                        hidePauseButton(pauseButton)
                        showPlayButton(playButton)
                    }

                    override fun onStopClick(
                        item: Activity,
                        playButton: AppCompatImageView,
                        pauseButton: AppCompatImageView
                    ) {
                        // Stop acts only on an item the adapter has flagged as playing; for other
                        // rows the tap changes nothing.
                        if (item.isAudioPlaying) {
                            stopAudio()
                            hidePauseButton(pauseButton)
                            showPlayButton(playButton)
                        }
                    }

                    override fun onDeleteClick(item: Activity, deleteButton: AppCompatImageView) {
                        showDeleteAudioDialog(item, deleteButton)
                    }

                })
        activity.findViewById<RecyclerView>(R.id.pestRecyclerView).adapter = adapter
        adapter?.notifyDataSetChanged()
    }

    /**
     * The prompt text names the activity; only the positive button does anything.
     */
    private fun showDeleteAudioDialog(cropActivity: Activity, deleteButton: AppCompatImageView) {
        DeleteDialog.showDeleteDialog(
            activity,
            activity.resources.getString(R.string.yes),
            activity.resources.getString(R.string.cancel),
            "तपाईले ${cropActivity.name}को अडियो हटाउनु खोज्नु भएको हो ?",
            object : DeleteDialog.AlertDialogListener {
                override fun onPositiveButtonClick() {
                    // Only the stored file is removed; any player currently playing it is left as
                    // it is.
                    if (DownloadUtils.deleteOfflineSavedAudio(activity, cropActivity.voice)) {
                        hideDeleteAudioButton(deleteButton)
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
            })
    }

    /**
     * The full Activity entity is passed under Constants.ITEM for StepActivity to read.
     */
    fun goToStepActivity(item: Activity) {
        val intent = Intent(activity, StepActivity::class.java)
        intent.putExtra(Constants.ITEM, item)
        activity.startActivity(intent)
    }

    /**
     * The activity is the lifecycle owner, so the observer runs on every emission while the screen
     * is started and is removed when it is destroyed.
     */
    private fun findActivityListByPhaseId(phaseId: Long) {
        userDashBoardViewModel.findActivityListByPhaseId(
            phaseId
        ).observe(
            activity, Observer
            {
                // Null emissions and statuses other than SUCCESS and ERROR are ignored; an empty
                // SUCCESS list also changes no views.
                if (it != null) {
                    when (it.status) {
                        LDResponse.Status.SUCCESS -> {
                            // Every non-empty SUCCESS rebuilds the adapter through
                            // setRecyclerView, which drops the previous adapter's play state.
                            listOfActivity = it.ldData as ArrayList<Activity>
                            Timber.v("listOfActivity ${GsonUtils.toString(listOfActivity)}")
                            if (listOfActivity.isNotEmpty())
                                setRecyclerView(listOfActivity)
                        }
                        LDResponse.Status.ERROR -> {
                            activity.findViewById<AppCompatTextView>(R.id.noPest).visibility = View.VISIBLE
                        }
                        else -> {}
                    }
                }
            })
    }

    /**
     * A progress dialog that cannot be cancelled blocks the screen until the update reports
     * SUCCESS or ERROR; any other status leaves it showing.
     */
    fun updateActivityMarkCompleted(activityId: Long, date: String, tv: AppCompatTextView) {
        val fragmentManager =
            activity.supportFragmentManager
        val bar = ProgressBar.newInstance(activity.resources.getString(R.string.maintaining_mark))
        bar.isCancelable = false
        bar.show(fragmentManager, null)
        userDashBoardViewModel.updateActivityMarkCompleted(activityId, date).observe(
            activity,
            Observer {
                // A null response has a null status and falls into the empty else branch.
                when (it?.status) {
                    LDResponse.Status.SUCCESS -> {
                        bar.dismiss()
                        // On success the response data is the message to show, and the row's label
                        // changes to the localized done text.
                        ToastUtils.showToastMessage(activity, it.ldData as String)
                        tv.text = activity.resources.getString(R.string.done)
                    }
                    LDResponse.Status.ERROR -> {
                        bar.dismiss()
                        // The error is handed to the activity, which decides how to show it.
                        activity.showErrorMessage(it.error)
                    }
                    else -> {}
                }
            })
    }

}
