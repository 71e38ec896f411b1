/*
 * Shows the change-password step. Dagger injects activityLogic before super.onCreate, then the
 * screen inflates its layout, sets up an up-arrow toolbar titled from a string resource, and hands
 * control to activityLogic.onPostCreate. Errors return through showErrorMessage, which opens a
 * MessageErrorDialog.
 */
package com.fenriria.geokrishi_farm_adbl.features.forgetpassword.confirmpassword.view

import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity

import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.framework.MessageErrorDialog

import dagger.android.AndroidInjection

import javax.inject.Inject

@Suppress("DEPRECATION")
class ConfirmPasswordActivity : AppCompatActivity() {

    @Inject
    lateinit var activityLogic: ConfirmPasswordActivityLogic
    var requestPermissionCodePhone: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_confirm_password)

        setToolBar()

        this.activityLogic.onPostCreate()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any menu item, including the toolbar's up arrow, acts as back.
        onBackPressedDispatcher.onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    @Suppress("DEPRECATION")
    private fun setToolBar() {
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setTitle(resources.getString(R.string.change_password))

    }


    /**
     * The message must be non-null, or the !! throws before any dialog opens.
     */
    fun showErrorMessage(message: String?) {
        MessageErrorDialog(this, message!!)
    }

}
