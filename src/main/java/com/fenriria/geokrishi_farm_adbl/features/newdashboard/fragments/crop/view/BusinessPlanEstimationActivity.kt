package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.crop.view

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.framework.MessageErrorDialog
import dagger.android.AndroidInjection
import javax.inject.Inject

/** The business plan of a farmer's crop: income, cost, profit and the cost items. Work in the Logic. */
class BusinessPlanEstimationActivity : AppCompatActivity() {

    companion object {
        /** Intent extra key of the FarmerAddedCrop, the same key as FertilizerCalculatorActivity's. */
        const val KEY_FARMER_ADDED_CROP = "KEY_FARMER_ADDED_CROP"
    }

    @Inject
    lateinit var activityLogic: BusinessPlanEstimationActivityLogic

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected before super.onCreate so activityLogic is set before anything restored by super
        // can use it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_business_plan_estimation)
        // Needs a theme with an action bar; supportActionBar!! throws otherwise.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = getString(R.string.business_plan)
        activityLogic.onPostCreate()
    }

    fun showErrorMessage(message: String?) {
        // A null message shows an empty dialog rather than failing.
        MessageErrorDialog(this, message ?: "")
    }

    /**
     * Every menu item, the Up arrow included, acts as Back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
