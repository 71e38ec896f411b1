/*
 * Screen listing the categories of one menu section. It reads its section type from the intent and
 * picks one of two layouts. It stores that layout's list, empty-text and progress views in
 * lateinit fields and sets the title. Only then does it let MenuCategoryActivityLogic start
 * loading. The logic calls back into setList, showProgress and showErrorMessage.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.category.view

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.databinding.ActivityAgriInsuranceBinding
import com.fenriria.geokrishi_farm_adbl.databinding.ActivityAgriMarketBinding
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.adapter.MenuItemAdapter
import com.fenriria.geokrishi_farm_adbl.framework.MessageErrorDialog
import dagger.android.AndroidInjection
import javax.inject.Inject

/** The categories of one menu section: agri market, agri insurance or offices ([TYPE]). */
class MenuCategoryActivity : AppCompatActivity() {

    companion object {
        /**
         * This is the intent extra key; its expected values are the three constants below.
         */
        const val TYPE = "menu_category_type"
        const val AGRI_MARKET = "agri_market"
        const val AGRI_INSURANCE = "agri_insurance"
        const val OFFICE = "office"
    }

    @Inject
    lateinit var activityLogic: MenuCategoryActivityLogic

    lateinit var recyclerView: RecyclerView
    lateinit var noData: TextView
    lateinit var progressBar: ProgressBar

    /**
     * The type is re-read from the intent on every access, and a missing extra counts as OFFICE.
     * An unknown string gets the market layout and the offices title, and the logic sends it as a
     * menu category type.
     */
    val type: String get() = intent.getStringExtra(TYPE) ?: OFFICE

    override fun onCreate(savedInstanceState: Bundle?) {
        // Dagger-android injection must run before super.onCreate so that activityLogic exists
        // when onCreate uses it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        // Only insurance has its own layout; market, office and any other type share the market
        // layout.
        if (type == AGRI_INSURANCE) {
            val binding = ActivityAgriInsuranceBinding.inflate(layoutInflater)
            setContentView(binding.root)
            recyclerView = binding.insuranceCategoryRecyclerView
            noData = binding.noData
            progressBar = binding.progressBar
        } else {
            val binding = ActivityAgriMarketBinding.inflate(layoutInflater)
            setContentView(binding.root)
            recyclerView = binding.marketCategoryRecyclerView
            noData = binding.noData
            progressBar = binding.progressBar
        }
        // This throws if the theme provides no action bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = getString(
            when (type) {
                AGRI_MARKET -> R.string.agri_market
                AGRI_INSURANCE -> R.string.agri_insurance
                else -> R.string.offices
            }
        )
        // This call comes last so that all three lateinit views are assigned before any callback
        // from the logic touches them.
        activityLogic.onPostCreate()
    }

    fun setList(names: List<String?>, icons: List<String?>, listener: MenuItemAdapter.OnItemClick) {
        noData.visibility = if (names.isEmpty()) View.VISIBLE else View.GONE
        // A new layout manager and adapter are created on each call, so a later SUCCESS replaces
        // the whole list.
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = MenuItemAdapter(this, names, icons, listener)
    }

    fun showProgress(show: Boolean) {
        progressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showErrorMessage(message: String?) {
        // A null message falls back to the cant_move_ahead string, so a dialog is always shown.
        MessageErrorDialog(this, message ?: getString(R.string.cant_move_ahead))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar's up arrow behaves like the back button.
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
