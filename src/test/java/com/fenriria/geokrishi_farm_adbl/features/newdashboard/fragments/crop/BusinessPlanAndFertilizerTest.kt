/*
 * Exercises the business-plan and fertilizer-calculator screens for the crop with farmer_crop_id
 * 1, as stored after signInWithCrops. The plan test checks the income, cost and profit figures and
 * the four item rows while online. It then opens the screen again offline, expects the same
 * profit, and checks that the fertilizer button starts the calculator. The fertilizer test reads
 * the amounts from nested lists, first for the crop's own land and then after bigha units are
 * entered. rows() lays a list out on a tall area so every row has a bound view holder.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.crop

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.application.MainApplication
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.CropScreensTestSupport
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.crop.view.BusinessPlanEstimationActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.crop.view.FertilizerCalculatorActivity
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.FarmerAddedCrop
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport.idleUntil
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport.states
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The business plan of a farmer's crop, and the fertilizer amounts for its land. */
@RunWith(RobolectricTestRunner::class)
class BusinessPlanAndFertilizerTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = BackendTestSupport.start()
    }

    private val app = RuntimeEnvironment.getApplication() as MainApplication

    @After
    fun closeApp() = BackendTestSupport.closeApp(app)

    /**
     * Signs in with crops and returns the crop with farmer_crop_id 1; first throws if there is
     * none.
     */
    private fun tomato(): FarmerAddedCrop {
        val vm = CropScreensTestSupport.signInWithCrops(app)
        return vm.findAllLocalCrop().states().last().ldData!!.first { it.farmer_crop_id == 1 }
    }

    private fun RecyclerView.rows(): List<View> {
        measure(0, 0)
        // The height is at least 4000 so every row is laid out; findViewHolderForAdapterPosition!!
        // throws for a row that was not.
        layout(0, 0, 1080, maxOf(measuredHeight, 4000))
        return (0 until (adapter?.itemCount ?: 0)).map { findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    @Test
    fun theBusinessPlanIsShownAndKeptForOfflineUse() {
        val intent = Intent(app, BusinessPlanEstimationActivity::class.java)
            .putExtra(BusinessPlanEstimationActivity.KEY_FARMER_ADDED_CROP, tomato())
        val screen = Robolectric.buildActivity(BusinessPlanEstimationActivity::class.java, intent).setup().get()
        // Waits for the income to show before reading the figures, which load asynchronously.
        assertTrue(idleUntil { text(screen.window.decorView, R.id.tvIncome).isNotEmpty() })
        // The profit is income minus cost: 54000 − 26700 = 27300.
        assertEquals(listOf("Rs. 54000", "Rs. 26700", "Rs. 27300"),
            listOf(R.id.tvIncome, R.id.tvTotalCost, R.id.tvProfit).map { text(screen.window.decorView, it) })
        // The plan's item rows are counted as children of the layout.
        assertEquals(4, screen.findViewById<LinearLayout>(R.id.llBusinessPlanItems).childCount)

        // A second screen is opened with the network off and the same intent; showing the same
        // profit means the plan loaded earlier was kept on the phone.
        BackendTestSupport.setOnline(app, false)
        val offline = Robolectric.buildActivity(BusinessPlanEstimationActivity::class.java, intent).setup().get()
        assertTrue(idleUntil { text(offline.window.decorView, R.id.tvProfit) == "Rs. 27300" })

        offline.findViewById<View>(R.id.btnFertilizerCalculator).performClick()
        assertEquals(FertilizerCalculatorActivity::class.java.name, shadowOf(offline).nextStartedActivity.component!!.className)
    }

    @Test
    fun theFertilizerAmountsFollowTheLand() {
        val intent = Intent(app, FertilizerCalculatorActivity::class.java)
            .putExtra(BusinessPlanEstimationActivity.KEY_FARMER_ADDED_CROP, tomato())
        val screen = Robolectric.buildActivity(FertilizerCalculatorActivity::class.java, intent).setup().get()
        val plan = screen.findViewById<RecyclerView>(R.id.rvFertilizerCalc)
        // The outer list must show two fertilizer groups before any amounts are read.
        assertTrue(idleUntil { plan.adapter?.itemCount == 2 })

        // Clicks calculate, lays out the outer rows so their inner lists are bound, idles the main
        // looper so the inner lists get their data, then lays out again. It returns the inner
        // amounts flattened in row order.
        fun amounts(): List<String> {
            screen.findViewById<View>(R.id.btnCalculate).performClick()
            plan.rows()
            org.robolectric.shadows.ShadowLooper.idleMainLooper()
            return plan.rows().flatMap { row -> row.findViewById<RecyclerView>(R.id.rvFertilizer).rows().map { text(it, R.id.tvFertilizerAmount) } }
        }
        // The crop's land, 2 ropani 4 anna: 2.25 ropani.
        assertEquals(listOf("1125.00 के.जी.", "18.00 के.जी.", "11.25 के.जी."), amounts())

        // 1 bigha 10 kattha is 19.965 ropani.
        screen.findViewById<AppCompatRadioButton>(R.id.rbBiga).isChecked = true
        // The three land fields are filled as 1, 10 and 0 in the bigha units.
        screen.findViewById<AppCompatEditText>(R.id.etFirstUnitLand).setText("1")
        screen.findViewById<AppCompatEditText>(R.id.etSecondUnitLand).setText("10")
        screen.findViewById<AppCompatEditText>(R.id.etThirdUnitLand).setText("0")
        // The same rates times 19.965 give 9982.50, 159.72 and 99.825, which is shown as 99.83.
        assertEquals(listOf("9982.50 के.जी.", "159.72 के.जी.", "99.83 के.जी."), amounts())
    }
}
