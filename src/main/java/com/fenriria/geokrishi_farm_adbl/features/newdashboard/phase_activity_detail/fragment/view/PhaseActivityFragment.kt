/*
 * Shows one crop activity passed in through arguments: its name, notification message, HTML
 * description in a WebView, an optional image that opens in a viewer dialog, an optional voice
 * clip and a mark-complete card. newInstance stores the activity as a Serializable, and onCreate
 * reads it back. onAttach injects fragmentLogic before either of those callbacks, and
 * onViewCreated fills the views and wires the click handlers. Audio plays from a locally saved
 * file, downloaded first if no copy exists, through one MediaPlayer held in player;
 * playedLengthOfAudio and isPaused let playback resume after a pause.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.phase_activity_detail.fragment.view

import android.app.Activity
import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Parcel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.ls_phase_activity_detail.fragment.dialog.ImageViewDialog
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Activity as CropActivity
import com.fenriria.geokrishi_farm_adbl.framework.DeleteDialog
import com.fenriria.geokrishi_farm_adbl.framework.MessageErrorDialog
import com.fenriria.geokrishi_farm_adbl.framework.SuccessDialog
import com.fenriria.geokrishi_farm_adbl.utils.DateUtils
import com.fenriria.geokrishi_farm_adbl.utils.DownloadUtils
import com.fenriria.geokrishi_farm_adbl.utils.ImageUtils
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils
import com.fenriria.geokrishi_farm_adbl.utils.app_constants.Constants

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * The primary constructor takes no arguments, so the framework can recreate the fragment. The
 * arguments bundle, not constructor parameters, carries the crop activity.
 */
class PhaseActivityFragment() : Fragment() {

    /**
     * Holds the host android.app.Activity, captured in onAttach. It is not the crop entity, which
     * is imported under the name CropActivity.
     */
    var activityLocal: Activity? = null
    private var tvActivityName: AppCompatTextView? = null
    private var tvMarkedCompleted: AppCompatTextView? = null
    private var tvPlantationInformation: AppCompatTextView? = null
    private var markedCompletedCardView: CardView? = null
    private var ivActivityImage: ImageView? = null

    private var webView: WebView? = null

    private var ivPlayButton: AppCompatImageView? = null
    private var ivPauseButton: AppCompatImageView? = null
    private var ivShowHideStep: AppCompatImageView? = null
    private var ivStopButton: AppCompatImageView? = null
    /**
     * Only one player exists at a time. playAudio releases the previous one before building a new
     * one, and both the completion listener and onDestroy set this back to null.
     */
    var player: MediaPlayer? = null
    /**
     * Holds the playback position in milliseconds saved by pauseAudio. playAudio uses it as a seek
     * target only while isPaused is true, and stopAudio resets it to 0.
     */
    var playedLengthOfAudio = 0
    var isPaused = false
    private var audioSectionLL: LinearLayoutCompat? = null
    private var activityLL: LinearLayout? = null
    private var headingLL: TableLayout? = null
    private var childLL: TableLayout? = null

    /**
     * Set by AndroidSupportInjection in onAttach, so it must not be read before the fragment is
     * attached.
     */
    @Inject
    lateinit var fragmentLogic: PhaseActivityFragmentLogic

    /**
     * Set in onCreate from the arguments bundle; onViewCreated reads it to fill every view.
     */
    var activityOfCrop: CropActivity? = null
    var stepDetailRecyclerView: RecyclerView? = null

    /**
     * Reads the int before the byte, so the parcel must have been written in that order. Any
     * nonzero byte means paused.
     */
    constructor(parcel: Parcel) : this() {
        playedLengthOfAudio = parcel.readInt()
        isPaused = parcel.readByte() != 0.toByte()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if arguments are missing or lack the Constants.ACTIVITY entry, so instances must
        // come from newInstance or carry an equivalent bundle.
        activityOfCrop = arguments!!.getSerializable(Constants.ACTIVITY) as CropActivity
    }


    /**
     * Throws when message is null, because of the !!.
     */
    fun showErrorMessage(message: String?) {
        MessageErrorDialog(requireContext(), message!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false for attachToRoot uses container only for layout parameters; the fragment
        // manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_phase_activity, container, false)
        tvActivityName = view.findViewById<View>(R.id.tvActivityName) as AppCompatTextView
        tvPlantationInformation = view.findViewById<View>(R.id.plantationInformation) as AppCompatTextView
        tvMarkedCompleted = view.findViewById<View>(R.id.markedCompleted) as AppCompatTextView
        webView = view.findViewById<View>(R.id.webView) as WebView
        ivActivityImage = view.findViewById<View>(R.id.ivActivityImage) as ImageView
        ivShowHideStep = view.findViewById<View>(R.id.showHideStep) as AppCompatImageView
        ivPlayButton = view.findViewById<View>(R.id.play_button) as AppCompatImageView
        ivPauseButton = view.findViewById<View>(R.id.pause_button) as AppCompatImageView
        ivStopButton = view.findViewById<View>(R.id.stop_button) as AppCompatImageView
        activityLL = view.findViewById<View>(R.id.activityLL) as LinearLayout
        stepDetailRecyclerView = view.findViewById<View>(R.id.stepDetails) as RecyclerView
        markedCompletedCardView = view.findViewById<View>(R.id.markCompletedCv) as CardView
        audioSectionLL = view.findViewById<View>(R.id.audioSectionLL) as LinearLayoutCompat
        headingLL = view.findViewById<View>(R.id.heading) as TableLayout
        childLL = view.findViewById<View>(R.id.child) as TableLayout

        // The listener returns true, consuming every long press, so the WebView shows no selection
        // or context menu.
        webView!!.setOnLongClickListener { true }
        webView!!.isLongClickable = false

        return view
    }


    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so fragmentLogic is set before onCreate and
        // onViewCreated use it.
        AndroidSupportInjection.inject(this)
        activityLocal = activity
        super.onAttach(context)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (activityOfCrop != null) {
            Timber.v("ActivityOfCrop : $activityOfCrop")

            tvActivityName!!.text = activityOfCrop!!.name
            tvPlantationInformation!!.text = activityOfCrop!!.notifyMessage

            // Throws if description is null, because it goes through !!. The content is given
            // inline as UTF-8 HTML, not loaded from a URL, and not read as URL-encoded text.
            webView?.loadDataWithBaseURL(null, activityOfCrop!!.description!!, "text/html", "UTF-8", null)
            // textZoom is a percentage, so 110 renders text 10% larger than the WebView default.
            // The !! after the safe call throws if webView is null.
            webView?.settings!!.textZoom = 110


            // A null or empty image collapses the image view. Otherwise the image is loaded into
            // the view, and tapping it opens ImageViewDialog.
            if (activityOfCrop?.image.isNullOrEmpty()) {
                ivActivityImage?.visibility = View.GONE
            } else {

                Timber.v("IVACTIVITYIMAGE:" + activityOfCrop!!.image)
                ImageUtils.load(
                    requireContext(),
                    activityOfCrop!!.image,
                    ivActivityImage!!
                )

                // The dialog takes a list and a start index; with a single image, the list has one
                // entry and the index is 0.
                val imageList: ArrayList<String?> = ArrayList()
                imageList.add(activityOfCrop!!.image!!)

                ivActivityImage!!.setOnClickListener {
                    val newFragment =
                        ImageViewDialog(0, imageList)
                    newFragment.show(childFragmentManager, newFragment.tag)
                }
            }


            /*Play Audio*/
            if (activityOfCrop?.voice.isNullOrEmpty()) {
                hideAudioSectionLL()
            } else {

                Timber.v("Audio ${activityOfCrop?.voice}")
                showAudioSectionLL()
                clickPlayBottom(activityOfCrop?.voice!!)
            }

            clickPauseButton()
            clickStopButton()

            // marked is read with !!, so a null flag throws. An already marked activity shows the
            // done label and its card gets no click listener; otherwise, tapping the card opens a
            // confirmation built from message.
            if (activityOfCrop?.marked!!) {
                tvMarkedCompleted?.text = getString(R.string.done)
            } else {
                tvMarkedCompleted?.text = getString(R.string.mark_complete)
                val message = "\'${activityOfCrop!!.name}\' " +
                        "${resources.getString(R.string.read_completed)} "

                clickMarkedCompleted(message, activityOfCrop!!)
            }

            // Looks up steps by the activity id converted to Long; a null id throws.
            fragmentLogic.findAllStepByActivityId(activityOfCrop?.activity!!.toLong())

        }

        // These two calls run even when activityOfCrop is null.
        fragmentLogic.clickThumpUpNotificationIcon()
        fragmentLogic.clickThumpDownNotificationIcon()

        super.onViewCreated(view, savedInstanceState)
    }

    private fun clickMarkedCompleted(message: String, activityOfCrop: CropActivity) {
        markedCompletedCardView?.setOnClickListener {
            showMarkedCompletedDialog(message, activityOfCrop)
        }
    }

    /**
     * Sets the label to the same text the marked case shows in onViewCreated. It does not remove
     * the card's click listener.
     */
    fun showAndHideWidget() {
        tvMarkedCompleted?.text = getString(R.string.done)
    }


    /**
     * Only the positive button is handled. It records completion with the activity id and the
     * current date through fragmentLogic, and the label is not changed here.
     */
    private fun showMarkedCompletedDialog(message: String, activityOfCrop: CropActivity) {
        SuccessDialog(requireContext(), resources.getString(R.string.mark_complete), message,
            resources.getString(R.string.ok),
            object : SuccessDialog.AlertDialogListener {
                override fun onPositiveButtonClick() {
                    fragmentLogic.updateActivityMarkCompleted(
                        activityOfCrop.activity!!.toLong(),
                        DateUtils.currentDate()
                    )
                }
            })
    }

    /**
     * requireView throws outside the span between onCreateView and onDestroyView, so the three
     * delete-button helpers work only while the view exists.
     */
    fun showDeleteAudioButton() {
        requireView().findViewById<AppCompatImageView>(R.id.deleteButton).visibility = View.VISIBLE
    }

    fun hideDeleteAudioButton() {
        requireView().findViewById<AppCompatImageView>(R.id.deleteButton).visibility = View.GONE
    }

    /**
     * Each call replaces the previous listener, so the button deletes the path passed by the
     * latest successful play.
     */
    fun clickDeleteButton(cropActivity: CropActivity, filePath: String) {
        requireView().findViewById<AppCompatImageView>(R.id.deleteButton).setOnClickListener {
            showDeleteAudioDialog(cropActivity, filePath)
        }
    }

    /**
     * The confirmation text embeds the activity name. On yes, the button hides only when
     * DownloadUtils reports the file deleted; otherwise a cannot-delete toast shows. Cancel does
     * nothing.
     */
    private fun showDeleteAudioDialog(cropActivity: CropActivity, filePath: String) {
        DeleteDialog.showDeleteDialog(requireContext(),
            requireContext().resources.getString(R.string.yes),
            requireContext().resources.getString(R.string.cancel),
            "तपाईले ${cropActivity.name}को अडियो हटाउनु खोज्नु भएको हो ?",
            object : DeleteDialog.AlertDialogListener {
                override fun onPositiveButtonClick() {
                    if (DownloadUtils.deleteOfflineSavedAudio(requireContext(), filePath)) {
                        hideDeleteAudioButton()
                        ToastUtils.showToastMessage(
                            requireContext(),
                            requireContext().resources.getString(R.string.audio_deleted_successfully)
                        )
                    } else {
                        ToastUtils.showToastMessage(
                            requireContext(),
                            requireContext().resources.getString(R.string.cant_delete)
                        )
                    }
                }

                override fun onNegativeButtonClick() {
                }
            })
    }

    /**
     * Checks for a local copy keyed by voiceURl on every tap. With a copy, it plays the absolute
     * path at once; without one, it starts a download and plays only when onCompleted fires. Both
     * paths wire the delete button to the played path.
     */
    private fun clickPlayBottom(voiceURl: String) {
        ivPlayButton?.setOnClickListener {
            if (DownloadUtils.checkIfAudioFileExist(requireContext(), voiceURl)) {
                val audioFile = DownloadUtils.getAudioFile(requireContext(), voiceURl)
                Timber.v("PhaseActivityFragment downloaded AudioFile : outside if ")
                if (audioFile != null) {
                    val audioUri = audioFile.absoluteFile.toString()
                    Timber.v("AudioFile : $audioUri")
                    playAudio(audioUri)
                    clickDeleteButton(activityOfCrop!!, audioUri)
                }

            } else {
                Timber.v("AudioFile : else case")
                DownloadUtils.downloadOfflineAudio(
                    requireContext(),
                    voiceURl,
                    false,
                    object : DownloadUtils.DownloadListener {
                        // Failures are only logged. The play button stays visible, so a later tap
                        // retries the download.
                        override fun onException(e: Exception) {
                            Timber.v("PhaseActivityFragment CheckAudio exception " + e.message)
                        }

                        override fun onProgress(progress: Long) {
                            Timber.v("PhaseActivityFragment CheckAudio progress $progress")
                        }

                        override fun onCompleted(fileUri: String) {
                            Timber.v("PhaseActivityFragment CheckAudio complete $fileUri")
                            // Returns early when the fragment is no longer resumed, so no playback
                            // starts after the user has left, and requireContext below is reached
                            // only while attached.
                            if (!isResumed) return
                            val audioFile = DownloadUtils.getAudioFile(requireContext(), voiceURl)

                            if (audioFile != null) {
                                val audioUri = audioFile.absoluteFile.toString()
                                Timber.v("PhaseActivityFragment downloaded and played AudioFile : $audioUri")
                                playAudio(audioUri)
                                clickDeleteButton(activityOfCrop!!, audioUri)
                            }
                        }
                    })
            }
        }
    }

    /**
     * Swaps to the play button even when nothing was playing; in that case pauseAudio only clears
     * isPaused.
     */
    private fun clickPauseButton() {
        ivPauseButton?.setOnClickListener {
            pauseAudio()
            hidePauseButton()
            showPlayButton()
        }
    }

    /**
     * Stop resets the saved position, so the next play tap builds a new player that starts from
     * the beginning.
     */
    private fun clickStopButton() {
        ivStopButton?.setOnClickListener {
            stopAudio()
            hidePauseButton()
            showPlayButton()
        }
    }

    /**
     * Every call releases the previous player, builds a new MediaPlayer and assigns it to player.
     * The try/catch surrounds building and starting the player inside the coroutine.
     */
    internal fun playAudio(audioUri: String) {
        // Runs on the main dispatcher, so the synchronous prepare() happens there and the button
        // visibility calls touch views on the UI thread.
        CoroutineScope(Dispatchers.Main).launch {
            player?.release()
            player = null
            try {

                player = MediaPlayer().apply {
                    setAudioAttributes(
                        AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build()
                    )

                    setDataSource(audioUri)
                    prepare()
                    // start playing audio from existing point
                    if (isPaused) {
                        seekTo(playedLengthOfAudio)
                        isPaused = false
                    }
                    start()

                    hidePlayButton()
                    showPauseButton()

                    // At the end of the clip, the player is released and cleared. The delete
                    // button then appears, because the file is on local storage by this point.
                    setOnCompletionListener {
                        it.stop()
                        it.release()
                        player = null
                        hidePauseButton()
                        showPlayButton()
                        showDeleteAudioButton()
                    }
                }

            } catch (e: Exception) {
                Timber.v("PhaseActivityFragment Audio Exception :  ${e.message}")

            }
        }
    }

    /**
     * Saves the position only when a player exists and is playing; every other case clears
     * isPaused, so the next play starts from 0.
     */
    private fun pauseAudio() {
        if (player != null && player!!.isPlaying) {
            player?.pause()
            playedLengthOfAudio = player!!.currentPosition
            isPaused = true
        } else {
            isPaused = false
        }
    }

    /**
     * Calls stop but keeps the object, so player refers to a stopped MediaPlayer until playAudio
     * or onDestroy releases it.
     */
    private fun stopAudio() {
        if (player != null) {
            player!!.stop()
        } else {
            player = null
        }
        isPaused = false
        playedLengthOfAudio = 0
    }

    private fun hidePlayButton() {
        ivPlayButton?.visibility = View.GONE
    }

    private fun showPlayButton() {
        ivPlayButton?.visibility = View.VISIBLE
    }

    private fun hidePauseButton() {
        ivPauseButton?.visibility = View.GONE
    }

    private fun showPauseButton() {
        ivPauseButton?.visibility = View.VISIBLE
    }

    private fun showAudioSectionLL() {
        audioSectionLL?.visibility = View.VISIBLE
    }

    private fun hideAudioSectionLL() {
        audioSectionLL?.visibility = View.GONE
    }

    /**
     * Android calls onPause before onStop, so stopAudio has already run. pauseAudio here therefore
     * finds nothing playing and leaves isPaused false.
     */
    override fun onStop() {
        pauseAudio()
        showPlayButton()
        hidePauseButton()
        super.onStop()
    }

    /**
     * Leaving the foreground stops playback and resets the position, so returning to the screen
     * starts the clip from the beginning.
     */
    override fun onPause() {
        stopAudio()
        showPlayButton()
        hidePauseButton()
        super.onPause()
    }

    /**
     * Stops and then releases the player, so no MediaPlayer outlives the fragment.
     */
    override fun onDestroy() {
        stopAudio()
        player?.release()
        player = null
        super.onDestroy()
    }

    companion object {
        /**
         * Stores the entity under Constants.ACTIVITY, which is the key onCreate reads back. The
         * entity must therefore be Serializable.
         */
        fun newInstance(activityOfCrop: CropActivity): PhaseActivityFragment {
            val fragment = PhaseActivityFragment()
            val bundle = Bundle()
            bundle.putSerializable(Constants.ACTIVITY, activityOfCrop)
            fragment.arguments = bundle
            return fragment
        }
    }

}
