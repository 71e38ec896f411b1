/*
 * Hosts the password-change screen: it injects and inflates its layout, hands the form to
 * ChangePasswordActivityLogic and shows that logic's errors in a dialog.
 */
package com.fenriria.geokrishi_farm_adbl.features.changepassword.view

import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity

import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.databinding.ActivityChangePasswordBinding
import com.fenriria.geokrishi_farm_adbl.framework.MessageErrorDialog

import dagger.android.AndroidInjection

import javax.inject.Inject

/** Changes the signed-in farmer's password (ChangePasswordActivityLogic). */
class ChangePasswordActivity : AppCompatActivity() {

    @Inject
    lateinit var activityLogic: ChangePasswordActivityLogic

    lateinit var binding: ActivityChangePasswordBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityChangePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.change_password)
        // binding must be set before this call, because the logic reads activity.binding only when
        // its methods run, not when it is injected.
        activityLogic.onPostCreate()
    }

    /**
     * Every menu item, the Up arrow included, goes back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    fun showErrorMessage(message: String?) {
        // A null message falls back to the cant_move_ahead text.
        MessageErrorDialog(this, message ?: getString(R.string.cant_move_ahead))
    }
}
