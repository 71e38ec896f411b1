/*
 * Shows one animal's vaccine records in a list and lets the user add, edit or delete them. The
 * activity builds two view models in prepareDependency and passes them, with itself, to
 * VaccineListActivityLogic. The logic reads the intent, loads the list and calls back into
 * setToolbar, initAdapter and showToast. Adapter callbacks send a confirmed delete to
 * activityLogic.deleteVaccine, and an edit opens VaccineFormActivity with the record and its
 * animal.
 */
package com.fenriria.geokrishi_farm_adbl.features.livestock.forms.vaccine

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.coredi.NetworkModule
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.LivestockVM
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.LivestockVMFactory
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModelFactory
import com.fenriria.geokrishi_farm_adbl.framework.DeleteDialog
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository
import com.fenriria.geokrishi_farm_adbl.repositories.LivestockRepo
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils

class VaccineListActivity : AppCompatActivity() {
    /**
     * Assigned in prepareDependency; the edit listener reads isCattle, cow and buffalo from it.
     */
    lateinit var activityLogic: VaccineListActivityLogic

    /**
     * Stays null until initAdapter runs; the logic dereferences it with !! when results arrive.
     */
    var adapter: VaccineRVAdapter? = null
    /**
     * Callers put a Boolean under KEY_ISCATTLE and a serialized Cow or Buffalo under
     * KEY_LIVESTOCK, matching that flag.
     */
    companion object {
        val KEY_ISCATTLE = "KEY_ISCATTLE"
        val KEY_FARMER_LIVESTOCK_ID = "KEY_FARMER_LIVESTOCK_ID"
        val KEY_LIVESTOCK = "KEY_LIVESTOCK"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vaccine_list)
        // This must follow setContentView, because the logic looks up rvVaccine and cvAddVaccine
        // as soon as it is created.
        prepareDependency()
    }
    /**
     * Each factory gets its own repository, and both use the API service from the NetworkModule
     * singleton. ViewModelProvider scopes both view models to this activity, so a recreated
     * activity reuses the instances.
     */
    fun prepareDependency() {
        val userDashBoardViewModel =
            ViewModelProvider(this, UserDashBoardViewModelFactory(application, GeoDashBoardRepository(application,
                NetworkModule.getInstance().provideAPIService(application)))
            )[UserDashBoardViewModel::class.java]

        val livestockVm =
            ViewModelProvider(this, LivestockVMFactory(application, LivestockRepo(application,
                NetworkModule.getInstance().provideAPIService(application)))
            )[LivestockVM::class.java]
        activityLogic = VaccineListActivityLogic(this, userDashBoardViewModel, livestockVm)
        // onPostCreate calls initAdapter before it starts the first request, so the adapter exists
        // when results come back.
        activityLogic.onPostCreate()
    }

    fun setToolbar(title: String){
        // supportActionBar!! throws if the activity theme provides no action bar.
        supportActionBar!!.title = title
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        // The up arrow this enables is handled in onOptionsItemSelected, which finishes the
        // activity.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }
    fun initAdapter(){
        findViewById<RecyclerView>(R.id.rvVaccine).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rvVaccine).setHasFixedSize(true)
        adapter = VaccineRVAdapter(this)
        adapter!!.listener = object: VaccineRVAdapter.OnVaccineListener{

            override fun onDelete(position: Int, vaccine: Vaccine) {
                // Only the positive button deletes; the negative callback does nothing and the
                // dialog simply closes.
                DeleteDialog.showDeleteDialog(this@VaccineListActivity,
                    resources.getString(R.string.yes),resources.getString(R.string.cancel),
                    "\u0924\u092a\u093e\u0908\u0932\u0947 \u0915\u0943\u0924\u094d\u0930\u093f\u092e \u0917\u0930\u094d\u092d\u093e\u0927\u093e\u0928 \u0939\u091f\u093e\u0909\u0928\u0941 \u0916\u094b\u091c\u094d\u0928\u0941 \u092d\u090f\u0915\u094b \u0939\u094b ?",
                    object : DeleteDialog.AlertDialogListener {
                        override fun onPositiveButtonClick() {
                            // The adapter position is passed along so the row can be removed
                            // locally once the server confirms.
                            activityLogic.deleteVaccine(vaccine, position)
                        }

                        override fun onNegativeButtonClick() {
                        }
                    }
                )

            }

            override fun onEdit(position: Int, vaccine: Vaccine) {
                val intent = Intent(this@VaccineListActivity, VaccineFormActivity::class.java)
                // KEY_EDIT set to true marks this launch as an edit; the add button in the logic
                // launches the same form without it.
                intent.putExtra(VaccineFormActivity.KEY_EDIT, true)
                intent.putExtra(VaccineFormActivity.KEY_VACCINE, vaccine)
                intent.putExtra(VaccineFormActivity.KEY_ISCATTLE, activityLogic.isCattle)
                // The livestock extra must match the isCattle flag sent with it, so the form can
                // read it as the right type.
                if(activityLogic.isCattle){
                    intent.putExtra(VaccineFormActivity.KEY_LIVESTOCK, activityLogic.cow)
                }else{
                    intent.putExtra(VaccineFormActivity.KEY_LIVESTOCK, activityLogic.buffalo)
                }
                startActivity(intent)
            }

            override fun onAI(position: Int, vaccine: Vaccine) {
            }
        }
        findViewById<RecyclerView>(R.id.rvVaccine).adapter = adapter
    }

    fun showMessage(message: String){
        // The OK button has a null listener, so it only dismisses the dialog.
        val alertDiag= androidx.appcompat.app.AlertDialog.Builder(this)
            .setTitle(getString(R.string.message))
            .setMessage(message)
        alertDiag.setNegativeButton(R.string.ok, null)
        alertDiag.create().show()
    }
    fun showToast(message: String){
        ToastUtils.showToastMessage(this, message)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the up arrow; finishing returns to whatever screen started this
        // one.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
