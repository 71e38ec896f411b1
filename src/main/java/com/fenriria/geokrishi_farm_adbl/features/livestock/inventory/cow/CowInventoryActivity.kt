/*
 * Runs the cow inventory form screen: it inflates the form and builds a dashboard view model and a
 * livestock view model, whose repositories each get the network module's API service. It passes
 * both, plus itself, to CowInventoryActivityLogic and then calls its onPostCreate. The activity is
 * then the view side of that logic, with helpers that fill or clear the form, set the toolbar and
 * show messages. State is shared through the logic's cow, selectedBreed and selectedAgeUnit
 * fields, so any helper that reads activityLogic needs prepareDependency to have run first.
 */
package com.fenriria.geokrishi_farm_adbl.features.livestock.inventory.cow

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
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.inventory.cow.CowInventoryActivityLogic
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.LivestockVM
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.LivestockVMFactory
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModelFactory
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository
import com.fenriria.geokrishi_farm_adbl.repositories.LivestockRepo
import com.fenriria.geokrishi_farm_adbl.utils.AgeUnitUtils
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils

class CowInventoryActivity : AppCompatActivity() {

    companion object {
        val KEY_EDIT: String = "KEY_EDIT"
        val KEY_COW: String = "KEY_COW"
    }


    /**
     * Set only in prepareDependency; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activityLogic: CowInventoryActivityLogic

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        setContentView(R.layout.cow_inventory_form)
        // Follows setContentView so the form's views exist before onPostCreate runs.
        prepareDependency()
    }

    fun prepareDependency() {
        // ViewModelProvider is scoped to this activity and reuses an existing instance, so the
        // factory and its new repository are only consulted when none exists yet.
        val userDashBoardViewModel = ViewModelProvider(
            this,
            UserDashBoardViewModelFactory(
                application,
                GeoDashBoardRepository(
                    application,
                    NetworkModule.getInstance().provideAPIService(
                        application
                    )
                )
            )
        ).get(UserDashBoardViewModel::class.java)

        val livestockVM = ViewModelProvider(
            this,
            LivestockVMFactory(
                application,
                LivestockRepo(application, NetworkModule.getInstance().provideAPIService(application))
            )
        ).get(LivestockVM::class.java)

        activityLogic = CowInventoryActivityLogic(this, userDashBoardViewModel, livestockVM)
        activityLogic.onPostCreate()
    }


    /**
     * The !! asserts need a theme that supplies an action bar; the up arrow enabled here is
     * handled as android.R.id.home in onOptionsItemSelected.
     */
    fun setToolbar(title: String) {
        supportActionBar!!.title = title
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }


     fun onEdit() {

        // Does nothing when cow is null; otherwise name, weight and age must be non-null or the !!
        // asserts throw a NullPointerException.
        val cow = activityLogic.cow
        if (cow != null) {
            findViewById<AppCompatEditText>(R.id.etNameOrCode).setText(cow.name!!.toString())
            findViewById<AppCompatEditText>(R.id.etWeight).setText(cow.weight!!.toString())
            findViewById<AppCompatEditText>(R.id.etAge).setText(cow.age!!.toString())
            findViewById<AppCompatTextView>(R.id.tvAgeUnit).text = AgeUnitUtils.getNepaliUnit(this,"${cow.ageUnit}")
            // Holds the localized label first and the raw stored unit second, so saving without a
            // new pick keeps the stored unit.
            activityLogic.selectedAgeUnit = KeyValue( AgeUnitUtils.getNepaliUnit(this,"${cow.ageUnit}"), "${cow.ageUnit}")
            findViewById<AppCompatTextView>(R.id.tvBreedSelected).text = cow.breedName

            // Rebuilt from the cow's stored id, name and livestock name, so the logic holds the
            // existing breed without the user selecting it again.
            val breed = Breed()

            breed.id = cow.breed
            breed.name = cow.breedName
            breed.livestockName = cow.livestockName
            activityLogic.selectedBreed = breed

            val calvingDate = cow.lastCalvingDate

            // A null or empty calving date leaves initDate uncalled and the logic's date state
            // unchanged.
            if(!calvingDate.isNullOrEmpty()) {
                activityLogic.initDate(calvingDate)
            }

        }
    }

    /**
     * Weight and age go back to 0 and the breed is cleared, but selectedAgeUnit and any date set
     * through initDate stay as they were.
     */
    fun resetForm() {
        findViewById<AppCompatEditText>(R.id.etNameOrCode).setText("")
        findViewById<AppCompatEditText>(R.id.etWeight).setText("0")
        findViewById<AppCompatEditText>(R.id.etAge).setText("0")
        findViewById<AppCompatTextView>(R.id.tvBreedSelected).text = getString(R.string.select_breed_type)
        activityLogic.selectedBreed = null
    }
    fun showMessage(message: String) {
        // The only button is a negative one with a null listener, so tapping OK just dismisses the
        // dialog.
        AlertDialog.Builder(this@CowInventoryActivity)
            .setTitle(getString(R.string.message))
            .setMessage(message)
            .setNegativeButton(R.string.ok, null)
            .create()
            .show()
    }

    fun showToast(message: String) {
        ToastUtils.showToastMessage(this@CowInventoryActivity, message)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }

    }
}
