/*
 * Runs the crop health check screen: it sets up the toolbar, lets the user pick an image and
 * previews one recorded audio clip, and passes data and requests to the injected
 * CropHealthActivityLogic. A new audio selection is checked against a 5 MB total, then replaces
 * the logic's audioList, and the play button is bound to the first file's URI. Playback uses one
 * MediaPlayer held in player. pauseAudio saves the position in playedLengthOfAudio and sets
 * isPaused so the next playAudio resumes there. stopAudio releases the player and resets both
 * values, and lifecycle callbacks pause or release it.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_health.view

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_health.dto.FileInfo
import com.fenriria.geokrishi_farm_adbl.framework.MessageErrorDialog
import com.fenriria.geokrishi_farm_adbl.utils.ImageChooserUtils
import com.fenriria.geokrishi_farm_adbl.utils.Logger
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils
import com.fenriria.geokrishi_farm_adbl.utils.app_constants.Constants
import dagger.android.AndroidInjection
import javax.inject.Inject

class CropHealthActivity : AppCompatActivity() {
    @Inject
    lateinit var activityLogic: CropHealthActivityLogic

    val REQUEST_CODE_IMAGE = 1000
    val REQUEST_CODE_IMAGE_CAMERA = 10000
    val REQUEST_CODE_AUDIO = 2000
    val REQUEST_PERMISSION_CODE_FOR_AUDIO = 5000
    val REQUEST_RECORD_SOUND = 20000
    var player: MediaPlayer? = null
    var isPaused = false
    var playedLengthOfAudio: Int = 0
    /**
     * The limit is in megabytes and is compared with sums of FileInfo.sizeInMb.
     */
    val AUDIO_SIZE_LIMIT = 5.0
    val fileInfoList = ArrayList<FileInfo>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so activityLogic is set before any later step here
        // uses it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crop_health)
        setToolBar()
        // This is called after setContentView, so the layout's views already exist when the logic
        // starts.
        activityLogic.onPostCreate()
    }

    fun showErrorMessage(message: String?) {
        // A null message makes the !! throw instead of showing a dialog.
        MessageErrorDialog(this@CropHealthActivity, message!!)
    }

    /**
     * Every menu item is handled as the toolbar back arrow: it clears the shared CAMERA_FLAG and
     * then goes back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Activity's back button press
        Constants.CAMERA_FLAG = false
        onBackPressedDispatcher.onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    private fun setToolBar() {
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = resources.getString(R.string.crop_health_check)
    }

    fun decideWhetherToAddAudioOrNot(fileInfoList: ArrayList<FileInfo>) {
        if(fileInfoList.isNotEmpty()){
            // The clips already held count toward the limit. For example, 3.0 MB held plus 2.5 MB
            // selected gives 5.5, which is rejected. A total of exactly 5.0 is accepted because
            // the test is a strict greater-than.
            val previousMb = calculateTotalAudioFileSize()
            val currentlySelectedMb = fileInfoList.sumOf { it.sizeInMb }
            val totalMb = previousMb + currentlySelectedMb
            if(totalMb > AUDIO_SIZE_LIMIT){
                hideAudioPlayPauseLL()
                ToastUtils.showToastMessage(this, "Sorry, total audio size limit is $AUDIO_SIZE_LIMIT MB")
            }
            else {
                // When accepted, the new selection replaces the earlier entries rather than adding
                // to them.
                activityLogic.audioList.clear()
                activityLogic.audioList.addAll(fileInfoList)
                setMaterialCountAndMbSizeForAudio()
                showAudioPlayPauseLL()
                // Only the first selected file is bound to the play button. Its path must not be
                // null, or the !! on the next line throws.
                clickPlayBottom(Uri.parse(activityLogic.audioList[0].path))
                activityLogic.clickDeleteButton(activityLogic.audioList[0].path!!)
            }
        }
        else{
            ToastUtils.showToastMessage(this, resources.getString(R.string.cant_take_audio))
        }
    }

    private fun setMaterialCountAndMbSizeForAudio() {
        findViewById<AppCompatTextView>(R.id.recordAudio).text =
          resources.getString(com.fenriria.geokrishi_farm_adbl.R.string.click_play_to_listen_recorded_voice)
    }

    fun calculateTotalAudioFileSize(): Double {
        // Despite the variable's name, this holds a sum of megabyte values, not bytes.
        var totalFileSizeBytes = activityLogic.audioList.sumOf { it.sizeInMb }
        Logger.v("total audio mb : ${totalFileSizeBytes}")
        return totalFileSizeBytes
    }

    override fun onStart() {
        // This runs on every start, so the tag items request is sent again each time the screen
        // comes back to the foreground.
        activityLogic.sendTagItemsListRequest(activityLogic.cropOrLivestock)
        super.onStart()
    }

    override fun onStop() {
        pauseAudio()
        super.onStop()
    }

    override fun onPause() {
        pauseAudio()
        super.onPause()
    }

    override fun onDestroy() {
        stopAudio()
        super.onDestroy()
    }

    fun playAudio(audioUri: Uri) {
        try {
            // This local player shadows the field. this.player refers to the previously stored
            // instance.
            val player = MediaPlayer()

            player.setAudioAttributes(
              AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build()
            )

            player.setDataSource(applicationContext, audioUri)
            // prepare() is synchronous, so the file is loaded on the calling thread before
            // playback starts.
            player.prepare()

            // The saved position is applied only when the last pauseAudio call actually paused a
            // playing clip.
            if (isPaused) {
                player.seekTo(playedLengthOfAudio)
                isPaused = false
            }

            player.start()
            hidePlayButton()
            showPauseButton()
            // When the clip finishes, the player releases itself and clears the field, so later
            // pause and stop calls find nothing to act on.
            player.setOnCompletionListener {
                it.stop()
                it.release()
                this.player = null
                hidePauseButton()
                showPlayButton()
            }
            // The old player is released only after the new one has started, so each call leaves
            // exactly one instance in the field.
            this.player?.release()
            this.player = player
        } catch (e: Exception) {
            // Any failure in setup or playback is reported only as a toast.
            ToastUtils.showToastMessage(this, resources.getString(R.string.cant_play_audio))
        }
    }

    fun hidePlayButton() {
        val playButton = findViewById<AppCompatImageView>(R.id.playButton)
        playButton.visibility = View.GONE
    }

    fun showPlayButton() {
        val playButton = findViewById<AppCompatImageView>(R.id.playButton)
        playButton.visibility = View.VISIBLE
    }

    fun hidePauseButton() {
        val pauseButton = findViewById<AppCompatImageView>(R.id.pauseButton)
        pauseButton.visibility = View.GONE
    }

    fun showPauseButton() {
        val pauseButton = findViewById<AppCompatImageView>(R.id.pauseButton)
        pauseButton.visibility = View.VISIBLE
    }

    fun showAudioPlayPauseLL() {
        findViewById<LinearLayout>(R.id.audioPlayPauseLL).visibility = View.VISIBLE
    }

    fun hideAudioPlayPauseLL() {
        findViewById<LinearLayout>(R.id.audioPlayPauseLL).visibility = View.GONE
    }

    fun pauseAudio() {
        // The position is captured only while the clip is playing. If it is not playing, or there
        // is no player, isPaused is cleared and the next play starts from the beginning.
        player?.let { mp ->
            if (mp.isPlaying) {
                mp.pause()
                playedLengthOfAudio = mp.currentPosition
                isPaused = true
            } else {
                isPaused = false
            }
        } ?: run {
            isPaused = false
        }
    }

    fun stopAudio() {
        // The player is stopped and then released, and the field is reset so the next playAudio
        // builds a fresh player starting at position 0.
        player?.let {
            it.stop()
            it.release()
        }
        player = null
        isPaused = false
        playedLengthOfAudio = 0
    }

    fun clickPlayBottom(uri: Uri) {
        val playButton = findViewById<AppCompatImageView>(R.id.playButton)
        // Tapping the button starts playback; this call only sets the listener. Calling it again
        // replaces the URI that a tap will play.
        playButton.setOnClickListener {
            playAudio(uri)
        }
    }

    fun clickPauseButton() {
        val pauseButton = findViewById<AppCompatImageView>(R.id.pauseButton)
        // The pause and stop buttons respond only after their click functions have been called to
        // attach these listeners.
        pauseButton.setOnClickListener {
            pauseAudio()
            hidePauseButton()
            showPlayButton()
        }
    }

    fun clickStopButton() {
        val stopButton = findViewById<AppCompatImageView>(R.id.stopButton)
        stopButton.setOnClickListener {
            stopAudio()
            hidePauseButton()
            showPlayButton()
        }
    }

    fun showPicSelectionMenu() {
        //show popup menu to choose a picture from camera or gallery
        val ivImageSelection = findViewById<Button>(R.id.ivImageSelection)
        ImageChooserUtils.showMenus(
          this,
          ivImageSelection,
          R.menu.pick_pic
        ) { item -> // handle click events
            if (item.itemId == R.id.action_chooseGallery) {
                activityLogic.chooseFromGallery()
            }
            if (item.itemId == R.id.action_chooseCamera) {
                activityLogic.takePictureFromCamera()
            }
            // imageList is cleared after every menu choice, including items that are neither
            // gallery nor camera, and returning true marks the click as handled.
            activityLogic.imageList.clear()
            true
        }
    }
}
