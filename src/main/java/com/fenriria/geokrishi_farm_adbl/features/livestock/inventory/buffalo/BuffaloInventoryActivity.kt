/*
 * Hosts the buffalo inventory form. It builds two view models and hands them, with itself, to
 * BuffaloInventoryActivityLogic, whose onPostCreate runs last in onCreate. The logic object keeps
 * the form state (buffalo, selectedAgeUnit, selectedBreed). The activity gives it view operations:
 * filling fields from a buffalo, clearing them, and showing toolbar titles, dialogs and toasts.
 * activityLogic is lateinit, so none of those may run before prepareDependency assigns it.
 */
package com.fenriria.geokrishi_farm_adbl.features.livestock.inventory.buffalo

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.coredi.NetworkModule
import com.fenriria.geokrishi_farm_adbl.features.common.KeyValue
import com.fenriria.geokrishi_farm_adbl.features.livestock.inventory.Breed
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.LivestockVM
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.LivestockVMFactory
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModelFactory
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository
import com.fenriria.geokrishi_farm_adbl.repositories.LivestockRepo
import com.fenriria.geokrishi_farm_adbl.utils.AgeUnitUtils
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils

class BuffaloInventoryActivity : AppCompatActivity() {
    lateinit var activityLogic: BuffaloInventoryActivityLogic

    companion object {
        val KEY_BUFFALO = "KEY_BUFFALO"
        val KEY_EDIT = "KEY_EDIT"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.buffalo_inventory_form)

        prepareDependency()
    }

    fun prepareDependency() {
        // The provider is scoped to this activity, so an existing view model is returned after a
        // configuration change. The factory only creates one when none exists, though a new
        // repository object is built on every call.
        val userDashBoardViewModel = ViewModelProvider(
            this,
            UserDashBoardViewModelFactory(
                application,
                GeoDashBoardRepository(application, NetworkModule.getInstance().provideAPIService(application))
            )
        )[UserDashBoardViewModel::class.java]

        val livestockVM = ViewModelProvider(
            this,
            LivestockVMFactory(
                application,
                LivestockRepo(application, NetworkModule.getInstance().provideAPIService(application))
            )
        )[LivestockVM::class.java]

        // Created after both view models because it takes them in its constructor. onPostCreate
        // runs only once activityLogic is assigned.
        activityLogic = BuffaloInventoryActivityLogic(this, userDashBoardViewModel, livestockVM)
        activityLogic.onPostCreate()
    }

    /**
     * Needs a theme that provides an action bar. The up arrow enabled here arrives as
     * android.R.id.home in onOptionsItemSelected.
     */
    fun setToolbar(title: String) {
        supportActionBar!!.title = title
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Does nothing when the logic has no buffalo. Otherwise name, weight and age must be non-null,
     * or the !! calls throw.
     */
    fun onEdit() {
        val buffalo = activityLogic.buffalo
        if (buffalo != null) {
            this.findViewById<AppCompatEditText>(R.id.etNameOrCode).setText(buffalo.name!!)
            this.findViewById<AppCompatEditText>(R.id.etWeight).setText(buffalo.weight!!.toString())
            this.findViewById<AppCompatEditText>(R.id.etAge).setText(buffalo.age!!.toString())
            // A string template turns ageUnit into the key, and AgeUnitUtils supplies the Nepali
            // label that is both shown and stored in selectedAgeUnit.
            this.findViewById<AppCompatTextView>(R.id.tvAgeUnit)
                .setText(AgeUnitUtils.getNepaliUnit(this, "${buffalo.ageUnit}"))
            activityLogic.selectedAgeUnit = KeyValue(
                AgeUnitUtils.getNepaliUnit(
                    this,
                    "${buffalo.ageUnit}"
                ), "${buffalo.ageUnit}"
            )

            this.findViewById<AppCompatTextView>(R.id.tvBreedSelected).text =
                buffalo.breedName

            // Rebuilds the selection from the buffalo's own breed fields, so selectedBreed is set
            // without opening the breed picker.
            val breed = Breed()
            breed.id = buffalo.breed
            breed.name = buffalo.breedName
            breed.livestockName = buffalo.livestockName
            activityLogic.selectedBreed = breed

            val lastCalvingDate = buffalo.lastCalvingDate
            // Only a non-null, non-empty last calving date is passed to initDate.
            if (!lastCalvingDate.isNullOrEmpty()) {
                activityLogic.initDate(lastCalvingDate)
            }
        }
    }

    /**
     * Weight and age become "0". selectedAgeUnit and any calving date are left as they were.
     */
    fun resetForm() {
        this.findViewById<AppCompatEditText>(R.id.etNameOrCode).setText("")
        this.findViewById<AppCompatEditText>(R.id.etWeight).setText("0")
        this.findViewById<AppCompatEditText>(R.id.etAge).setText("0")
        this.findViewById<AppCompatTextView>(R.id.tvBreedSelected).text =
            getString(R.string.select_breed_type)

        activityLogic.selectedBreed = null
    }

    fun showMessage(message: String) {
        val builder = AlertDialog.Builder(this)
            .setTitle(getString(R.string.message))
            .setMessage(message)
        // The single OK button has no listener, so tapping it only closes the dialog.
        builder.setNegativeButton(R.string.ok, null)
        builder.create().show()
    }

    fun showToast(message: String) {
        ToastUtils.showToastMessage(this, message)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The return true exits the whole function, so the value of when is not used on this
            // branch.
            android.R.id.home -> {
                finish()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
