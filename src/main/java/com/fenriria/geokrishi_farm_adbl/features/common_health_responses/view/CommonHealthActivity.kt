/*
 * Shows a screen whose work is handed to an injected CommonHealthActivityLogic. The activity
 * inflates its layout, starts that logic, and then sets up the action bar with an up arrow and a
 * title. It also offers a helper that shows an error dialog.
 */
package com.fenriria.geokrishi_farm_adbl.features.common_health_responses.view

import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity

import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.framework.MessageErrorDialog

import dagger.android.AndroidInjection

import javax.inject.Inject

class CommonHealthActivity : AppCompatActivity() {

    @Inject
    lateinit var activityLogic: CommonHealthActivityLogic
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so activityLogic is set by the time onPostCreate
        // is called below.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_health)
        // This is called after setContentView, so the layout is already inflated when the logic
        // starts.
        activityLogic.onPostCreate()
        setToolBar()
    }

    fun showErrorMessage(message: String?) {
        MessageErrorDialog(this, message!!)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every selected item is treated as back navigation, including the up arrow enabled in
        // setToolBar.
        onBackPressedDispatcher.onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    private fun setToolBar() {
        // This needs the theme to supply an action bar; otherwise the !! throws.
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = resources.getString(R.string.farmers_other_problem_and_solutions)
    }
}
