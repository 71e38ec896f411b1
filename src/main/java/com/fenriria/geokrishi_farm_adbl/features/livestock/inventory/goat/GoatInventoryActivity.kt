/*
 * Runs the goat inventory form screen, which records head counts per category. It inflates the
 * form and builds a dashboard view model and a livestock view model from repositories that each
 * get the network module's API service. It hands both, plus itself, to GoatInventoryActivityLogic,
 * whose onPostCreate runs last. The activity then serves as that logic's view: it fills the five
 * count fields from its goat record, zeroes them, sets the toolbar and shows dialogs or toasts.
 * The logic's goat and selectedBreed fields carry the shared state.
 */
package com.fenriria.geokrishi_farm_adbl.features.livestock.inventory.goat

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.coredi.NetworkModule
import com.fenriria.geokrishi_farm_adbl.features.livestock.inventory.Breed
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.LivestockVM
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.LivestockVMFactory
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModelFactory
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository
import com.fenriria.geokrishi_farm_adbl.repositories.LivestockRepo
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils

class GoatInventoryActivity: AppCompatActivity() {

    /**
     * Assigned in prepareDependency; onEdit and resetForm read it, so calling them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activityLogic: GoatInventoryActivityLogic

    companion object{
        val KEY_EDIT = "KEY_EDIT"
        val KEY_GOAT = "KEY_GOAT"
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        setContentView(R.layout.goat_inventory_form)
        // Placed after setContentView so the count fields exist when onPostCreate runs.
        prepareDependency()
    }

    fun prepareDependency(){
        val userDashBoardViewModel = ViewModelProvider(this,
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

        val livestockVM = ViewModelProvider(this,
            LivestockVMFactory(application,
                LivestockRepo(application,NetworkModule.getInstance().provideAPIService(application)))
        ).get(LivestockVM::class.java)

        activityLogic = GoatInventoryActivityLogic(this,userDashBoardViewModel,livestockVM)
        // Called only once activityLogic holds both view models.
        activityLogic.onPostCreate()
    }


    /**
     * supportActionBar!! needs a theme that supplies an action bar; the up arrow enabled here is
     * handled in onOptionsItemSelected.
     */
    fun setToolbar(title:String){
        supportActionBar!!.title = title
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }


     fun onEdit() {

        // Skipped when goat is null; otherwise all five counts must be non-null, since each !!
        // throws a NullPointerException on a missing value.
        val goat = activityLogic.goat
        if (goat != null) {
            findViewById<AppCompatEditText>(R.id.etBreedingMale).setText(goat.maleNumber!!.toString())
            findViewById<AppCompatEditText>(R.id.etBreedingFemale).setText(goat.femaleNumber!!.toString())
            findViewById<AppCompatEditText>(R.id.etMaleKid).setText(goat.maleKidNumber!!.toString())
            findViewById<AppCompatEditText>(R.id.etFemaleKid).setText(goat.femaleKidNumber!!.toString())
            findViewById<AppCompatEditText>(R.id.etCastrated).setText(goat.castratedNumber!!.toString())
            findViewById<AppCompatTextView>(R.id.tvBreedSelected).text = goat.breedName

            val breed = Breed()

            // The stored breed is copied into the logic, so a save without choosing again keeps
            // it.
            breed.id = goat.breed
            breed.name = goat.breedName
            breed.livestockName = goat.livestockName
            activityLogic.selectedBreed = breed
        }
    }

    /**
     * Every count goes back to 0 rather than blank, and selectedBreed is cleared while the breed
     * prompt text is restored.
     */
    fun resetForm() {
        findViewById<AppCompatEditText>(R.id.etBreedingMale).setText("0")
        findViewById<AppCompatEditText>(R.id.etBreedingFemale).setText("0")
        findViewById<AppCompatEditText>(R.id.etMaleKid).setText("0")
        findViewById<AppCompatEditText>(R.id.etFemaleKid).setText("0")
        findViewById<AppCompatEditText>(R.id.etCastrated).setText("0")
        findViewById<AppCompatTextView>(R.id.tvBreedSelected).text = getString(R.string.select_breed_type)
        activityLogic.selectedBreed = null
    }

    fun showMessage(message: String) {
        // OK is a negative button with a null listener, which only dismisses the dialog.
        AlertDialog.Builder(this@GoatInventoryActivity)
            .setTitle(getString(R.string.message))
            .setMessage(message)
            .setNegativeButton(R.string.ok, null)
            .create()
            .show()
    }

    fun showToast(message: String){
        ToastUtils.showToastMessage(this@GoatInventoryActivity,message)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            // Closes the screen on the up arrow and returns true to mark the event consumed; other
            // items fall through to the default handling.
            android.R.id.home -> {
                finish()
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }

    }
}
