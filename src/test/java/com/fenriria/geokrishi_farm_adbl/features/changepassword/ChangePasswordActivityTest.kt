/*
 * Robolectric tests that fill ChangePasswordActivity's form and submit it to the backend, which
 * BackendTestSupport starts once for the class. Each test signs in first and closes the app
 * afterwards. The success test changes the password back so that later tests can still sign in
 * with the seeded one.
 */
package com.fenriria.geokrishi_farm_adbl.features.changepassword

import android.os.Looper
import com.fenriria.geokrishi_farm_adbl.application.MainApplication
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport.idleUntil
import com.fenriria.geokrishi_farm_adbl.features.changepassword.view.ChangePasswordActivity
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The password change that Settings opens, for the farmer signed in with the seeded service token. */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = BackendTestSupport.start()
    }

    private val app = RuntimeEnvironment.getApplication() as MainApplication

    @Before
    fun signIn() = BackendTestSupport.signIn(app)

    @After
    fun closeApp() = BackendTestSupport.closeApp(app)

    /**
     * Fills all three fields and taps update. confirm defaults to the new password, so a call with
     * two arguments is a valid change.
     */
    private fun change(old: String, new: String, confirm: String = new): ChangePasswordActivity {
        val activity = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get()
        with(activity.binding) {
            etOldPassword.setText(old)
            etNewPassword.setText(new)
            etConfirmPassword.setText(confirm)
            btnUpdatePassword.performClick()
        }
        return activity
    }

    @Test
    fun thePasswordIsChangedOnTheServer() {
        val activity = change("krishi123", "krishi456")
        // The finished activity marks a successful change, and the toast text is checked after
        // that.
        assertTrue(idleUntil { activity.isFinishing })
        assertEquals("Password changed.", ShadowToast.getTextOfLatestToast())
        // The seeded farmer's password again, for the other tests that sign in with it.
        val back = change("krishi456", "krishi123")
        assertTrue(idleUntil { back.isFinishing })
    }

    @Test
    fun aNewPasswordTypedDifferentlyTwiceIsNotSent() {
        val activity = change("krishi123", "krishi456", "krishi457")
        // The mismatch error is already set right after the click, before any looper idling, so
        // the check happens on the client.
        assertTrue(activity.binding.tilConfirmPassword.error!!.isNotEmpty())
        // Running queued main-looper work first gives the null-toast check meaning, because a
        // posted toast would have appeared by now.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }
}
