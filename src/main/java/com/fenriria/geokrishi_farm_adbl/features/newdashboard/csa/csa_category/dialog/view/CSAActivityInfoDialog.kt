/*
 * Shows a full-screen dialog that lists the info entries for one CSA activity. Tapping an image
 * opens a viewer, and audio clips play from a local file, which is downloaded first when it is
 * missing. Once the view exists, the dialog builds a UserDashBoardViewModel and hands it, with
 * itself, to CSAActivityInfoDialogLogic, then starts that logic with onPostCreate. The list and
 * the read-completed state are set through setCSAActivityInfoRecyclerView and
 * setCsaReadCompletedTvAndDisabledClicked. Playback state lives in player, playedLengthOfAudio and
 * isPaused: pauseAudio records the position, playAudio seeks to it, and stopAudio clears all
 * three.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.csa_category.dialog.view

import android.content.DialogInterface
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.coredi.NetworkModule
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.csa_category.adapter.CSAActivityInfoAdapter
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.csa_category.dto.CSACategory
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.fragment.dto.CSAActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.fragment.dto.CSAActivityInfo
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.ls_phase_activity_detail.fragment.dialog.ImageViewDialog
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModelFactory
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository
import com.fenriria.geokrishi_farm_adbl.utils.DownloadUtils
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Has three constructors; the no-argument one is what the system calls on re-creation, and
 * onCreate then dismisses that instance.
 */
class CSAActivityInfoDialog : DialogFragment {
    private var viewGroup: View? = null
    private var dialogLogic: CSAActivityInfoDialogLogic? = null
    var csaActivityInfoId = 0
    /**
     * Holds the MediaPlayer currently in use, or null when nothing is loaded; a released player is
     * never kept here.
     */
    var player: MediaPlayer? = null
    /**
     * Position in milliseconds, taken from MediaPlayer.currentPosition when paused; it is reset to
     * 0 by stopAudio.
     */
    var playedLengthOfAudio = 0
    /**
     * True only between a successful pauseAudio and the next playAudio or stopAudio.
     */
    var isPaused = false
    var adapter: CSAActivityInfoAdapter? = null
     var cSACategory:CSACategory?=null
    var cSAActivity:CSAActivity?=null
    constructor(cSACategory: CSACategory?, cSAActivity: CSAActivity?) : super() {
        this.cSACategory = cSACategory
        this.cSAActivity = cSAActivity
    }
    constructor(csaActivityInfoId: Int) : super() {
        this.csaActivityInfoId = csaActivityInfoId
    }
    constructor() : super()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewGroup = inflater.inflate(
            R.layout.csa_activity_info_dialog,
            container
        )
        return viewGroup
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (rotation, process restore) without what it was built with: it closes.
        if (savedInstanceState != null) dismiss()
        // setStyle must run before the dialog itself is built, which is why it sits in onCreate
        // and not in onViewCreated.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }
    private fun showCSAActivityDialog(cSACategory: CSACategory){
        CSAActivityDialog(cSACategory).show(
            requireActivity().supportFragmentManager,
            "csa_activity_dialog"
        )
    }
    override fun onStart() {
        super.onStart()
        // The dialog window exists only from onStart on, so sizing it here stretches the dialog to
        // fill the screen.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    fun prepareDependency() {
        // Each call builds a fresh service, repository and factory. The ViewModelProvider is
        // scoped to this fragment, so the view model lasts as long as the dialog.
        val apiService = NetworkModule.getInstance().provideAPIService(requireActivity().application)
        val dashboardRepo = GeoDashBoardRepository(requireActivity().application, apiService)
        val userDashBoardViewModelFactory = UserDashBoardViewModelFactory(
             requireActivity().application,dashboardRepo
        )
        dialogLogic = CSAActivityInfoDialogLogic(
            this,
            ViewModelProvider(
                this,
               userDashBoardViewModelFactory
            ).get(UserDashBoardViewModel::class.java)
        )
        dialogLogic?.onPostCreate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
         // Runs after the view is inflated, so logic started by onPostCreate can reach methods
         // here that call requireView.
         prepareDependency()
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.drawable.ic_arrow_back)
        if (this.cSAActivity != null) {
            requireView().findViewById<Toolbar>(R.id.toolbar).title = cSAActivity?.name
            // cSAActivity was checked non-null on the line above, so the !! cannot throw here.
            setCsaReadCompletedTvAndDisabledClicked(cSAActivity!!.markedRead)
         }
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            // The back arrow closes this dialog and, when a category was given, reopens
            // CSAActivityDialog for it; without a category it only closes.
            dismiss()
            cSACategory?.let { showCSAActivityDialog(it) }
        }

    }
    /**
     * Removes the compound drawables, shows the read-completed text and colour, and disables both
     * the text and its card, so taps on them no longer act.
     */
    private fun setMarkedReadDrawableAndAll(){
        requireView().findViewById<TextView>(R.id.csaReadCompletedTv).setCompoundDrawables(null,null,null,null)
        requireView().findViewById<TextView>(R.id.csaReadCompletedTv).text = resources.getString(R.string.read_completed)
        requireView().findViewById<TextView>(R.id.csaReadCompletedTv).setTextColor(ResourcesCompat.getColor(resources,
            R.color.pin_view_bg,null))
        requireView().findViewById<TextView>(R.id.csaReadCompletedTv).isEnabled = false
        requireView().findViewById<CardView>(R.id.csaReadCompletedCv).isEnabled = false
    }
    fun setCsaReadCompletedTvAndDisabledClicked(isMarkedRead:Boolean){
        // A false value changes nothing, so the layout's initial state stays; nothing here
        // re-enables the views.
        if(isMarkedRead){
            setMarkedReadDrawableAndAll()
        }
    }

    fun setCSAActivityInfoRecyclerView(list: List<CSAActivityInfo>) {
        requireView().findViewById<RecyclerView>(R.id.csaActivityInfoRecyclerView).setHasFixedSize(true)
        // Each call builds a new adapter over the given list, replacing any earlier one and its
        // callbacks.
        this.adapter = CSAActivityInfoAdapter(
            requireContext(),
            list,
            object : CSAActivityInfoAdapter.OnImageClick {
                override fun onClick(imageUrl: String) {
                    // The viewer is given a one-item list built from the tapped URL, and is shown
                    // on the child fragment manager, so it belongs to this dialog.
                    val imageList = ArrayList<String>()
                    imageList.add(imageUrl)
                    ImageViewDialog(0,imageList).show(
                        this@CSAActivityInfoDialog.childFragmentManager,
                        "image_view"
                    )
                }

            },object:CSAActivityInfoAdapter.OnAudioSectionClick{
                override fun onPlayAudioClick(
                    item: CSAActivityInfo,
                    playBtn: AppCompatImageView,
                    pauseBtn: AppCompatImageView,
                    stopBtn: AppCompatImageView
                ) {
                    // A null or empty audio value makes the play tap do nothing.
                    item.audio?.takeIf { it.isNotEmpty() }?.let { it ->
                        val audioFileExist =
                            DownloadUtils.checkIfAudioFileExist(requireContext(), it)
                        // A file already on the device is played at once; otherwise it is
                        // downloaded and played from onCompleted.
                        if (audioFileExist) {
                            val audioFile:File? = DownloadUtils.getAudioFile(requireContext(),it)
                                Timber.v("AudioFile : outside if ")
                                if (audioFile != null) {
                                    val audioFilePath = audioFile.absoluteFile.toString()
                                    Timber.v("AudioFile : $audioFilePath")
                                    playAudio(audioFilePath, item, playBtn, pauseBtn)
                                } else {}

                        } else {
                            Timber.v("AudioFile : else case")
                            DownloadUtils.downloadOfflineAudio(
                                requireContext(),
                                item.audio,
                                false,
                                object : DownloadUtils.DownloadListener {
                                    override fun onCompleted(fileUri: String) {
                                        // If the fragment has been detached by the time the
                                        // download ends, context is null and nothing is played.
                                        val ctx = context ?: return
                                        val audioFile = DownloadUtils.getAudioFile(ctx,item.audio!!)
                                        if (audioFile != null) {
                                            val audioFilePath = audioFile.absoluteFile.toString()
                                            playAudio(audioFilePath, item, playBtn, pauseBtn)
                                        }
                                    }

                                    // Download failures and progress are ignored, so no message is
                                    // shown for them.
                                    override fun onException(e: Exception) {
                                    }

                                    override fun onProgress(progress: Long) {
                                    }

                                })

                        }
                    }
                }

                override fun onPauseAudioClick(
                    item: CSAActivityInfo,
                    playBtn: AppCompatImageView,
                    pauseBtn: AppCompatImageView,
                    stopBtn: AppCompatImageView
                ) {
                     // pauseAudio records the position first; then the buttons switch so play is
                     // offered again.
                     pauseAudio()
                    playBtn.visibility = View.VISIBLE
                    pauseBtn.visibility = View.GONE
                }

                override fun onStopAudioClick(
                    item: CSAActivityInfo,
                    playBtn: AppCompatImageView,
                    pauseBtn: AppCompatImageView,
                    stopBtn: AppCompatImageView
                ) {
                     // stopAudio drops the player and its saved position, so the next play starts
                     // from the beginning.
                     stopAudio()
                    playBtn.visibility = View.VISIBLE
                    pauseBtn.visibility = View.GONE
                }

            }
        )
        requireView().findViewById<RecyclerView>(R.id.csaActivityInfoRecyclerView).adapter = adapter
        adapter?.notifyDataSetChanged()
    }

    internal fun playAudio(
        audioUri: String,
        item: CSAActivityInfo,
        playBtn: AppCompatImageView,
        pauseBtn: AppCompatImageView
    ) {
        try {
            // The launched block runs after this try returns, so exceptions from setDataSource or
            // prepare inside it are handled within the block itself.
            CoroutineScope(Dispatchers.Main).launch {
                // A player for a different item is stopped first, so only one clip sounds at a
                // time; resuming the same item keeps the paused position and releases the paused
                // player that the new one replaces.
                if (!item.isAudioPlaying) {
                    stopAudio()
                }
                player?.release()
                player = null
                adapter?.markPlaying(item)
                adapter?.notifyDataSetChanged()

                // A new player is built for every play, set up as media playback with music
                // content.
                val mediaPlayer: MediaPlayer = MediaPlayer()
                mediaPlayer.setAudioAttributes(
                    AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build()
                )
                try {
                    // prepare() is synchronous and runs on the main thread here. If it or
                    // setDataSource fails, the player is released, a toast is shown, and player
                    // stays null.
                    mediaPlayer.setDataSource(audioUri)
                    mediaPlayer.prepare()
                } catch (e: Exception) {
                    mediaPlayer.release()
                    context?.let { ToastUtils.showToastMessage(it, it.resources.getString(R.string.please_wait_audio_is_downloading)) }
                    Timber.v("Audio Exception ${e.message}")
                    return@launch
                }
                // Example: pausing at 42000 ms stores 42000 and sets isPaused; resuming the same
                // item seeks to 42000 and clears the flag before start.
                if (isPaused) {
                    mediaPlayer.seekTo(playedLengthOfAudio)
                    isPaused = false
                }
                mediaPlayer.start()
                playBtn.visibility = View.GONE
                pauseBtn.visibility = View.VISIBLE
                // At the end of a clip the player releases itself and clears the reference, so a
                // later stopAudio or pauseAudio finds null and does not touch the released
                // instance.
                mediaPlayer.setOnCompletionListener {
                    it.stop()
                    it.release()
                    player = null
                    pauseBtn.visibility = View.GONE
                    playBtn.visibility = View.VISIBLE
                    adapter?.playCompleted(item)
                }

                // Assigned only after start succeeds, so the completion listener and pauseAudio
                // can see this instance.
                player = mediaPlayer
            }
        } catch (e:Exception){
            ToastUtils.showToastMessage(requireContext(), requireContext().resources.getString(R.string.please_wait_audio_is_downloading))
            Timber.v("Audio Exception ${e.message}")
        }

    }

    /**
     * When there is no player, or it is not playing, only isPaused is cleared, so the next play
     * starts from 0 even if an older position is still stored.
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

    fun stopAudio() {
        // The player is released and its reference cleared after stop; playAudio always builds a
        // new instance.
        player?.let {
            it.stop()
            it.release()
        }
        player = null
        isPaused = false
        playedLengthOfAudio = 0
    }


    fun showToast(message: String?) {
        ToastUtils.showToastMessage(context, message)
    }

    /**
     * onCancel fires for back-press or outside-touch cancels but not for dismiss(), so the toolbar
     * path reopens the category dialog itself.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cSACategory?.let { showCSAActivityDialog(it) }
    }

    override fun onDestroy() {
        // Stops and releases any player so no audio outlives the fragment; stopAudio does nothing
        // harmful when player is already null.
        stopAudio()
        super.onDestroy()
    }

    override fun onStop() {
        // Playback ends whenever the dialog leaves the screen, and any paused position is lost
        // with it.
        stopAudio()
        super.onStop()
    }


}
