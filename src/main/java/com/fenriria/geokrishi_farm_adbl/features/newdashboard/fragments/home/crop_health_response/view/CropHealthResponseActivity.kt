/*
 * Shows one crop health response and plays its audio clip from a URL. The three audio fields are
 * shared by playAudio, pauseAudio and stopAudio. Each play builds a new MediaPlayer, so resuming
 * after a pause works by seeking the new player to the saved position. Leaving the screen through
 * onStop or onDestroy releases the player and clears that state, so audio never keeps playing in
 * the background.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.crop_health_response.view

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.framework.MessageErrorDialog
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils
import dagger.android.AndroidInjection
import javax.inject.Inject

class CropHealthResponseActivity : AppCompatActivity() {

    @Inject
    lateinit var activityLogic: CropHealthResponseActivityLogic

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that activityLogic is set before onPostCreate
        // uses it below.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crop_health_response)

        // This is called after setContentView, so the layout already exists when it runs.
        activityLogic.onPostCreate()
        setToolBar()
    }

    /**
     * Null whenever no clip is loaded. It is cleared on completion, on stop and before each new
     * play.
     */
    var player: MediaPlayer? = null
    /**
     * isPaused and playedLengthOfAudio keep the resume point (in milliseconds) across players,
     * because pausing keeps the position but the next play builds a new player.
     */
    var isPaused = false
    var playedLengthOfAudio = 0

    fun showErrorMessage(message: String?) {
        // The message must not be null; the !! throws a NullPointerException otherwise.
        MessageErrorDialog(this, message!!)
    }

    private fun goBack() {
        onBackPressedDispatcher.onBackPressed()
    }


    fun playAudio(
        audioUrl: String,
        playBtn: AppCompatImageView,
        pauseBtn: AppCompatImageView
    ) {
        try {
            // Releasing the previous player first means at most one clip plays, so a second tap on
            // play restarts the clip rather than overlapping it.
            player?.release()
            player = null
            val mediaPlayer = MediaPlayer()
            mediaPlayer.apply {
                setAudioAttributes(
                    AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build()
                )

                setDataSource(audioUrl)
                // The audio loads off the main thread; the prepared listener starts it once it is
                // ready, unless pause or stop was pressed meanwhile.
                setOnPreparedListener {
                    if (pauseBtn.visibility != View.VISIBLE) return@setOnPreparedListener
                    ToastUtils.showToastMessage(
                        this@CropHealthResponseActivity,
                        resources.getString(R.string.please_wait_audio_is_downloading)
                    )
                    // For example, a clip paused at 12000 ms resumes at 12 s. The flag is cleared
                    // so that a later play without a pause starts from zero.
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
                        this@CropHealthResponseActivity,
                        resources.getString(R.string.cant_play_audio)
                    )
                    false
                }
                prepareAsync()
                // On natural end the player is stopped, released and cleared, and the play button
                // is shown again, so the next play starts a fresh load.
                setOnCompletionListener { mediaPlayer ->
                    mediaPlayer.stop()
                    mediaPlayer.release()
                    player = null
                    pauseBtn.visibility = View.GONE
                    playBtn.visibility = View.VISIBLE
                }
            }
            // Only set once the load has begun; if any step throws, the old player is already
            // released and a toast is shown instead.
            player = mediaPlayer
        } catch (e: Exception) {
            ToastUtils.showToastMessage(
                this@CropHealthResponseActivity,
                resources.getString(R.string.cant_play_audio)
            )
        }
    }

    /**
     * The position is saved only if the clip is actually playing. A pause during loading, or with
     * no player, clears isPaused, so the next play starts from zero.
     */
    fun pauseAudio() {
        if (player != null) {
            if (player!!.isPlaying) {
                player?.pause()
                playedLengthOfAudio = player?.currentPosition!!
                isPaused = true
            } else {
                isPaused = false
            }
        } else {
            isPaused = false
        }
    }

    /**
     * Clears the pause state so the next play starts from zero; player is released and cleared.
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

    override fun onDestroy() {
        stopAudio()
        super.onDestroy()
    }

    /**
     * Audio stops whenever the screen is no longer visible. onDestroy calls stopAudio again, which
     * does nothing more once player is null.
     */
    override fun onStop() {
        stopAudio()
        super.onStop()
    }

    private fun setToolBar() {
        // The theme must provide an action bar, or the !! throws.
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = resources.getString(R.string.view_response_of_crop_health)
    }

    /**
     * Every menu item, not only the home arrow, acts as back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        goBack()
        return super.onOptionsItemSelected(item)
    }

}
