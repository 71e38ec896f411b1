/*
 * Hosts the profile editing screen. It injects its dependencies, sets the layout and action bar,
 * then hands the screen to ProfileUpdateActivityLogic. It also shows error dialogs for that logic.
 */
package com.fenriria.geokrishi_farm_adbl.features.profile_update.view

import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity

import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.framework.MessageErrorDialog

import dagger.android.AndroidInjection

import javax.inject.Inject

/** Edits the farmer's profile handed over in the extra Constants.ITEM (ProfileUpdateActivityLogic). */
class ProfileUpdateActivity : AppCompatActivity() {

    @Inject
    lateinit var activityLogic: ProfileUpdateActivityLogic

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before anything else, so activityLogic is set before onPostCreate is
        // called below.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_update)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.edit_profile)
        // Called after setContentView because the logic looks up its views in this layout.
        activityLogic.onPostCreate()
    }

    /**
     * Every menu item, the up arrow included, leads back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    /**
     * A null message falls back to the cant_move_ahead text.
     */
    fun showErrorMessage(message: String?) {
        MessageErrorDialog(this, message ?: getString(R.string.cant_move_ahead))
    }
}
