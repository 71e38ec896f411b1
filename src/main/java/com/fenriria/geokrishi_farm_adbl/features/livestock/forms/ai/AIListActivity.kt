/*
 * Shows one animal's AI records. onCreate sets the layout, builds the two view models and
 * AIListActivityLogic, and starts the logic. The activity is the adapter's listener: a row's
 * delete tap asks for confirmation before the logic deletes the record, and an edit tap opens
 * AIFormActivity in edit mode for the same animal.
 */
package com.fenriria.geokrishi_farm_adbl.features.livestock.forms.ai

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

/** The artificial inseminations of a cow or buffalo (KEY_ISCATTLE, KEY_LIVESTOCK of AIFormActivity). */
class AIListActivity : AppCompatActivity(), AIRVAdapter.OnAIListener {
    lateinit var activityLogic: AIListActivityLogic
    var adapter: AIRVAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ai_list)
        prepareDependency()
    }

    fun prepareDependency() {
        val api = NetworkModule.getInstance().provideAPIService(application)
        // ViewModelProvider returns this activity's existing instance if there is one, so the
        // factory and repository built here are used only the first time.
        val userDashBoardViewModel = ViewModelProvider(this, UserDashBoardViewModelFactory(application, GeoDashBoardRepository(application, api)))[UserDashBoardViewModel::class.java]
        val livestockVM = ViewModelProvider(this, LivestockVMFactory(application, LivestockRepo(application, api)))[LivestockVM::class.java]
        activityLogic = AIListActivityLogic(this, userDashBoardViewModel, livestockVM)
        activityLogic.onPostCreate()
    }

    fun setToolbar(title: String) {
        supportActionBar!!.title = title
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Makes a vertical list and registers this activity as the listener for its rows; adapter
     * stays null until this runs.
     */
    fun initAdapter() {
        val recyclerView = findViewById<RecyclerView>(R.id.rvAI)
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapter = AIRVAdapter(this)
        adapter!!.listener = this
        recyclerView.adapter = adapter
    }

    fun showToast(message: String) {
        ToastUtils.showToastMessage(this, message)
    }

    override fun onDelete(position: Int, ai: AI) {
        // Only the positive button acts, handing deleteAI the record and its row position; Cancel
        // leaves everything as it is.
        DeleteDialog.showDeleteDialog(this, getString(R.string.yes), getString(R.string.cancel),
            "तपाईले कृत्रिम गर्भाधान हटाउनु खोज्नु भएको हो ?", object : DeleteDialog.AlertDialogListener {
                override fun onPositiveButtonClick() = activityLogic.deleteAI(ai, position)

                override fun onNegativeButtonClick() {}
            })
    }

    override fun onEdit(position: Int, ai: AI) {
        val intent = Intent(this, AIFormActivity::class.java)
        intent.putExtra(AIFormActivity.KEY_EDIT, true)
        intent.putExtra(AIFormActivity.KEY_AI, ai)
        intent.putExtra(AIFormActivity.KEY_ISCATTLE, activityLogic.isCattle)
        // The animal extra is chosen by the flag: with isCattle true the cow is sent, otherwise
        // the buffalo.
        intent.putExtra(AIFormActivity.KEY_LIVESTOCK, if (activityLogic.isCattle) activityLogic.cow else activityLogic.buffalo)
        startActivity(intent)
    }

    override fun onAI(position: Int, ai: AI) {}

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes this screen rather than navigating to a parent activity.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
