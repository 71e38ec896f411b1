/*
 * Robolectric tests for LoginActivity against the backend, which BackendTestSupport starts once
 * per class. Before each test the app is set online, and afterwards it is closed. The tests cover
 * a password login that fills the session and the remembered credentials and then opens the new
 * dashboard. They also cover a two-step sign-up, and check that the sign-up dialog still works
 * after the activity is recreated.
 */
package com.fenriria.geokrishi_farm_adbl.features.login

import android.os.Looper
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.cardview.widget.CardView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.application.MainApplication
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport.idleUntil
import com.fenriria.geokrishi_farm_adbl.features.login.view.LoginActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.view.NewDashBoardActivity
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport
import com.fenriria.geokrishi_farm_adbl.sharedpreferences.SessionManager
import org.junit.After
import org.junit.Assert.assertEquals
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
import unnamed.AppMetaManager

/** Login and sign-up of the other flavours (nothing in this build opens them), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = BackendTestSupport.start()
    }

    private val app = RuntimeEnvironment.getApplication() as MainApplication

    @Before
    fun online() = BackendTestSupport.setOnline(app, true)

    @After
    fun closeApp() = BackendTestSupport.closeApp(app)

    /**
     * Runs main-looper work already queued, such as a dialog fragment just shown.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aFarmerLogsInWithHisPassword() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.etUsername).setText("9800000001")
        activity.findViewById<EditText>(R.id.etPassword).setText("krishi123")
        activity.findViewById<LinearLayout>(R.id.btnLogin).performClick()
        // The activity finishes on a successful login, which signals that the stores can be
        // checked.
        assertTrue(idleUntil { activity.isFinishing })

        // SessionManager holds the signed-in user and AppMetaManager the remembered password, and
        // both are read back here.
        assertEquals("9800000001", SessionManager.getInstance(app)!!.findOne()!!.user!!.username)
        assertEquals("krishi123", AppMetaManager.getInstance(app).findOne()!!.rememberMe!!.password)
        assertEquals("Logged in successfully.", ShadowToast.getTextOfLatestToast())
        // The next screen is read from the recorded intent.
        assertEquals(NewDashBoardActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aNewFarmerSignsUpThroughBothDialogsAndFindsHisLoginFilledIn() {
        // "98" plus a random 8-digit number gives a 10-digit mobile number, so repeated runs
        // against the same backend seldom reuse a registered one.
        val mobile = "98" + (10_000_000..99_999_999).random()
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<LinearLayout>(R.id.ll_app_signUp).performClick()
        idle()
        // The first step is a dialog fragment tagged "user_detail" in the activity's fragment
        // manager.
        val detail = activity.supportFragmentManager.findFragmentByTag("user_detail")!!.requireView()
        detail.findViewById<EditText>(R.id.firstName).setText("हरि")
        detail.findViewById<EditText>(R.id.lastName).setText("शर्मा")
        detail.findViewById<EditText>(R.id.mobileNumber).setText(mobile)
        detail.findViewById<EditText>(R.id.password).setText("hari-pass")
        detail.findViewById<EditText>(R.id.passwordRetype).setText("hari-pass")
        // Moving ahead shows the fragment tagged "address".
        detail.findViewById<TextView>(R.id.move_ahead).performClick()
        idle()

        val address = activity.supportFragmentManager.findFragmentByTag("address")!!.requireView()
        // The municipality spinner is filled from the server, and the form is not submitted before
        // the spinner has entries.
        assertTrue(idleUntil { (address.findViewById<AppCompatSpinner>(R.id.municipalitySpinner).adapter?.count ?: 0) > 0 })
        address.findViewById<EditText>(R.id.wardNo).setText("5")
        address.findViewById<CardView>(R.id.complete_register).performClick()
        // Any toast marks the end of the request, and its text is checked next.
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() != null })

        assertEquals("Registered successfully.", ShadowToast.getTextOfLatestToast())
        // After sign-up, the login form holds the new mobile number as the username.
        assertEquals(mobile, activity.findViewById<EditText>(R.id.etUsername).text.toString())
    }

    @Test
    fun theSignUpDialogStillMovesAheadAfterTheScreenIsRecreated() {
        // The controller is kept so that the same activity can be recreated, as on a rotation.
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        controller.get().findViewById<LinearLayout>(R.id.ll_app_signUp).performClick()
        idle()
        // recreate() saves state, destroys the activity and builds a new one, and the fragment
        // manager restores the dialog fragment.
        val activity = controller.recreate().get()
        idle()
        // The restored "user_detail" fragment is looked up in the new activity's fragment manager.
        val detail = activity.supportFragmentManager.findFragmentByTag("user_detail")!!.requireView()
        detail.findViewById<EditText>(R.id.firstName).setText("हरि")
        detail.findViewById<EditText>(R.id.lastName).setText("शर्मा")
        detail.findViewById<EditText>(R.id.mobileNumber).setText("98" + (10_000_000..99_999_999).random())
        detail.findViewById<EditText>(R.id.password).setText("hari-pass")
        detail.findViewById<EditText>(R.id.passwordRetype).setText("hari-pass")
        detail.findViewById<TextView>(R.id.move_ahead).performClick()
        idle()
        // An address step in the new activity shows that the restored dialog still reaches its
        // host.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("address") != null)
    }
}
