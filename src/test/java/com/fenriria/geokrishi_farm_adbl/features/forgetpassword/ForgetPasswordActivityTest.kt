/*
 * Robolectric tests for ForgetPasswordActivity and ConfirmPasswordActivity against the backend,
 * which BackendTestSupport starts once per class. Before each test the app is marked online, and
 * afterwards it is closed. No sign-in is needed. One test checks the help-desk list and the dial
 * intent from a tapped row. The other checks the dialog shown for a refused reset code.
 */
package com.fenriria.geokrishi_farm_adbl.features.forgetpassword

import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.application.MainApplication
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport.idleUntil
import com.fenriria.geokrishi_farm_adbl.features.forgetpassword.confirmpassword.view.ConfirmPasswordActivity
import com.fenriria.geokrishi_farm_adbl.features.forgetpassword.view.ForgetPasswordActivity
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport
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
import org.robolectric.shadows.ShadowDialog

/** The password-help screens of the other flavours (nothing in this build opens them). */
@RunWith(RobolectricTestRunner::class)
class ForgetPasswordActivityTest {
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

    @Test
    fun theHelpDeskNumbersAreListedAndATapDialsOne() {
        val activity = Robolectric.buildActivity(ForgetPasswordActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvHelpDeskNumberList)
        // The list is filled from the server, and three entries are expected.
        assertTrue(idleUntil { list.adapter!!.itemCount == 3 })
        // Idling once more lets the RecyclerView lay out its rows, so the view holder at position
        // 2 exists.
        shadowOf(Looper.getMainLooper()).idle()

        val row = list.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals("9801234567", row.findViewById<TextView>(R.id.tvHelpDeskNumber).text.toString())
        // A tapped row starts ACTION_DIAL with a tel: URI, which opens the dialer without needing
        // the call permission.
        row.performClick()
        // Robolectric records the started intent instead of launching a dialer.
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:9801234567", dial.dataString)
    }

    @Test
    fun aWrongResetCodeShowsTheServersError() {
        val activity = Robolectric.buildActivity(ConfirmPasswordActivity::class.java).setup().get()
        // Both passwords match, so only the code can be refused.
        activity.findViewById<EditText>(R.id.token).setText("000000")
        activity.findViewById<EditText>(R.id.password).setText("naya-pass")
        activity.findViewById<EditText>(R.id.passwordRetype).setText("naya-pass")
        activity.findViewById<Button>(R.id.btnConfirmPassword).performClick()

        // The server's error arrives in an AlertDialog, so the test waits until one is the latest
        // dialog.
        assertTrue(idleUntil { ShadowDialog.getLatestDialog() is AlertDialog })
        // android.R.id.message is the framework's message view inside the AlertDialog.
        val message = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!
        assertEquals("Invalid or expired code.", message.text.toString())
    }
}
