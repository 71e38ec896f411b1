/*
 * Hosts the phase activity detail screen. Dagger injects it, it inflates the layout,
 * PhaseActivityDetailActivityLogic runs its setup, and then the action bar gets its title from
 * that logic. It also supplies the fragment injector to its fragments. Up and back navigation open
 * NewDashBoardActivity when deeplinkActivityId is set; otherwise they go back as usual.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.phase_activity_detail.view

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.view.NewDashBoardActivity
import com.fenriria.geokrishi_farm_adbl.framework.MessageErrorDialog
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject
import timber.log.Timber

class PhaseActivityDetailActivity : AppCompatActivity(), HasSupportFragmentInjector {

    @Inject
    lateinit var activityLogic: PhaseActivityDetailActivityLogic

    /**
     * Intent extra keys, each string equal to its own name.
     */
    companion object {
        val IS_FROM_LOCAL_DB = "IS_FROM_LOCAL_DB"
        val NOTIFICATION_FLAG = "NOTIFICATION_FLAG"
        val ACTIVITY_ID = "ACTIVITY_ID"
    }

    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentInjector

    /**
     * When non-null, up and back navigation open the dashboard instead of returning to the
     * previous screen.
     */
    var deeplinkActivityId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so activityLogic and fragmentInjector are ready
        // when fragments are restored.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_phase_detail)
        // Runs before setToolBar, which reads activityLogic.title.
        activityLogic.onPostCreate()
        setToolBar()
    }

    /**
     * message!! throws if the message is null.
     */
    fun showErrorMessage(message: String?) {
        MessageErrorDialog(this, message!!)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (deeplinkActivityId != null)
            goBackToNewDashBoard()
        else
            onBackPressedDispatcher.onBackPressed()
        // After navigating, this still returns the superclass result for the item.
        return super.onOptionsItemSelected(item)
    }

    fun setToolBar() {
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        Timber.v("LocalActivity title ${activityLogic.title}")
        supportActionBar!!.title = activityLogic.title
    }

    private fun goBackToNewDashBoard() {
        val newDashBoardActivity = Intent(this, NewDashBoardActivity::class.java)
        startActivity(newDashBoardActivity)
        finish()
    }

    /**
     * In the deep link case the dashboard is started and finish() is called, and then
     * super.onBackPressed runs as well.
     */
    override fun onBackPressed() {
        if (deeplinkActivityId != null)
            goBackToNewDashBoard()
        super.onBackPressed()
    }
}
