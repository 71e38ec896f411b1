/*
 * Runs a fertilizer calculator screen. onCreate inflates the layout, then builds two view models,
 * each backed by a repository that uses the network module's API service, and hands both to
 * FertilzerCalculatorActivityLogic along with this activity. The logic object then drives the
 * screen through the public helpers here: toolbar setup, wiring the RecyclerView adapter, and
 * alert dialogs. Up and back navigation check the logic's cropInfoIdFromDeepLink. When it is null
 * or empty the screen closes normally; otherwise the user is sent to NewDashBoardActivity.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.crop.view

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.coredi.NetworkModule
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.crop.adapter.FertilizerAdapter
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.crop.adapter.FertilizerCalcAdapter
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.crop.viewmodel.BusinessPlanVM
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.crop.viewmodel.BusinessPlanVMFactory
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.view.NewDashBoardActivity
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModelFactory
import com.fenriria.geokrishi_farm_adbl.repositories.BusinessPlanRepo
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository

class FertilizerCalculatorActivity : AppCompatActivity() {

    companion object {
        val KEY_FARMER_ADDED_CROP = "KEY_FARMER_ADDED_CROP"
    }

    /**
     * Assigned in prepareDependency during onCreate. The navigation handlers and the adapter
     * listener read it, so it must be set before any of them run.
     */
    lateinit var activityLogic: FertilzerCalculatorActivityLogic
    /**
     * Stays null until initAdapter creates it.
     */
    var adapter: FertilizerCalcAdapter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fertilizer_calculator)

        // Called after setContentView, so the layout is in place before the logic object starts.
        prepareDependency()

    }

    fun prepareDependency() {

        // A ViewModelProvider scoped to this activity returns the existing instance if there is
        // one, so the factory and repository are only used when no view model exists yet.
        val dashBoardVM = ViewModelProvider(
            this,
            UserDashBoardViewModelFactory(
                application,
                GeoDashBoardRepository(
                    application,
                    NetworkModule.getInstance().provideAPIService(application)
                )
            )
        ).get(UserDashBoardViewModel::class.java)

        val businessPlanViewModel = ViewModelProvider(
            this,
            BusinessPlanVMFactory(
                application,
                BusinessPlanRepo(
                    application,
                    NetworkModule.getInstance().provideAPIService(application)
                )
            )
        ).get(BusinessPlanVM::class.java)

        // The logic object gets this activity and both view models, and onPostCreate starts it
        // once they are all in hand.
        activityLogic = FertilzerCalculatorActivityLogic(this, dashBoardVM, businessPlanViewModel)
        activityLogic.onPostCreate()


    }

    fun setToolbar(title: String) {
        // The non-null assertions throw if the activity's theme provides no action bar.
        supportActionBar!!.setTitle(title)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    fun initAdapter() {
        // A vertical list that is not reversed.
        findViewById<RecyclerView>(R.id.rvFertilizerCalc).setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
        findViewById<RecyclerView>(R.id.rvFertilizerCalc).setHasFixedSize(true)
        adapter = FertilizerCalcAdapter(this)
        // The listener forwards each row's request to activityLogic, passing the calculator item
        // id and the nested FertilizerAdapter that should receive the results, so the adapter
        // loads no data itself.
        adapter!!.setListener(object : FertilizerCalcAdapter.FertilizerCalcListener {
            override fun findFertilizerPerPhaseByFertilizerCalcItemIdAndSubmitAdapter(
                fertilizerCalcItemId: Long,
                adapter: FertilizerAdapter
            ) {
                activityLogic.findFertilizerPerPhaseByFertilizerCalcItemIdAndSubmitAdapter(
                    fertilizerCalcItemId,
                    adapter
                )
            }

        })
        findViewById<RecyclerView>(R.id.rvFertilizerCalc).setAdapter(adapter)
        findViewById<RecyclerView>(R.id.rvFertilizerCalc).setNestedScrollingEnabled(true)
        ViewCompat.setNestedScrollingEnabled(findViewById<RecyclerView>(R.id.rvFertilizerCalc), true)
    }

    fun showMessage(message: String) {
        val builder = AlertDialog.Builder(this)
            .setTitle(getString(R.string.suggestion))
            .setMessage(message)
        // The OK button has no listener, so it only dismisses the dialog.
        builder.setNegativeButton(R.string.ok, null)
        builder.create().show()
    }

    private fun goBackToNewDashBoard() {
        val intent = Intent(this, NewDashBoardActivity::class.java)
        startActivity(intent)
        // Finishing here means the calculator is not left beneath the newly started dashboard.
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // A null or empty id means the screen was not opened from a deep link, so
                // finishing returns to the previous screen.
                if (activityLogic.cropInfoIdFromDeepLink.isNullOrEmpty()) {
                    finish()
                } else {
                    goBackToNewDashBoard()
                }
                return true
            }

        }
        return super.onOptionsItemSelected(item)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Passing the event to the dispatcher keeps registered back callbacks and the default back
        // handling.
        if (activityLogic.cropInfoIdFromDeepLink.isNullOrEmpty()) {
            onBackPressedDispatcher.onBackPressed()
        } else {
            goBackToNewDashBoard()
        }
    }

}
