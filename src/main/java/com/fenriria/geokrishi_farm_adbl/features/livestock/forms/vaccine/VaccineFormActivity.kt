/*
 * Hosts the vaccination form. onCreate inflates and sets the binding, builds the two view models
 * over one API service, creates VaccineFormActivityLogic and calls its onPostCreate. The remaining
 * public methods only set the toolbar, refill the form from an existing vaccination, show the
 * picked vaccine's name, or show a dialog or toast.
 */
package com.fenriria.geokrishi_farm_adbl.features.livestock.forms.vaccine

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.coredi.NetworkModule
import com.fenriria.geokrishi_farm_adbl.databinding.VaccineFormBinding
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.LivestockVM
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.LivestockVMFactory
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModelFactory
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository
import com.fenriria.geokrishi_farm_adbl.repositories.LivestockRepo
import com.fenriria.geokrishi_farm_adbl.utils.DateUtils
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils

/** Records or edits (KEY_EDIT, KEY_VACCINE) a vaccination of the cow or buffalo in KEY_LIVESTOCK. */
class VaccineFormActivity : AppCompatActivity() {

    /**
     * Plain vals with the same strings as AIFormActivity's keys, so the two forms use identical
     * extra names.
     */
    companion object {
        val KEY_EDIT = "KEY_EDIT"
        val KEY_VACCINE = "KEY_VACCINE"
        val KEY_ISCATTLE = "KEY_ISCATTLE"
        val KEY_LIVESTOCK = "KEY_LIVESTOCK"
    }

    lateinit var binding: VaccineFormBinding
    lateinit var activityLogic: VaccineFormActivityLogic

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VaccineFormBinding.inflate(layoutInflater)
        // binding must exist before prepareDependency, since onPostCreate may touch the form
        // through it; the lateinit throws if it is read earlier.
        setContentView(binding.root)
        prepareDependency()
    }

    fun prepareDependency() {
        val api = NetworkModule.getInstance().provideAPIService(application)
        val userDashBoardViewModel = ViewModelProvider(this, UserDashBoardViewModelFactory(application, GeoDashBoardRepository(application, api)))[UserDashBoardViewModel::class.java]
        val livestockVM = ViewModelProvider(this, LivestockVMFactory(application, LivestockRepo(application, api)))[LivestockVM::class.java]
        activityLogic = VaccineFormActivityLogic(this, userDashBoardViewModel, livestockVM)
        activityLogic.onPostCreate()
    }

    fun setToolbar(title: String) {
        supportActionBar!!.title = title
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    /** Fills the form with the vaccination being edited. */
    fun onEdit() {
        val vaccine = activityLogic.vaccine ?: return
        // A new entry has no record, so the form is left untouched. A missing date falls back to
        // DateUtils.currentDate(). The record's vaccine id and name become selectedVaccine, so the
        // logic sees the stored vaccine as already picked.
        activityLogic.initVaccineDate(vaccine.date ?: DateUtils.currentDate())
        val injection = VaccineInjection(vaccine.vaccine, vaccine.vaccineName)
        activityLogic.selectedVaccine = injection
        setVaccineName(injection)
    }

    fun setVaccineName(vaccineInjection: VaccineInjection) {
        // A null name clears the text.
        binding.tvVaccine.text = vaccineInjection.name
    }

    fun showMessage(message: String) {
        // The only button closes the dialog, because a button with a null listener still dismisses
        // it.
        AlertDialog.Builder(this).setTitle(getString(R.string.message)).setMessage(message)
            .setNegativeButton(R.string.ok, null).create().show()
    }

    fun showToast(message: String) {
        ToastUtils.showToastMessage(this, message)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow finishes this screen instead of navigating to a parent activity.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
