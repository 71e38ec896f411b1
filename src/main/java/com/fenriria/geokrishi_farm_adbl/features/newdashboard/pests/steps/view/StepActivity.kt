/*
 * Runs its screen through activityLogic in a fixed order: inject, set the layout, let the logic
 * set up, then put its title in the action bar. Audio is paused in onPause and stopped in
 * onDestroy.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.pests.steps.view

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.framework.MessageErrorDialog
import dagger.android.AndroidInjection
import javax.inject.Inject

/** One pest or disease activity: its picture, text, audio and steps. The work is in StepActivityLogic. */
class StepActivity : AppCompatActivity() {

    @Inject
    lateinit var activityLogic: StepActivityLogic

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate and before any read of the lateinit activityLogic,
        // which would throw if it were still unset.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_step)
        activityLogic.onPostCreate()
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = activityLogic.title
    }

    fun showErrorMessage(message: String?) {
        MessageErrorDialog(this, message ?: "")
    }

    /**
     * Every item, the Up arrow included, just goes back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    override fun onPause() {
        activityLogic.pauseAudio()
        super.onPause()
    }

    override fun onDestroy() {
        activityLogic.stopAudio()
        super.onDestroy()
    }
}
