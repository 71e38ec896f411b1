/*
 * Shows one answer screen with streamed audio controlled by play, pause and stop buttons, and with
 * an up arrow that goes back. A single MediaPlayer lives in player and is rebuilt on every play
 * press. The position kept by pauseAudio in playedLengthOfAudio and isPaused is applied once the
 * rebuilt player is prepared. The injected activityLogic is started in onCreate and supplies the
 * toolbar title. Lifecycle callbacks pause the audio when the screen leaves the foreground and
 * free the player when the screen is destroyed.
 */
package com.fenriria.geokrishi_farm_adbl.features.common_health_responses.subscribed_answer.view

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Lifecycle
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.framework.MessageErrorDialog
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils
import dagger.android.AndroidInjection
import javax.inject.Inject

class SubscribedAnswerActivity: AppCompatActivity() {
    @Inject
    lateinit var activityLogic: SubscribedAnswerActivityLogic

    var player: MediaPlayer? = null
    var isPaused: Boolean = false
    var playedLengthOfAudio: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscribed_answer)
        // Runs after setContentView, so the layout views that the public show, hide and click
        // methods look up already exist.
        activityLogic.onPostCreate()
        setToolBar()
    }

    fun playAudio(
        audioUrl: String,
        playBtn: AppCompatImageView,
        pauseBtn: AppCompatImageView,
    ) {
        try {
            // Frees any earlier player first, so repeated play presses never leave two players
            // decoding at once.
            player?.release()
            player = null
            player = MediaPlayer().apply {
                setAudioAttributes(
                    AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build()
                )
                setDataSource(audioUrl)
                // The audio loads off the main thread; once it is ready, the prepared listener
                // starts it, unless the user has left the screen meanwhile.
                setOnPreparedListener {
                    if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return@setOnPreparedListener
                    ToastUtils.showToastMessage(
                        this@SubscribedAnswerActivity,
                        resources.getString(R.string.please_wait_audio_is_downloading)
                    )
                    // Resumes where pauseAudio stopped. For example, pausing at 12000 ms stores
                    // 12000, and the new player seeks there before starting. The flag is cleared
                    // so that a later play starts from 0.
                    if (isPaused) {
                        seekTo(playedLengthOfAudio)
                        isPaused = false
                    }
                    start()
                }
                // A load that fails shows the same toast as a failed start; the completion
                // listener then resets the buttons.
                setOnErrorListener { _, _, _ ->
                    ToastUtils.showToastMessage(
                        this@SubscribedAnswerActivity,
                        resources.getString(R.string.cant_play_audio)
                    )
                    false
                }
                // prepareAsync returns at once. Any exception thrown while the player is built,
                // such as from setDataSource, lands in the catch block below.
                prepareAsync()
            }
            // When playback ends the player is released and the buttons reset, so the next press
            // starts from the beginning.
            player?.setOnCompletionListener {
                it.stop()
                it.release()
                player = null
                pauseBtn.visibility = View.GONE
                playBtn.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            ToastUtils.showToastMessage(
                this,
                resources.getString(R.string.cant_play_audio)
            )
        }
    }

    fun hidePlayButtonAnswer() {
        findViewById<AppCompatImageView>(R.id.playButtonAnswer).visibility = View.GONE
    }

    fun showplayButtonAnswer() {
        findViewById<AppCompatImageView>(R.id.playButtonAnswer).visibility = View.VISIBLE
    }

    fun hidepauseButtonAnswer() {
        findViewById<AppCompatImageView>(R.id.pauseButtonAnswer).visibility = View.GONE
    }

    fun showPauseButtonAnswer() {
        findViewById<AppCompatImageView>(R.id.pauseButtonAnswer).visibility = View.VISIBLE
    }

    fun showAudioPlayPauseLL() {
        findViewById<LinearLayout>(R.id.audioPlayPauseAnswerLL).visibility = View.VISIBLE
    }

    fun hideAudioPlayPauseLL() {
        findViewById<LinearLayout>(R.id.audioPlayPauseAnswerLL).visibility = View.GONE
    }

    fun pauseAudio() {
        // Only a player that is playing records its position. When nothing is playing, including a
        // second call right after an earlier pause, isPaused is reset, so the next play starts
        // from the beginning.
        if (player != null && player?.isPlaying!!) {
            player?.pause()
            playedLengthOfAudio = player?.currentPosition!!
            isPaused = true
        } else {
            isPaused = false
        }
    }

    fun stopAudio() {
        // Stops and frees the player and clears the saved position, so any later play press
        // downloads and starts the audio from the start.
        player?.let {
            it.stop()
            it.release()
        }
        player = null
        isPaused = false
        playedLengthOfAudio = 0
    }

    /**
     * The uri is captured by the listener, so every press replays that same address. The buttons
     * are looked up again on each click.
     */
    fun clickPlayBottom(uri: String) {

        findViewById<AppCompatImageView>(R.id.playButtonAnswer).setOnClickListener {
            val playBtn = findViewById<AppCompatImageView>(R.id.playButtonAnswer)
            val pauseBtn = findViewById<AppCompatImageView>(R.id.pauseButtonAnswer)
            playAudio(uri, playBtn, pauseBtn)
        }
    }

    /**
     * Pausing swaps the pause button for play; the next play press rebuilds the player and seeks
     * to the stored position.
     */
    fun clickPauseButton() {
        findViewById<AppCompatImageView>(R.id.pauseButtonAnswer).setOnClickListener {
            pauseAudio()
            hidepauseButtonAnswer()
            showplayButtonAnswer()
        }
    }

    fun clickStopButton() {
        findViewById<AppCompatImageView>(R.id.stopButtonAnswer).setOnClickListener {
            stopAudio()
            hidepauseButtonAnswer()
            showplayButtonAnswer()
        }
    }

    override fun onStop() {
        pauseAudio()
        super.onStop()
    }

    /**
     * onPause and onStop both call pauseAudio, and on a normal exit onPause runs first.
     */
    override fun onPause() {
        pauseAudio()
        super.onPause()
    }

    /**
     * Frees the player when the activity ends; a player left running would keep playing and hold
     * its decoder.
     */
    override fun onDestroy() {
        stopAudio()
        super.onDestroy()
    }

    private fun setToolBar() {
        // The double-bang assertions throw if the activity's theme provides no action bar.
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = activityLogic.title
    }

    fun showErrorMessage(message: String?) {
        // A null message makes this throw instead of showing the dialog.
        MessageErrorDialog(this, message!!)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any selected menu item, including Home, navigates back
        onBackPressedDispatcher.onBackPressed()
        // The back navigation has already happened, so the superclass result is returned only as
        // the method's value.
        return super.onOptionsItemSelected(item)
    }
}
