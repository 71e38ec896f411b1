/*
 * Hosts the CSA category screen. Dependencies are injected first, then the layout and toolbar are
 * set, and then the logic object loads categories. A deep link whose "id" query parameter parses
 * as an integer opens the activity info dialog on top. The raw parameter string also decides back
 * navigation: when it is non-empty, back and up start NewDashBoardActivity and finish this screen
 * instead of popping normally.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.csa_category.view

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.csa_category.dialog.view.CSAActivityInfoDialog
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.view.NewDashBoardActivity
import dagger.android.AndroidInjection
import javax.inject.Inject
import timber.log.Timber

class CSACategoryActivity: AppCompatActivity() {

    @Inject
    lateinit var activityLogic: CSACategoryActivityLogic

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate so activityLogic is set before any restored
        // fragments can reach it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_csacategory)
        setToolBar()
        // This call comes after setContentView because the logic looks up views with findViewById.
        activityLogic.onPostCreate()

        val deepLinkIntent = intent
        if (deepLinkIntent != null) {
            val deepLinkData = deepLinkIntent.data
            //Below value is for the qparam
            csaActivityInfoIdFromDeepLink = deepLinkData?.getQueryParameter("id")
            // Only an "id" parameter that parses as an integer opens the dialog.
            if (!csaActivityInfoIdFromDeepLink.isNullOrEmpty()) {
                Timber.v("DeeplinkId CSA and id is $csaActivityInfoIdFromDeepLink")
                //Now show the dialogFragment
                csaActivityInfoIdFromDeepLink!!.toIntOrNull()?.let { showCSAActivityInfoDialog(it)
                }
            }
        }

    }

    /**
     * Holds the unparsed parameter; for example, "abc" opens no dialog but still sends back to the
     * dashboard because it is non-empty.
     */
    var csaActivityInfoIdFromDeepLink: String? = null

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Runs for every menu item, not only home, and then falls through to the default handling.
        if (csaActivityInfoIdFromDeepLink.isNullOrEmpty())
            onBackPressedDispatcher.onBackPressed()
        else goBackToNewDashBoard()
        return super.onOptionsItemSelected(item)
    }

    fun setToolBar() {
        // The !! requires a theme that provides a support action bar.
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = resources.getString(R.string.csa)
    }

    private fun showCSAActivityInfoDialog(id: Int) {
        val dialogFragment = CSAActivityInfoDialog(id)
        dialogFragment.show(supportFragmentManager,
            "csa_activity_info_dialog")
    }


    /**
     * The logic class calls this to show error text as a one-button alert.
     */
    fun showMessage(message: String) {
        val alertDialog = AlertDialog.Builder(this)
            .setIcon(R.mipmap.ic_geo_krishi)
            .setTitle(getString(R.string.app_name))
            .setMessage(message)
        alertDialog.setNegativeButton(R.string.ok, null)
        alertDialog.create().show()
    }

    private fun goBackToNewDashBoard() {
        startActivity(
            Intent(this,
                NewDashBoardActivity::class.java)
        )
        // Finishing keeps this screen from staying behind the newly started dashboard.
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (csaActivityInfoIdFromDeepLink.isNullOrEmpty())
            onBackPressedDispatcher.onBackPressed()
        else goBackToNewDashBoard()
    }
}
