/*
 * Hosts the AI form. onCreate inflates the binding and sets it as content, then builds the two
 * view models over one API service and hands them to AIFormActivityLogic, whose onPostCreate
 * starts the work. The other public methods only set the toolbar, fill the form from an existing
 * record, toggle its sections or show a dialog. The sections nest: the success part and the
 * calving part follow whether the AI succeeded, and the calving menu follows whether the calving
 * did.
 */
package com.fenriria.geokrishi_farm_adbl.features.livestock.forms.ai

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.coredi.NetworkModule
import com.fenriria.geokrishi_farm_adbl.databinding.AiFormBinding
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.LivestockVM
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.LivestockVMFactory
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModelFactory
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository
import com.fenriria.geokrishi_farm_adbl.repositories.LivestockRepo
import com.fenriria.geokrishi_farm_adbl.utils.DateUtils

/** Records or edits (KEY_EDIT, KEY_AI) an artificial insemination of the cow or buffalo in KEY_LIVESTOCK. */
class AIFormActivity : AppCompatActivity() {

    /**
     * Intent extra keys, shared with AIListActivity, which sends KEY_EDIT as true together with
     * the AI record, the cattle flag and the cow or buffalo.
     */
    companion object {
        val KEY_EDIT = "KEY_EDIT"
        val KEY_AI = "KEY_AI"
        val KEY_ISCATTLE = "KEY_ISCATTLE"
        val KEY_LIVESTOCK = "KEY_LIVESTOCK"
    }

    lateinit var binding: AiFormBinding
    lateinit var activityLogic: AIFormActivityLogic

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AiFormBinding.inflate(layoutInflater)
        // binding is set before prepareDependency because the logic's onPostCreate may reach the
        // form through it; reading a lateinit before it is assigned throws.
        setContentView(binding.root)
        prepareDependency()
    }

    fun prepareDependency() {
        val api = NetworkModule.getInstance().provideAPIService(application)
        // ViewModelProvider keeps one instance per activity, so after a rotation the existing view
        // models come back and the newly built factories go unused.
        val userDashBoardViewModel = ViewModelProvider(this, UserDashBoardViewModelFactory(application, GeoDashBoardRepository(application, api)))[UserDashBoardViewModel::class.java]
        val livestockVM = ViewModelProvider(this, LivestockVMFactory(application, LivestockRepo(application, api)))[LivestockVM::class.java]
        activityLogic = AIFormActivityLogic(this, userDashBoardViewModel, livestockVM)
        activityLogic.onPostCreate()
    }

    fun setToolbar(title: String) {
        // Needs an action bar from the theme; the !! throws if there is none.
        supportActionBar!!.title = title
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    /** Fills the form with the record being edited. */
    fun onEdit() {
        // No record means a new entry, so the form keeps its defaults. Null dates fall back to
        // DateUtils.currentDate(). A null aiSuccess leaves both checkboxes clear, and a bornCalf
        // other than "male" or "female" leaves both radio buttons clear.
        val ai = activityLogic.ai ?: return
        binding.etBreedMale.setText(ai.breedType)
        activityLogic.initAIDate(ai.aiDate ?: DateUtils.currentDate())
        activityLogic.initCalvingDate(ai.calvingDate ?: DateUtils.currentDate())
        binding.cbAISuccess.isChecked = ai.aiSuccess == true
        binding.cbAIFailed.isChecked = ai.aiSuccess == false
        binding.cbCalvingSuccess.isChecked = ai.isCalvingSuccess == true
        binding.rbCalvingMale.isChecked = ai.bornCalf == "male"
        binding.rbCalvingFemale.isChecked = ai.bornCalf == "female"
        showAISuccessPart(ai.aiSuccess == true)
        showCalvingPart(ai.aiSuccess == true)
        showOrHideCalvingSuccessMenu(ai.isCalvingSuccess == true)
    }

    fun showAISuccessPart(show: Boolean) {
        binding.llAISuccessPart.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showCalvingPart(show: Boolean) {
        binding.llCalvingPart.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showOrHideCalvingSuccessMenu(show: Boolean) {
        binding.llCalvingMenu.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showMessage(message: String) {
        AlertDialog.Builder(this).setTitle(getString(R.string.message)).setMessage(message)
            .setNegativeButton(R.string.ok, null).create().show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
