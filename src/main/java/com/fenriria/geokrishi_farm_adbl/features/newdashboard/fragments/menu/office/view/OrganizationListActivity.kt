/*
 * Shows a list of organisations loaded by its logic object, with a progress bar, an empty-state
 * label and an error dialog. onCreate injects the logic, sets the layout and the title from the
 * intent, then hands control to OrganizationListActivityLogic.onPostCreate. As the request's
 * status changes, the logic calls back into setList, showProgress and showErrorMessage.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.office.view

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.office.adapter.OrganizationAdapter
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.office.dto.Organization
import com.fenriria.geokrishi_farm_adbl.framework.MessageErrorDialog
import dagger.android.AndroidInjection
import javax.inject.Inject

/** The offices of a category ([CATEGORY_ID]) or the companies of a kind ([KIND]) and category of it, titled [TITLE]. */
class OrganizationListActivity : AppCompatActivity() {

    /**
     * The logic reads KIND to choose between the two requests; a missing CATEGORY_ID is read as 0.
     */
    companion object {
        const val TITLE = "organization_title"
        const val CATEGORY_ID = "organization_category_id"
        const val KIND = "organization_kind"
    }

    @Inject
    lateinit var activityLogic: OrganizationListActivityLogic

    override fun onCreate(savedInstanceState: Bundle?) {
        // activityLogic is assigned here and must be set before onPostCreate is called below.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_organization_list)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = intent.getStringExtra(TITLE)
        activityLogic.onPostCreate()
    }

    fun setList(list: List<Organization>, listener: OrganizationAdapter.OrganizationListener) {
        // An empty list shows the noData label, and the RecyclerView still receives an empty
        // adapter.
        findViewById<TextView>(R.id.noData).visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        val recyclerView = findViewById<RecyclerView>(R.id.organizationRecyclerView)
        // Each call makes a new layout manager and adapter, replacing any earlier list rather than
        // updating it.
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = OrganizationAdapter(this, list, listener)
    }

    fun showProgress(show: Boolean) {
        findViewById<ProgressBar>(R.id.progressBar).visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showErrorMessage(message: String?) {
        // A null message falls back to the generic cant_move_ahead string.
        MessageErrorDialog(this, message ?: getString(R.string.cant_move_ahead))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the toolbar's up arrow is handled here, as a back press; every other item goes to
        // the default handling.
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
