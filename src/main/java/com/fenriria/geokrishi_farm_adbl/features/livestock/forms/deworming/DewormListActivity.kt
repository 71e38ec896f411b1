/*
 * Shows the deworming records of one cow or buffalo in a vertical list, and lets the user add,
 * edit or delete records. onCreate inflates the layout, builds both view models, and then hands
 * control to DewormListActivityLogic. That logic reads the intent, calls back into initAdapter and
 * setToolbar, and loads the list. The activity owns the adapter, which the logic later fills and
 * shortens. The row listener sends deletes back through the logic after a confirm dialog, and
 * starts DewormFormActivity for edits.
 */
package com.fenriria.geokrishi_farm_adbl.features.livestock.forms.deworming

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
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
import androidx.recyclerview.widget.RecyclerView

/**
 * The view is looked up by id on every access, so this property only works after setContentView
 * has run.
 */
private val DewormListActivity.rvDeworm: RecyclerView get() = findViewById(R.id.rvDeworm)

class DewormListActivity : AppCompatActivity() {
    lateinit var activityLogic: DewormListActivityLogic
    var adapter: DewormRVAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.deworm_list)
        // This must follow setContentView, because the logic's onPostCreate finds views by id and
        // sets the adapter on rvDeworm.
        prepareDependency()

    }

    fun prepareDependency() {
        val application = application
        val apiService = NetworkModule.getInstance().provideAPIService(application)
        val repository = GeoDashBoardRepository(application, apiService)
        val viewModelFactory = UserDashBoardViewModelFactory(application, repository)
        // A provider scoped to this activity returns the same view model instance after
        // configuration changes instead of building a new one.
        val mainVM = ViewModelProvider(this, viewModelFactory)[UserDashBoardViewModel::class.java]

        //livestock view model
        val livestockRepo = LivestockRepo(application, NetworkModule.getInstance().provideAPIService(application))
        val livestockVMFactory = LivestockVMFactory(application, livestockRepo)
        val livestockVM = ViewModelProvider(this, livestockVMFactory)[LivestockVM::class.java]
        // The logic keeps this activity and both view models. The lateinit field is assigned here,
        // before any row callback can read it.
        activityLogic = DewormListActivityLogic(this, mainVM, livestockVM)
        // onPostCreate calls initAdapter before it loads anything, so adapter is non-null when
        // getDewormList submits data.
        activityLogic.onPostCreate()
    }

    fun setToolbar(title: String) {
        // The !! calls throw if the theme provides no action bar.
        supportActionBar!!.title = title
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        // The up arrow sends android.R.id.home, which onOptionsItemSelected handles by finishing
        // the activity.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    fun initAdapter() {
        val context: Context = this
        rvDeworm.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // This tells RecyclerView that item changes do not change its own size, so it can skip
        // relayout of the list view itself.
        rvDeworm.setHasFixedSize(true)
        adapter = DewormRVAdapter(context)
        adapter!!.setListener(object : DewormRVAdapter.OnDewormListener {
            override fun onDelete(position: Int, deworm: Deworm) {
                DeleteDialog.showDeleteDialog(
                    this@DewormListActivity,
                    resources.getString(R.string.yes),
                    resources.getString(R.string.cancel),
                    "तपाईले कृत्रिम गर्भाधान हटाउनु खोज्नु भएको हो ?",
                    object : DeleteDialog.AlertDialogListener {
                        override fun onPositiveButtonClick() {
                            // Deletion starts only after the positive button. The position is the
                            // row index at tap time, and the logic uses it to remove that row once
                            // the server confirms.
                            activityLogic.deleteDeworm(deworm, position)
                        }

                        override fun onNegativeButtonClick() {
                        }
                    }
                )

            }

            override fun onEdit(position: Int, deworm: Deworm) {
                val intent = Intent(this@DewormListActivity,DewormFormActivity::class.java)
                intent.putExtra(DewormFormActivity.KEY_EDIT,true)
                intent.putExtra(DewormFormActivity.KEY_DEWORM,deworm)
                // Editing sends KEY_EDIT as true, the record, and only the animal that matches
                // isCattle. onPostCreate filled these from the incoming intent.
                intent.putExtra(DewormFormActivity.KEY_ISCATTLE,activityLogic.isCattle)
                if(activityLogic.isCattle){
                    intent.putExtra(DewormFormActivity.KEY_LIVESTOCK,activityLogic.cow)
                }else{
                    intent.putExtra(DewormFormActivity.KEY_LIVESTOCK,activityLogic.buffalo)
                }
                startActivity(intent)
            }

            override fun onAI(position: Int, deworm: Deworm) {

            }

        })
        rvDeworm.adapter = adapter
    }

    fun showMessage(message: String) {
        val alertDialog = AlertDialog.Builder(this)
            .setTitle(getString(R.string.message))
            .setMessage(message)
        // A null listener on the negative button just dismisses the dialog.
        alertDialog.setNegativeButton(R.string.ok, null)
        val dialog = alertDialog.create()
        dialog.show()
    }

    fun showToast(message: String?) {
        ToastUtils.showToastMessage(this, message)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object{
        /**
         * Callers set KEY_ISCATTLE to choose whether KEY_LIVESTOCK is read as a Cow or as a
         * Buffalo.
         */
        val KEY_LIVESTOCK="KEY_LIVESTOCK"
        val KEY_ISCATTLE="KEY_ISCATTLE"
        val KEY_FARMER_LIVESTOCK_ID="KEY_FARMER_LIVESTOCK_ID"
    }
}
