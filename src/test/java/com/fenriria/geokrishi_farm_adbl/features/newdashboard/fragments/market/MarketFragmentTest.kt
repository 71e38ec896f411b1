/*
 * Exercises the dashboard's Market tab through NewDashBoardActivity opened on tab 4, against the
 * backend that BackendTestSupport starts once per class. openMarketTab signs in, opens the
 * dashboard and stores it in the dashboard field, which editDialog and the recreation test read,
 * then waits for the listings. row lays the list out before fetching a row, and text reads a
 * TextView's text from that row or gives null. The tests check the form's refusal with nothing
 * chosen and a new listing added at the top. They also check that the edit dialog does not outlive
 * a recreation, and a price edit followed by marking the listing sold through the same dialog tag.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.market

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.application.MainApplication
import com.fenriria.geokrishi_farm_adbl.features.ScreenTestSupport
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport.idleUntil
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.market.dialog.update_product.ProductItemEditDialog
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.market.view.MarketFragment
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.view.NewDashBoardActivity
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport
import com.hornet.dateconverter.DatePicker.DatePickerDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** J11 / J12: the dashboard's Market tab, produce offered for sale and a listing edited and marked sold. */
@RunWith(RobolectricTestRunner::class)
class MarketFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = BackendTestSupport.start()
    }

    private val app = RuntimeEnvironment.getApplication() as MainApplication

    @After
    fun closeApp() = BackendTestSupport.closeApp(app)

    /**
     * lateinit: set only by openMarketTab, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dashboard: NewDashBoardActivity

    /** The Market tab, once the farmer's listings (newest first) are shown. */
    private fun openMarketTab(): MarketFragment {
        BackendTestSupport.signIn(app)
        dashboard = ScreenTestSupport.openDashboard(tab = 4)
        // single() fails unless exactly one MarketFragment is attached to the dashboard.
        val market = dashboard.supportFragmentManager.fragments.filterIsInstance<MarketFragment>().single()
        assertTrue(idleUntil { (market.listings().adapter?.itemCount ?: 0) > 0 })
        return market
    }

    /**
     * requireView throws if the fragment has no view yet, so this works only after the tab is
     * shown.
     */
    private fun MarketFragment.listings() = requireView().findViewById<RecyclerView>(R.id.soldItemRecyclerView)

    /**
     * Lays the list out in a tall 1080 by 5000 area before each lookup so the row is bound; gives
     * null when no holder exists at that position.
     */
    private fun MarketFragment.row(position: Int): View? = listings().run {
        measure(0, 0)
        layout(0, 0, 1080, 5000)
        findViewHolderForAdapterPosition(position)?.itemView
    }

    /**
     * A missing view or TextView gives null through the ?. chain rather than throwing, so
     * assertions compare against null.
     */
    private fun View?.text(id: Int) = this?.findViewById<TextView>(id)?.text?.toString()

    /**
     * Casts the most recent dialog to the AndroidX AlertDialog and reads its message; the cast
     * fails if the latest dialog is of another type.
     */
    private fun latestMessage() = (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString()

    @Test
    fun produceOfferedForSaleIsListedFirst() {
        val market = openMarketTab()
        val form = market.requireView()
        // Nothing chosen yet: the form refuses.
        form.findViewById<View>(R.id.btnSubmit).performClick()
        // With no product chosen, submit shows a dialog carrying select_first_production_item
        // instead of adding anything.
        assertEquals(app.getString(R.string.select_first_production_item), latestMessage())

        form.findViewById<View>(R.id.rlProductItem).performClick()
        // The product picker lives on the dashboard's fragment manager under market_product; its
        // list fills asynchronously, so the wait is on its adapter count.
        assertTrue(idleUntil {
            (dashboard.supportFragmentManager.findFragmentByTag("market_product")?.view?.findViewById<ListView>(R.id.productList)?.adapter?.count ?: 0) > 0
        })
        // Clicking position 0 puts the first product's name into tvProductItem, which is kept to
        // match the new listing.
        dashboard.supportFragmentManager.findFragmentByTag("market_product")!!.requireView().findViewById<ListView>(R.id.productList).performItemClick(null, 0, 0)
        val product = form.findViewById<TextView>(R.id.tvProductItem).text.toString()
        assertTrue(product.isNotEmpty())
        form.findViewById<EditText>(R.id.etMarketQuantity).setText("25")
        form.findViewById<EditText>(R.id.etProductPrice).setText("55")
        // The date picker is confirmed as it opens; fragmentLogic.englishDate being non-empty
        // shows the form took a date.
        form.findViewById<View>(R.id.productCreatedDate).performClick()
        assertTrue(idleUntil { dashboard.supportFragmentManager.fragments.any { it is DatePickerDialog } })
        val picker = dashboard.supportFragmentManager.fragments.filterIsInstance<DatePickerDialog>().first().dialog as AlertDialog
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(idleUntil { market.fragmentLogic.englishDate.isNotEmpty() })
        form.findViewById<View>(R.id.btnSubmit).performClick()

        // The toast text is compared as a literal, not through a string resource.
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "Product added." })
        // The new listing must be at position 0, with the chosen product name and a quantity text
        // starting with 25 followed by a space.
        assertTrue(idleUntil { market.row(0).text(R.id.tvProductName) == product && market.row(0).text(R.id.tvQuantity)!!.startsWith("25 ") })
        // price_per_unit is formatted with 55.0 as a Double, so the row must show the price
        // through that same format.
        assertEquals(app.getString(R.string.price_per_unit, 55.0), market.row(0).text(R.id.tvPrice))
        // After a successful add, the product field is cleared back to empty text.
        assertEquals("", form.findViewById<TextView>(R.id.tvProductItem).text.toString())
    }

    /** The edit dialog a listing's button opened (not [previous]). */
    private fun editDialog(previous: ProductItemEditDialog?): ProductItemEditDialog {
        // Looked up again on each call, since a newer dialog under the same tag replaces the old
        // one.
        val dialog = { dashboard.supportFragmentManager.findFragmentByTag("product_update") as ProductItemEditDialog? }
        // The identity check against previous makes the wait pass only once a different instance
        // with a view exists, not the dialog already shown.
        assertTrue(idleUntil { dialog()?.let { it !== previous && it.view != null } == true })
        return dialog()!!
    }

    @Test
    fun aListingsEditOpenWhenTheDashboardIsRecreatedCloses() {
        openMarketTab().row(0)!!.findViewById<View>(R.id.ivEdit).performClick()
        editDialog(null)
        // Saves the dashboard's instance state into a Bundle, as the system does before it
        // destroys an activity.
        val state = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(dashboard, it) }

        // A new NewDashBoardActivity set up from that Bundle must not bring the edit dialog back.
        val restored = Robolectric.buildActivity(NewDashBoardActivity::class.java).setup(state).get()
        assertTrue(restored.supportFragmentManager.fragments.none { it is ProductItemEditDialog })
    }

    @Test
    fun aListingsPriceIsEditedAndThenItIsMarkedSold() {
        val market = openMarketTab()
        // The first row's name, read before editing, is what the edit dialog must show.
        val name = market.row(0).text(R.id.tvProductName)

        market.row(0)!!.findViewById<View>(R.id.ivEdit).performClick()
        var dialog = editDialog(null)
        assertEquals(name, dialog.requireView().text(R.id.tvProductItem))
        // Only the price is changed; the list must then show 72 through price_per_unit.
        dialog.requireView().findViewById<EditText>(R.id.etUpdateProductPrice).setText("72")
        dialog.requireView().findViewById<View>(R.id.btnUpdate).performClick()
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "Product updated." })
        assertTrue(idleUntil { market.row(0).text(R.id.tvPrice) == app.getString(R.string.price_per_unit, 72.0) })

        // btnSold opens the dialog under the same product_update tag, now with its button labelled
        // self_sell_product; editDialog(dialog) waits for this new instance.
        market.row(0)!!.findViewById<View>(R.id.btnSold).performClick()
        dialog = editDialog(dialog)
        assertEquals(app.getString(R.string.self_sell_product), dialog.requireView().text(R.id.btnUpdate))
        dialog.requireView().findViewById<View>(R.id.btnUpdate).performClick()
        // Once sold, the row shows product_sold as its status.
        assertTrue(idleUntil { market.row(0).text(R.id.tvStatus) == app.getString(R.string.product_sold) })
        // The row's sold button is hidden with GONE.
        assertEquals(View.GONE, market.row(0)!!.findViewById<View>(R.id.btnSold).visibility)
    }
}
