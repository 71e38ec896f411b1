/*
 * Hosts the username and password login screen and hands its work to the injected
 * LoginActivityLogic. The logic is started once the layout is set and is called again on every
 * resume. Fragments get their dependencies through the dispatching fragment injector.
 */
package com.fenriria.geokrishi_farm_adbl.features.login.view

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.framework.MessageErrorDialog

import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector

import javax.inject.Inject

/** Username and password login, and the farmer's sign-up dialogs (LoginActivityLogic). */
class LoginActivity : AppCompatActivity(), HasSupportFragmentInjector {

    @Inject
    lateinit var activityLogic: LoginActivityLogic

    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the logic and the fragment injector are ready
        // when fragments restored by super.onCreate ask for them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        supportActionBar?.hide()
        // This runs after setContentView, so the logic can find the layout's views.
        activityLogic.onPostCreate()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only the first, so returning from sign-up reaches the
        // logic each time.
        activityLogic.setLoginCredentialsRightAfterRegistered()
    }

    fun showErrorMessage(message: String?) {
        // A null message falls back to the cant_move_ahead string.
        MessageErrorDialog(this, message ?: getString(R.string.cant_move_ahead))
    }
}
