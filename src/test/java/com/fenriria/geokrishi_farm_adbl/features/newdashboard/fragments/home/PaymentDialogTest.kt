package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.dalbetra.esewasdk.ui.ESewaPaymentActivity
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.application.MainApplication
import com.fenriria.geokrishi_farm_adbl.features.ScreenTestSupport
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport.idleUntil
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.CropScreensTestSupport
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.dialog.PaymentDialog
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.view.HomeFragment
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport.states
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J5: one more crop slot, paid from Home's add-crop hint when every slot is in use (eSewa / Melderel stand-ins). */
@RunWith(RobolectricTestRunner::class)
class PaymentDialogTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = BackendTestSupport.start()
    }

    private val app = RuntimeEnvironment.getApplication() as MainApplication

    @After
    fun closeApp() = BackendTestSupport.closeApp(app)

    /**
     * Slots are read fresh from the server each time, so the before and after counts compare
     * stored values.
     */
    private fun slots() = CropScreensTestSupport.viewModel(app).sendSubscriptionPaymentRequest().states().last().ldData!!.totalSlots

    /** Home's add-crop hint with every slot in use: the payment dialog, its checkouts enabled once the transaction is open. */
    private fun openPaymentDialog(home: HomeFragment): PaymentDialog {
        home.requireView().findViewById<View>(R.id.add_new_crop).performClick()
        assertTrue(idleUntil { home.childFragmentManager.findFragmentByTag("payment")?.view != null })
        val dialog = home.childFragmentManager.findFragmentByTag("payment") as PaymentDialog
        // The checkout row is enabled only once the transaction is open. Tapping earlier would
        // start no checkout.
        assertTrue(idleUntil { dialog.requireView().findViewById<View>(R.id.eSewaPaymentLL).isEnabled })
        // The title shows the price of 500, the same total the confirmation below carries.
        assertEquals(app.getString(R.string.crop_slot_payment_title, 500), dialog.requireView().findViewById<TextView>(R.id.tv_title).text.toString())
        return dialog
    }

    @Test
    fun anUnpaidCheckoutChangesNothingAndOneTheProviderReceivedBuysASlot() {
        // Farmer 1's crops fill his slots; the dashboard opened offline has none on the phone, so Home offers to add one.
        BackendTestSupport.signIn(app)
        // Opened offline, the dashboard has no crops on the phone, so Home shows the add-crop
        // hint.
        BackendTestSupport.setOnline(app, false)
        val dashboard = ScreenTestSupport.openDashboard()
        val home = dashboard.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        assertTrue(idleUntil { home.requireView().findViewById<View>(R.id.addNewCropLL).visibility == View.VISIBLE })
        // Back online before the slot count and the payments, which need the server.
        BackendTestSupport.setOnline(app, true)
        val before = slots()

        // The Melderel stand-in never pays: the farmer is told and no slot is added.
        openPaymentDialog(home).requireView().findViewById<View>(R.id.melderelLL).performClick()
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.transaction_failed) })
        // A failed checkout leaves the slot count unchanged.
        assertEquals(before, slots())

        // eSewa: the provider receives the payment (the stand-in's test hook) and its SDK returns the confirmation.
        openPaymentDialog(home).requireView().findViewById<View>(R.id.eSewaPaymentLL).performClick()
        val checkout = shadowOf(dashboard).nextStartedActivity
        assertEquals(ESewaPaymentActivity::class.java.name, checkout.component!!.className)
        // The productId extra carries the transaction id that the server is told about and that
        // the confirmation echoes.
        val transaction = checkout.getStringExtra("productId")!!
        // The server is told the transaction is paid before the result comes back to the
        // dashboard.
        BackendTestSupport.server.markPaid(transaction.toLong())
        val confirmation = """{"productId":"$transaction","totalAmount":"500","transactionDetails":{"referenceId":"0004XYZ","status":"COMPLETE"}}"""
        shadowOf(dashboard).receiveResult(checkout, Activity.RESULT_OK, Intent().putExtra(ESewaPaymentActivity.EXTRA_RESULT_MESSAGE, confirmation))

        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "Payment successful: one more crop slot is yours." })
        // Exactly one slot is added for one payment.
        assertEquals(before + 1, slots())
    }
}
