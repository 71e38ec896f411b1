package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.diary.expensesform.view

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.FarmerAddedCrop
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils
import dagger.android.AndroidInjection
import javax.inject.Inject

/** Writes or edits one diary expense of a crop: heading, phase, date, amount, note and photos. */
class DiaryExpenseFormActivity : AppCompatActivity() {

    /**
     * Distinct codes so the results of the two image requests can be told apart.
     */
    companion object {
        const val REQUEST_CODE_IMAGE = 101
        const val REQUEST_CODE_IMAGE_CAMERA = 102
    }

    @Inject
    lateinit var activityLogic: DiaryExpenseFormActivityLogic

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected before super.onCreate so activityLogic is ready before any restored state
        // reaches it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_diary_expense_form)
        // Here, not later: the logic registers its picture launchers, which must be done before the activity starts.
        activityLogic.onPostCreate()
    }

    /**
     * Call only after setContentView; supportActionBar!! throws when the theme has no action bar.
     */
    fun setToolbar(title: String) {
        supportActionBar!!.title = title
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    fun setCrop(crop: FarmerAddedCrop) {
        findViewById<AppCompatTextView>(R.id.tvCrop).text = crop.name
    }

    fun showMessage(message: String) {
        ToastUtils.showToastMessage(this, message)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item, the Up arrow included, acts as Back.
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
