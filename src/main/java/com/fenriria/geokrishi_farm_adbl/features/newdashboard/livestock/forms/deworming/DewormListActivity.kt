/*
 * Lists the deworming records for one animal in a vertical RecyclerView. onCreate inflates the
 * layout, builds UserDashBoardViewModel and LivestockVM with their repositories, wraps them in
 * DewormListActivityLogic and calls its onPostCreate; setToolbar, initAdapter, showMessage and
 * showToast are public so that logic can drive the screen. A row's edit opens DewormFormActivity
 * with the record and the cow or buffalo chosen by activityLogic.isCattle, and a row's delete asks
 * for confirmation before handing off to activityLogic.deleteDeworm.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.forms.deworming

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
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
import java.io.Serializable

class DewormListActivity : AppCompatActivity() {
    var adapter: DewormRVAdapter? = null
    lateinit var activityLogic: DewormListActivityLogic

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.deworm_list)
        prepareDependency()
    }

    fun prepareDependency() {
        // ViewModelProvider returns the instance already stored for this activity, so the factory
        // and its new repository are only used the first time, not after a configuration change.
        var userDashBoardViewModel: UserDashBoardViewModel = ViewModelProvider(
            this as ViewModelStoreOwner,
            UserDashBoardViewModelFactory(
                application,
                GeoDashBoardRepository(
                    application,
                    NetworkModule.getInstance().provideAPIService(application)
                )
            )
        ).get(UserDashBoardViewModel::class.java)
        var livestockVM: LivestockVM = ViewModelProvider(
            this as ViewModelStoreOwner,
            LivestockVMFactory(
                application,
                LivestockRepo(
                    application,
                    NetworkModule.getInstance().provideAPIService(application)
                )
            )
        ).get(
            LivestockVM::class.java
        )

        // activityLogic must be assigned before onPostCreate runs, because the adapter callbacks
        // and the edit intent read it later.
        activityLogic = DewormListActivityLogic(
            this,
            userDashBoardViewModel,
            livestockVM
        )
        activityLogic.onPostCreate()
    }

    fun setToolbar(title: String) {
        // The non-null assertions throw if the activity's theme gives it no action bar.
        supportActionBar!!.title = title
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        // The up arrow sends android.R.id.home, which onOptionsItemSelected turns into finish.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    fun initAdapter() {

        findViewById<RecyclerView>(R.id.rvDeworm).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The list's own size does not depend on its items, so RecyclerView can skip relayout when
        // items change.
        findViewById<RecyclerView>(R.id.rvDeworm).setHasFixedSize(true)
        adapter = DewormRVAdapter(this)
        adapter!!.setListener(object : DewormRVAdapter.OnDewormListener {

            override fun onEdit(position: Int, deworm: Deworm) {
                val intent = Intent(this@DewormListActivity, DewormFormActivity::class.java)
                intent.putExtra(DewormFormActivity.KEY_EDIT, true)
                // The cast throws ClassCastException at runtime if Deworm does not implement
                // Serializable.
                intent.putExtra(DewormFormActivity.KEY_DEWORM, deworm as Serializable)
                intent.putExtra(DewormFormActivity.KEY_ISCATTLE, activityLogic.isCattle)
                // KEY_LIVESTOCK carries the cow when isCattle is true and the buffalo otherwise;
                // KEY_ISCATTLE tells the form which type to expect.
                if (activityLogic.isCattle) {
                    intent.putExtra(DewormFormActivity.KEY_LIVESTOCK, activityLogic.cow as Serializable)
                } else {
                    intent.putExtra(DewormFormActivity.KEY_LIVESTOCK, activityLogic.buffalo as Serializable)
                }
                startActivity(intent)
            }

            override fun onDelete(position: Int, deworm: Deworm) {
                DeleteDialog.showDeleteDialog(this@DewormListActivity,
                    this@DewormListActivity.resources.getString(R.string.yes),
                    this@DewormListActivity.resources.getString(R.string.cancel),
                    "तपाईले कृत्रिम गर्भाधान हटाउनु खोज्नु भएको हो ?" ,
                    object : DeleteDialog.AlertDialogListener {
                        override fun onPositiveButtonClick() {
                            // The row position goes along with the record so the logic can act on
                            // that row of the list.
                            activityLogic.deleteDeworm(deworm, position)
                        }

                        // Cancel takes no action, so the record stays in the list.
                        override fun onNegativeButtonClick() {

                        }
                    })

            }

            // Left empty, so this row action does nothing on this screen.
            override fun onAI(position: Int, deworm: Deworm) {
            }
        })

        findViewById<RecyclerView>(R.id.rvDeworm).adapter = adapter
    }

    fun showMessage(message: String) {
        val builder = AlertDialog.Builder(this@DewormListActivity).setTitle(getString(R.string.message))
            .setMessage(message)
        // A null listener means the OK button only closes the dialog.
        builder.setNegativeButton(R.string.ok, null)
        val dialog = builder.create()
        dialog.show()

    }

    fun showToast(message: String) {
        ToastUtils.showToastMessage(this@DewormListActivity, message)

    }

    companion object {
        /**
         * Extra keys under this activity's name; the edit flow above uses DewormFormActivity's
         * keys instead.
         */
        val KEY_LIVESTOCK = "KEY_LIVESTOCK"
        val KEY_ISCATTLE = "KEY_ISCATTLE"
        val KEY_FARMER_LIVESTOCK_ID = "KEY_FARMER_LIVESTOCK_ID"
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Returning true marks the up press as handled; any other item falls through to the
            // superclass.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
