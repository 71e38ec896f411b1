/*
 * Shows one livestock activity's details and lets the user play, pause, stop and delete its voice
 * clip. A host creates it through newInstance, which stores the activity in the arguments;
 * onCreate reads it back, onCreateView binds the views, and onViewCreated fills them and asks
 * fragmentLogic to load the activity's steps. The audio controls share one MediaPlayer plus a
 * saved position and a paused flag, so a resumed play seeks to where the last pause left off. The
 * clip is played from a local file, downloaded first if it is missing, and the lifecycle callbacks
 * stop or release the player.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.ls_phase_activity_detail.fragment.view

import android.annotation.SuppressLint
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
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.activity_advisory.LSActivityDetailActivity
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.livestockentity.LiveStockActivity
import com.fenriria.geokrishi_farm_adbl.framework.DeleteDialog
import com.fenriria.geokrishi_farm_adbl.framework.MessageErrorDialog
import com.fenriria.geokrishi_farm_adbl.utils.DownloadUtils
import com.fenriria.geokrishi_farm_adbl.utils.GsonUtils
import com.fenriria.geokrishi_farm_adbl.utils.ImageUtils
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils
import com.fenriria.geokrishi_farm_adbl.utils.app_constants.Constants

import dagger.android.support.AndroidSupportInjection

import java.io.File
import java.io.Serializable

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

class LSPhaseActivityFragment : Fragment {

    /**
     * View references stay null until onCreateView binds them, so methods called earlier only
     * reach them through safe calls.
     */
    private var ivActivityImage: ImageView? = null
    private var tvActivityName: AppCompatTextView? = null
    private var tvPlantationInformation: AppCompatTextView? = null
    private var tvMarkedCompleted: AppCompatTextView? = null
    private var ivPlayButton: AppCompatImageView? = null
    private var ivPauseButton: AppCompatImageView? = null
    private var ivStopButton: AppCompatImageView? = null
    private var ivDeleteButton: AppCompatImageView? = null

    private var webView: WebView? = null
    private var ivShowHideStep: AppCompatImageView? = null
    private var activityLL: LinearLayout? = null
    /**
     * Left public and not written anywhere in this class.
     */
    var stepDetailRecyclerView: RecyclerView? = null
    private var markedCompletedCardView: CardView? = null
    private var headingLL: TableLayout? = null
    private var childLL: TableLayout? = null
    private var audioSectionLL: LinearLayoutCompat? = null
    /**
     * Read from the arguments in onCreate; onViewCreated does nothing when it is null.
     */
    var activityOfLiveStock: LiveStockActivity? = null

    var activityLocal: Activity? = null

    @Inject
    lateinit var fragmentLogic: LSPhaseActivityFragmentLogic
    /**
     * The player now playing or paused, or null when none is prepared; playAudio releases any
     * previous one before replacing it.
     */
    var player: MediaPlayer? = null
    /**
     * Playback position in milliseconds, taken from MediaPlayer.currentPosition on pause; it is
     * used only while isPaused is true.
     */
    var playedLengthOfAudio: Int = 0
    /**
     * When true, the next playAudio seeks to playedLengthOfAudio and then clears the flag.
     */
    var isPaused: Boolean = false


    companion object {
        /**
         * The activity is passed through a Bundle as a Serializable, so LiveStockActivity must
         * implement Serializable or the cast throws.
         */
        fun newInstance(activityOfLiveStock: LiveStockActivity): LSPhaseActivityFragment {
            val myFragment = LSPhaseActivityFragment()

            val args = Bundle()
            args.putSerializable(Constants.LS_ACTIVITY, activityOfLiveStock as Serializable)
            myFragment.arguments = args

            return myFragment
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment was created without arguments, so it must be built through
        // newInstance.
        activityOfLiveStock = arguments!!.getSerializable(Constants.LS_ACTIVITY) as LiveStockActivity
    }

    fun showErrorMessage(message: String?) {
        // The message must be non-null; the null assertion throws on null.
        MessageErrorDialog(this.requireContext(), message!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_ls_phase_activity, container, false)
        tvActivityName = root.findViewById<View>(R.id.tvActivityName) as AppCompatTextView
        tvPlantationInformation = root.findViewById<View>(R.id.plantationInformation) as AppCompatTextView
        tvMarkedCompleted = root.findViewById<View>(R.id.markedCompleted) as AppCompatTextView
        webView = root.findViewById<View>(R.id.webView) as WebView
        ivActivityImage = root.findViewById<View>(R.id.ivActivityImage) as ImageView
        ivShowHideStep = root.findViewById<View>(R.id.showHideStep) as AppCompatImageView
        activityLL = root.findViewById<View>(R.id.activityLL) as LinearLayout
        stepDetailRecyclerView = root.findViewById<View>(R.id.stepDetailRecyclerView) as RecyclerView
        markedCompletedCardView = root.findViewById<View>(R.id.markCompletedCv) as CardView
        audioSectionLL = root.findViewById<View>(R.id.audioSectionLL) as LinearLayoutCompat
        ivPlayButton = root.findViewById<View>(R.id.ivPlayButton) as AppCompatImageView
        ivPauseButton = root.findViewById<View>(R.id.ivPauseButton) as AppCompatImageView
        ivStopButton = root.findViewById<View>(R.id.ivStopButton) as AppCompatImageView
        ivDeleteButton = root.findViewById<View>(R.id.ivDeleteButton) as AppCompatImageView
        headingLL = root.findViewById<View>(R.id.heading) as TableLayout
        childLL = root.findViewById<View>(R.id.child) as TableLayout


        // Consume long presses so the web content cannot be selected
        webView!!.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                return true
            }
        })

        webView!!.setLongClickable(false)

        return root
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so fragmentLogic is ready for any later callback.
        AndroidSupportInjection.inject(this)
        // The cast throws ClassCastException if the host activity is any other type.
        activityLocal = activity as LSActivityDetailActivity
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activityOfLiveStock?.let {

            // Hidden first and shown again only when there is a description to render.
            webView?.setVisibility(View.GONE)

            tvActivityName!!.setText(it.name)
            // A null or empty image value hides the image view instead of loading it.
            if (it.image != null && it.image?.length != 0) {
                ImageUtils.load(requireContext(), it.image, ivActivityImage!!)

            } else {
                ivActivityImage?.setVisibility(View.GONE)
            }

            if (it.description != null && it.description?.length != 0) {
                webView?.setVisibility(View.VISIBLE)
                Timber.v("ActivityOfCrop : " + GsonUtils.toString(activityOfLiveStock))
                tvActivityName!!.setText(it.name)
                // The description is treated as HTML; a null base URL loads it with no base for
                // relative links.
                webView?.loadDataWithBaseURL(null, it.description!!, "text/html", "UTF-8", null)

                // Text zoom is a percentage, so 110 draws the text 10% larger than the default.
                webView?.settings!!.setTextZoom(110)

            } else {
                webView?.setVisibility(View.GONE)
            }

            if (it.voice != null && it.voice?.length != 0) {
                Timber.v("Audio " + activityOfLiveStock?.voice)
                showAudioSectionLL()
                // Only wires the play button; nothing is fetched or played until it is tapped.
                clickPlayBottom(activityOfLiveStock?.voice!!)

            } else {
                hideAudioSectionLL()
            }

            // Pause and stop are wired even without a voice clip, because their handlers tolerate
            // a null player.
            clickPauseButton()
            clickStopButton()

            // The null assertion throws if marked is null.
            if (activityOfLiveStock?.marked!!) {
                tvMarkedCompleted?.setText(getString(R.string.done))
            } else {
                tvMarkedCompleted?.setText(getString(R.string.mark_complete))
            }

            // The steps are looked up by the activity's serverId, which must not be null.
            fragmentLogic.findAllLSStepByActivityId(activityOfLiveStock?.serverId!!)
        }

        super.onViewCreated(view, savedInstanceState)
    }

    private fun clickPlayBottom(voiceURl: String) {
        ivPlayButton?.setOnClickListener {
            // A clip already saved on the device is played straight away; otherwise it is
            // downloaded and played once the download completes.
            if (requireContext()?.let { it1 -> DownloadUtils.checkIfAudioFileExist(it1, voiceURl) }!!) {

                val audioFile: File? = requireContext()?.let { it1 ->
                    DownloadUtils.getAudioFile(
                        it1,
                        voiceURl
                    )
                }
                Timber.v("PhaseActivityFragment downloaded AudioFile : outside if ")
                if (audioFile != null) {
                    val audioFilePath = audioFile.absoluteFile.toString()
                    Timber.v("AudioFile : " + audioFilePath)
                    playAudio(audioFilePath)
                    // The delete button is bound to the exact file path being played.
                    clickDeleteButton(activityOfLiveStock!!, audioFilePath)
                }

            } else {
                Timber.v("AudioFile : else case")
                requireContext()?.let { it1 ->
                    DownloadUtils.downloadOfflineAudio(it1,voiceURl,false,object : DownloadUtils.DownloadListener{
                        override fun onException(e: Exception) {
                            Timber.v("PhaseActivityFragment CheckAudio exception "+e.message)
                        }

                        override fun onProgress(progress: Long) {
                            Timber.v("PhaseActivityFragment CheckAudio progress "+progress)
                        }

                        override fun onCompleted(fileUri: String) {
                            Timber.v("PhaseActivityFragment CheckAudio complete "+fileUri)
                            // A download that ends after the fragment is no longer resumed is
                            // ignored, so audio does not start in the background.
                            if (!isResumed) return
                            val audioFile: File? = context?.let { DownloadUtils.getAudioFile(it, voiceURl) }
                            if (audioFile != null) {
                                val audioFilePath = audioFile.absoluteFile.toString()
                                Timber.v("PhaseActivityFragment downloaded and played AudioFile : " + audioFilePath)
                                playAudio(audioFilePath)
                                clickDeleteButton(activityOfLiveStock!!, audioFilePath)
                            }
                        }
                    })
                }

            }

        }
    }

    @SuppressLint("InlinedApi")
    fun playAudio(audioUri: String) {

            // Runs on the main dispatcher, so prepare() blocks the UI thread while the source
            // loads.
            CoroutineScope(Dispatchers.Main).launch {
                // Releasing the old player first keeps a second tap from leaving two players
                // running.
                player?.release()
                player = null
                val mediaPlayer = MediaPlayer()
            try {
                mediaPlayer.apply {
                    setAudioAttributes(
                        AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build()
                    )
                    setDataSource(audioUri)
                    prepare()

                    if (isPaused) {
                        // Example: a pause at 42000 ms leaves playedLengthOfAudio at 42000, so the
                        // next play seeks there before start().
                        seekTo(playedLengthOfAudio)
                        isPaused = false
                    }

                    start()
                    hidePlayButton()
                    showPauseButton()

                    // At the end of the clip the player is released and cleared, so the next play
                    // starts from the beginning and the delete button becomes visible.
                    setOnCompletionListener { mPlayer ->
                        mPlayer.stop()
                        mPlayer.release()
                        player = null
                        hidePauseButton()
                        showPlayButton()
                        showDeleteAudioButton()
                    }
                }
                // Stored only after start() succeeds; when setup fails, the field stays null from
                // the earlier reset.
                player = mediaPlayer

        } catch (e: Exception) {
            // Any failure in setup or start releases this player and shows the message that the
            // audio is still downloading.
            mediaPlayer.release()
            ToastUtils.showToastMessage(
                context,
                context?.resources?.getString(R.string.please_wait_audio_is_downloading)
            )
            Timber.v("Audio Exception " + e.message)
        }
            }

    }

    private fun clickPauseButton() {
        ivPauseButton?.setOnClickListener {
            pauseAudio()
            hidePauseButton()
            showPlayButton()
        }
    }

    private fun pauseAudio() {
        // A null player counts as not playing.
        if (player?.isPlaying == true) {
            player?.pause()
            // The position is saved right after pausing, so resuming seeks to the same spot.
            playedLengthOfAudio = player?.currentPosition!!
            isPaused = true
        } else {
            // Pausing when nothing is playing clears the flag, so the next play starts from zero.
            isPaused = false
        }
    }

    private fun clickStopButton() {
        ivStopButton?.setOnClickListener {
            stopAudio()
            hidePauseButton()
            showPlayButton()
        }
    }

    /**
     * Stopping releases the player and resets the saved position, so playback can only start over
     * from the beginning.
     */
    private fun stopAudio() {
        if (player != null) {
            player?.stop()
            player?.release()
            player = null
        } else {
            player = null
        }
        isPaused = false
        playedLengthOfAudio = 0
    }

    private fun hidePlayButton() {
        ivPlayButton?.setVisibility(View.GONE)
    }

    private fun showPlayButton() {
        ivPlayButton?.setVisibility(View.VISIBLE)
    }

    private fun hidePauseButton() {
        ivPauseButton?.setVisibility(View.GONE)
    }

    private fun showPauseButton() {
        ivPauseButton?.setVisibility(View.VISIBLE)
    }

    private fun showAudioSectionLL() {
        audioSectionLL?.setVisibility(View.VISIBLE)
    }

    private fun hideAudioSectionLL() {
        audioSectionLL?.setVisibility(View.GONE)
    }

    /**
     * Uses non-null assertions, so it must not run before onCreateView has bound the button.
     */
    fun showDeleteAudioButton() {
        ivDeleteButton!!.setVisibility(View.VISIBLE)
    }

    fun hideDeleteAudioButton() {
        ivDeleteButton!!.setVisibility(View.GONE)
    }

    /**
     * Each call replaces the listener, so the button always deletes the file that was played last.
     */
    fun clickDeleteButton(cropActivity: LiveStockActivity, filePath: String) {
        ivDeleteButton!!.setOnClickListener {
            showDeleteAudioDialog(cropActivity, filePath)
        }
    }

    private fun showDeleteAudioDialog(cropActivity: LiveStockActivity, filePath: String) {
        DeleteDialog.showDeleteDialog(requireContext(),
            requireContext().resources.getString(R.string.yes),
            requireContext().resources.getString(R.string.cancel),
            "तपाईले ${cropActivity.name}को अडियो हटाउनु खोज्नु भएको हो ?",
            object : DeleteDialog.AlertDialogListener {

                override fun onPositiveButtonClick() {
                    // Only a true result counts as success; false or null shows the cannot-delete
                    // message.
                    if (requireContext()?.let {
                            DownloadUtils.deleteOfflineSavedAudio(
                                it,
                                filePath
                            )
                        } == true) {
                        // The delete button is hidden only when the file was actually removed.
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

                // Cancelling takes no action here.
                override fun onNegativeButtonClick() {

                }

            })
    }

    /**
     * No-argument constructor that newInstance uses and that the framework needs to recreate the
     * fragment.
     */
    constructor()

    override fun onStop() {
        // Saves the position if audio is still playing, then resets the controls to the play
        // state.
        pauseAudio()
        showPlayButton()
        hidePauseButton()
        super.onStop()
    }

    override fun onPause() {
        // Stops and releases the player and clears the saved position whenever the fragment leaves
        // the foreground.
        stopAudio()
        showPlayButton()
        hidePauseButton()
        super.onPause()
    }

    override fun onDestroy() {
        // Releases any remaining player so it does not outlive the fragment.
        stopAudio()
        super.onDestroy()
    }


    /**
     * Reads an Int and then a byte, in that order; any non-zero byte sets isPaused.
     */
    constructor(parcel: Parcel) : this() {
        playedLengthOfAudio = parcel.readInt()
        isPaused = parcel.readByte() != 0.toByte()
    }

}
