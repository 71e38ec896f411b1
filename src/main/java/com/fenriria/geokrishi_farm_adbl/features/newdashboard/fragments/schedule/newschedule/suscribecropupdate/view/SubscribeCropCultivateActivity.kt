/*
 * Thin host for the crop plan screen. onCreate injects the logic, sets the layout and calls
 * onPostCreate; the logic then calls back into setToolbar and showErrorMessage.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.schedule.newschedule.suscribecropupdate.view

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.framework.MessageErrorDialog
import dagger.android.AndroidInjection
import javax.inject.Inject

/** Plans a subscribed crop: farm, area and plantation date, then downloads its guide. Work in the Logic. */
class SubscribeCropCultivateActivity : AppCompatActivity() {

    @Inject
    lateinit var activityLogic: SubscribeCropCultivateActivityLogic

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first because onPostCreate below needs activityLogic to be assigned.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscribe_crop_cultivate)
        activityLogic.onPostCreate()
    }

    /**
     * The logic calls this after setContentView, once the action bar exists.
     */
    fun setToolbar(title: String) {
        supportActionBar!!.title = title
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    fun showErrorMessage(message: String?) {
        MessageErrorDialog(this, message ?: "")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any selected options item is handled as the up arrow and triggers back.
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
