/*
 * Hosts the pest and disease screen and hands its content and audio handling to an injected
 * PestDiseaseActivityLogic. On creation it injects dependencies, sets the layout, starts the
 * logic, and then sets up the action bar with the logic's title. Audio is paused in onPause and
 * stopped in both onStop and onDestroy.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.pests.view

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.framework.MessageErrorDialog
import dagger.android.AndroidInjection
import javax.inject.Inject

class PestDiseaseActivity : AppCompatActivity() {

    @Inject
    lateinit var activityLogic: PestDiseaseActivityLogic

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first so that activityLogic is assigned before any later line in this
        // method reads it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_pest_disease)

        activityLogic.onPostCreate()

        setToolBar()
    }

    fun showErrorMessage(message: String?) {
        MessageErrorDialog(this, message!!)
    }

    /**
     * Any menu item, not only the home or up arrow, triggers back navigation.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    private fun setToolBar() {
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = activityLogic.title
    }

    private fun stopAudioAndRefreshList(){
        activityLogic.stopAudio()
        if(activityLogic.adapter != null)
            activityLogic.adapter?.madeIsPlayingFalseToAll()
    }

    override fun onStop() {
        activityLogic.stopAudio()
        super.onStop()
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
