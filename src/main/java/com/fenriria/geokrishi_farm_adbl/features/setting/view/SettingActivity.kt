/*
 * Hosts the settings layout and hands its behaviour to the injected SettingActivityLogic, which
 * starts once the layout is set. It also sets the up arrow and title, and makes any menu item act
 * as back.
 */
package com.fenriria.geokrishi_farm_adbl.features.setting.view

import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity

import com.fenriria.geokrishi_farm_adbl.R

import dagger.android.AndroidInjection

import javax.inject.Inject

/** Settings: market centre, weather place, crop notifications, password (SettingActivityLogic). */
class SettingActivity : AppCompatActivity() {

    @Inject
    lateinit var activityLogic: SettingActivityLogic

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so activityLogic is set before any other
        // lifecycle work runs.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        // Runs only after injection and setContentView, so both the logic and the inflated layout
        // exist when it starts.
        activityLogic.onPostCreate()
    }

    fun setupIcons() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.setting)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item, the up arrow included, goes through the back dispatcher, and true marks
        // the item as handled.
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
