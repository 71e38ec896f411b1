/*
 * Shows the deworming form screen. onCreate inflates the deworm_form layout, then builds the
 * dashboard and livestock view models, each with a repository backed by the shared network API
 * service. It passes them, along with this activity, to DewormFormActivityLogic and then calls
 * onPostCreate. onEdit reads activityLogic.deworm, so it relies on prepareDependency having run
 * first.
 */
package com.fenriria.geokrishi_farm_adbl.features.livestock.forms.deworming

import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.ViewModelProvider

import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.coredi.NetworkModule
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.LivestockVM
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.LivestockVMFactory
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModelFactory
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository
import com.fenriria.geokrishi_farm_adbl.repositories.LivestockRepo
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils

class DewormFormActivity : AppCompatActivity() {


    companion object {
        val KEY_LIVESTOCK = "KEY_LIVESTOCK"
        val KEY_ISCATTLE = "KEY_ISCATTLE"
        val KEY_EDIT = "KEY_EDIT"
        val KEY_DEWORM = "KEY_DEWORM"
    }

    /**
     * Set only in prepareDependency; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activityLogic: DewormFormActivityLogic

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.deworm_form)
        // Runs after setContentView, so views looked up later, as in onEdit, already exist.
        prepareDependency()
    }

    fun prepareDependency() {
        // The provider is scoped to this activity, so a view model that already exists is reused
        // across configuration changes and its factory is not called again.
        val userDashBoardViewModel = ViewModelProvider(
            this,
            UserDashBoardViewModelFactory(
                application,
                GeoDashBoardRepository(
                    application,
                    NetworkModule.getInstance().provideAPIService(application)
                )
            )
        )[UserDashBoardViewModel::class.java]
        val vm = ViewModelProvider(
            this,
            LivestockVMFactory(application,
                LivestockRepo(application,NetworkModule.getInstance().provideAPIService(application)))
        )[LivestockVM::class.java]
        // The logic is constructed before onPostCreate is called on it.
        activityLogic = DewormFormActivityLogic(this,userDashBoardViewModel,vm)
        activityLogic.onPostCreate()
    }


    fun setToolbar(title : String){
        // The !! throws if the activity's theme provides no action bar.
        supportActionBar!!.title = title
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Does nothing when no deworm record is set; otherwise it fills the medicine name and passes
     * the date on, and the !! throws if that date is null.
     */
    fun onEdit(){
        val deworm = activityLogic.deworm
        if(deworm != null){
            findViewById<AppCompatEditText>(R.id.etMedicineName).setText(deworm.medicine)
            activityLogic.initVaccineDate(deworm.date!!)
        }
    }

    fun showMessage(message: String) {
        AlertDialog.Builder(this)
            .setTitle(this.getString(R.string.message))
            .setMessage(message)
            .setNegativeButton(R.string.ok, null)
            .create()
            .show()
    }
    fun showToast(message: String) {
        ToastUtils.showToastMessage(this, message)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item!!.itemId){
            // The up arrow enabled in setToolbar just closes this screen; other items fall through
            // to the default handling.
            android.R.id.home ->{
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

}
