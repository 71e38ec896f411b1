/*
 * Hosts the video gallery category screen. Dagger supplies VideoCategoryActivityLogic, and after
 * the layout and toolbar are in place, onPostCreate hands control to that logic. Errors are shown
 * through a MessageErrorDialog.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.video.view

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.framework.MessageErrorDialog
import dagger.android.AndroidInjection
import javax.inject.Inject

class VideoCategoryActivity : AppCompatActivity() {

    @Inject
    lateinit var activityLogic: VideoCategoryActivityLogic

    override fun onCreate(savedInstanceState: Bundle?) {

        // dagger-android expects injection before super.onCreate, so activityLogic is set before
        // anything restored by the framework can use the activity.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_category)

        setToolBar()

        activityLogic.onPostCreate()
    }

    private fun setToolBar() {

        // These lines assume the theme provides an action bar; supportActionBar!! throws if it is
        // absent.
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = resources.getString(R.string.video_gallery)
    }

    /**
     * Every menu item is treated as back, not only the home/up arrow.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    fun showErrorMessage(message: String?) {
        // A null message throws at message!!.
        MessageErrorDialog(this, message!!)
    }
}
