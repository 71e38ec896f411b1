/*
 * Drives NewDashBoardActivity under Robolectric against the backend started once for the class.
 * openDashboard signs in with crops, optionally plants rice on the server, stores the local crops
 * in crops and waits for the pager adapter. Tests take tabs by pager position: 1 is the plan, 2
 * the task schedule and 3 the diary. They lay lists out with rows() so every row has a view, click
 * rows, and check the next screen with started() or the data on the server and in the local
 * database. crops is only filled by openDashboard, so a test must call it before reading crops.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.application.MainApplication
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.view.CropCultivateActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.crop.view.BusinessPlanEstimationActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.crop.view.BusinessPlanFragment
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.diary.expensesform.view.DiaryExpenseFormActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.diary.view.MyDiaryFragment
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.diary.viewmodel.DiaryVM
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.schedule.newschedule.view.NewScheduleFragment
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.pests.view.PestDiseaseActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.phase_activity_detail.view.PhaseActivityDetailActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.view.NewDashBoardActivity
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.DiaryExpense
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.FarmerAddedCrop
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport.states
import com.fenriria.geokrishi_farm_adbl.utils.app_constants.Constants
import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.fenriria.geokrishi_farm_adbl.coredi.NetworkModule
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.dto.CropCultivateReq
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.crop.view.BusinessPlanEditDialog
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport.idleUntil
import org.robolectric.shadows.ShadowDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The dashboard's "My plan", "Task" and "Diary" tabs, after signing in, as the app opens them. */
@RunWith(RobolectricTestRunner::class)
class DashboardTabsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = BackendTestSupport.start()
    }

    private val app = RuntimeEnvironment.getApplication() as MainApplication
    /**
     * lateinit, so reading it before openDashboard throws UninitializedPropertyAccessException.
     */
    private lateinit var crops: List<FarmerAddedCrop>

    @After
    fun closeApp() = BackendTestSupport.closeApp(app)

    /**
     * Lazy, so the API service is fetched on first use by a test rather than when the test
     * instance is built.
     */
    private val api by lazy { NetworkModule.getInstance().provideAPIService(app) }

    /** Signs in; with [addCrop], farmer 1 first buys a slot and plants rice (crop 1) on the server, as the wizard does. */
    private fun openDashboard(addCrop: Boolean = false): NewDashBoardActivity {
        val vm = CropScreensTestSupport.signInWithCrops(app)
        if (addCrop) {
            // The slot transaction's id comes from the last emitted state. Its data must be
            // present, or !! throws. The transaction is marked paid on the server before planting.
            BackendTestSupport.server.markPaid(vm.sendTransactionSlotRequest().states().last().ldData!!.transaction.toLong())
            // execute() sends the planting request synchronously, so the crop exists on the server
            // before the local list is refreshed on the next line.
            api.sendCropInfoGuideListRequest(CropCultivateReq(1, "Ropani", 1, 1, 0, 0, "2026-12-01", "2083-08-16")).execute()
            vm.callApiForCropListForLocalDatabase().states()
        }
        // Whatever the local database holds after sign-in, and after the refresh when addCrop is
        // set, becomes crops for the test's expectations.
        crops = vm.findAllLocalCrop().states().last().ldData!!
        val dashboard = Robolectric.buildActivity(NewDashBoardActivity::class.java).setup().get()
        // tab() dereferences pagerFragmentAdapter, so callers may use it only after this wait.
        assertTrue(idleUntil { dashboard.activityLogic.pagerFragmentAdapter != null })
        return dashboard
    }

    /**
     * Indexes the pager adapter's fragments list by position, with no wait for the fragment's
     * view.
     */
    private fun NewDashBoardActivity.tab(position: Int) = activityLogic.pagerFragmentAdapter!!.fragments[position]

    private fun RecyclerView.rows(): List<View> {
        // measure(0, 0) passes UNSPECIFIED specs, letting the list report its full content height.
        measure(0, 0)
        // The height is at least 4000, so a short list still gets all its rows bound: a measured
        // 600 gives 4000.
        layout(0, 0, 1080, maxOf(measuredHeight, 4000))
        // !! throws if any row was not laid out, so every returned view is a bound row.
        return (0 until (adapter?.itemCount ?: 0)).map { findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /** The next screen this one starts, skipping any other it started before. */
    private fun Activity.started(screen: Class<*>): Intent {
        // Skipped intents are consumed, so a later call cannot find them again.
        var next = shadowOf(this).nextStartedActivity
        while (next != null && next.component?.className != screen.name) next = shadowOf(this).nextStartedActivity
        // If no started intent names the screen, next ends as null and !! throws, failing the
        // test.
        return next!!
    }

    @Test
    fun myPlanListsTheCropsAndOpensTheirBusinessPlanAndTheAddCropWizard() {
        val dashboard = openDashboard()
        val plan = dashboard.tab(1) as BusinessPlanFragment
        // Two crops have a business plan. The rows are only read once the adapter reports both.
        assertTrue(idleUntil { plan.adapter?.itemCount == 2 })
        val rows = plan.requireView().findViewById<RecyclerView>(R.id.rvFarmerAddedCrop).rows()
        // Only planned crops have a plan: rice, only subscribed, is not listed.
        assertEquals(crops.filter { it.farmer_crop_id != null }.map { it.name }.toSet(), rows.map { it.findViewById<TextView>(R.id.tvCropName).text.toString() }.toSet())

        rows[0].performClick()
        // The opened plan screen must receive the clicked row's crop as a serialized extra.
        val opened = dashboard.started(BusinessPlanEstimationActivity::class.java)
            .getSerializableExtra(BusinessPlanEstimationActivity.KEY_FARMER_ADDED_CROP) as FarmerAddedCrop
        assertEquals(rows[0].findViewById<TextView>(R.id.tvCropName).text.toString(), opened.name)
        plan.requireView().findViewById<View>(R.id.fabAddNewCrop).performClick()
        // The add-crop button must start the cultivation wizard. started() throws if it does not.
        dashboard.started(CropCultivateActivity::class.java)
    }

    @Test
    fun taskShowsTheChosenCropsPhasesAndOpensAPhase() {
        val dashboard = openDashboard()
        val task = dashboard.tab(2) as NewScheduleFragment
        // The two planned crops and rice, only subscribed.
        assertTrue(idleUntil { task.binding?.selectedCropRecyclerView?.adapter?.itemCount == 3 })
        // The crop with farmer_crop_id 2 is the one whose phases the assertions below expect.
        val cauliflower = crops.first { it.farmer_crop_id == 2 }
        val binding = task.binding!!

        binding.selectedCropRecyclerView.rows().first { it.findViewById<TextView>(R.id.tvCrop).text.toString() == cauliflower.name }.performClick()
        // Both the header name and the visible phase list are awaited, because the phases load
        // after the crop is chosen.
        assertTrue(idleUntil {
            binding.cropNameSchedule.text.toString() == cauliflower.name && binding.phaseScheduleRecyclerView.visibility == View.VISIBLE
        })
        val phases = binding.phaseScheduleRecyclerView.rows()
        val names = phases.map { it.findViewById<TextView>(R.id.phaseScheduleName).text.toString() }
        // Phase names are checked in order, so a change in phase order fails the test.
        assertEquals(listOf("रोपाइँ", "मलजल र गोडमेल", "रोग तथा कीरा नियन्त्रण"), names)

        phases[0].performClick()
        // The first phase must open the phase detail screen with that Phase under
        // Constants.PHASE_DB.
        assertEquals("रोपाइँ", dashboard.started(PhaseActivityDetailActivity::class.java).let {
            (it.getSerializableExtra(Constants.PHASE_DB) as com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Phase).name
        })
        phases[2].performClick()
        // The third phase opens the pest and disease screen instead of the phase detail screen.
        dashboard.started(PestDiseaseActivity::class.java)
    }

    @Test
    fun aCropsPlanEditOpenWhenTheDashboardIsRecreatedCloses() {
        val plan = openDashboard().tab(1) as BusinessPlanFragment
        assertTrue(idleUntil { plan.adapter?.itemCount == 2 })
        plan.requireView().findViewById<RecyclerView>(R.id.rvFarmerAddedCrop).rows()[0].findViewById<View>(R.id.ivEdit).performClick()
        // The edit dialog is looked up by its tag, bp_edit, once the click has shown it.
        assertTrue(idleUntil { plan.parentFragmentManager.findFragmentByTag("bp_edit") != null })
        // Saves the activity's state into a Bundle, as the system does before recreating it.
        val state = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(plan.requireActivity(), it) }

        // setup(state) builds a new dashboard restored from that Bundle. No BusinessPlanEditDialog
        // may survive among its fragments.
        val restored = Robolectric.buildActivity(NewDashBoardActivity::class.java).setup(state).get()
        assertTrue(restored.supportFragmentManager.fragments.none { it is BusinessPlanEditDialog })
    }

    @Test
    fun myPlanEditsACropOfflineSendsItLaterAndDeletesIt() {
        // A var, because the dashboard is rebuilt once the device is back online.
        var dashboard = openDashboard(addCrop = true)
        val rice = crops.single { it.cropInfoId == 1 }
        // Each call waits for all three plan rows, the planted rice included, before returning the
        // fragment.
        fun plan() = (dashboard.tab(1) as BusinessPlanFragment).also { p -> assertTrue(idleUntil { p.adapter?.itemCount == 3 }) }
        fun riceRow() = plan().requireView().findViewById<RecyclerView>(R.id.rvFarmerAddedCrop).rows()
            .first { it.findViewById<TextView>(R.id.tvCropName).text.toString() == rice.name }
        // Reads the crop list straight from the server and gives null once the rice is gone there.
        fun serverRice() = api.getFarmerCropList().execute().body()!!.firstOrNull { it.farmer_crop_id == rice.farmer_crop_id }

        BackendTestSupport.setOnline(app, false)
        riceRow().findViewById<View>(R.id.ivEdit).performClick()
        lateinit var edit: BusinessPlanEditDialog
        // Waits until the dialog is found and its view exists, keeping it in edit for the steps
        // below.
        assertTrue(idleUntil {
            (plan().parentFragmentManager.findFragmentByTag("bp_edit") as BusinessPlanEditDialog?)?.also { edit = it }?.view != null
        })
        edit.requireView().findViewById<EditText>(R.id.firstArea).setText("3")
        edit.requireView().findViewById<View>(R.id.cvSave).performClick()
        // The new area shows locally even though the device is offline.
        assertTrue(idleUntil { riceRow().findViewById<TextView>(R.id.tvArea).text.startsWith("3-0-0") })
        // The server still holds 1, so the offline edit has not been sent yet.
        assertEquals(1, serverRice()!!.a)

        // Back online, the tab sends the edit when it opens again.
        BackendTestSupport.setOnline(app, true)
        // A fresh dashboard reopens the plan tab, which is when the stored edit is sent.
        dashboard = Robolectric.buildActivity(NewDashBoardActivity::class.java).setup().get()
        assertTrue(idleUntil { dashboard.activityLogic.pagerFragmentAdapter != null })
        plan()
        assertTrue(idleUntil { serverRice()!!.a == 3 })

        riceRow().findViewById<View>(R.id.ivDelete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The delete is confirmed on the latest AlertDialog. Success shows as the dashboard
        // starting itself again. peek leaves the intent in place.
        assertTrue(idleUntil { shadowOf(dashboard).peekNextStartedActivity()?.component?.className == NewDashBoardActivity::class.java.name })
        assertNull(serverRice())
        // The crop must be gone from the local database as well as from the server.
        assertTrue(app.objectBoxDB.returnCropDao().findAll().none { it.farmer_crop_id == rice.farmer_crop_id })
    }

    @Test
    fun taskDeletesACropFromTheStrip() {
        val dashboard = openDashboard(addCrop = true)
        val rice = crops.single { it.cropInfoId == 1 }
        val strip = (dashboard.tab(2) as NewScheduleFragment).binding!!.selectedCropRecyclerView
        assertTrue(idleUntil { strip.adapter?.itemCount == 3 })
        // The rice row is found by name, since the strip's order is not fixed.
        strip.rows().first { it.findViewById<TextView>(R.id.tvCrop).text.toString() == rice.name }
            .findViewById<View>(R.id.deleteCrop).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(idleUntil { shadowOf(dashboard).peekNextStartedActivity()?.component?.className == NewDashBoardActivity::class.java.name })
        assertTrue(api.getFarmerCropList().execute().body()!!.none { it.farmer_crop_id == rice.farmer_crop_id })
        // The local check goes by cropInfoId, which covers every local copy of rice.
        assertTrue(app.objectBoxDB.returnCropDao().findAll().none { it.cropInfoId == 1 })
    }

    @Test
    fun diaryKeepsTheDeleteOfACropNoLongerChosen() {
        val strip = (openDashboard().tab(3) as MyDiaryFragment).requireView().findViewById<RecyclerView>(R.id.rvDiaryCrop)
        // The two planned crops must be shown before any row is clicked.
        assertTrue(idleUntil { strip.adapter?.itemCount == 2 })
        strip.rows()[0].performClick()
        // Each click is made on freshly bound rows, because a click can rebind the strip.
        strip.rows()[1].performClick()
        // After choosing row 0 and then row 1, row 0 still shows its delete control and row 1 does
        // not.
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE), strip.rows().map { it.findViewById<View>(R.id.deleteCrop).visibility })
    }

    @Test
    fun diaryListsTheChosenCropsExpensesAndOpensTheForm() {
        // Signs in on its own to find the crop with farmer_crop_id 1 and save an expense for it
        // before the dashboard opens. openDashboard signs in again afterwards.
        val tomato = CropScreensTestSupport.signInWithCrops(app).findAllLocalCrop().states().last().ldData!!.first { it.farmer_crop_id == 1 }
        val expense = DiaryExpense().apply {
            farmercropid = 1; cropName = tomato.name; expheadingid = 1; expheadingName = "बीउ"; amount = 1500.0
            nepaliDate = "2083-08-20"; englishDate = "2026-12-05"; mId = "expense-1"
        }
        // The expense is saved through DiaryVM with an empty first list. States are collected so
        // the save has finished before the diary loads.
        DiaryVM(app).saveDiaryExpense(emptyList(), expense).states()

        val dashboard = openDashboard()
        val diary = dashboard.tab(3) as MyDiaryFragment
        val list = diary.requireView().findViewById<RecyclerView>(R.id.rvDiaryExpense)
        // The first crop is chosen; the tomato, if it is not the first, is chosen here.
        val cropRows = diary.requireView().findViewById<RecyclerView>(R.id.rvDiaryCrop).also { assertTrue(idleUntil { it.adapter?.itemCount == 2 }) }.rows()
        cropRows.first { it.findViewById<TextView>(R.id.tvCrop).text.toString() == tomato.name }.performClick()
        // Only the one saved expense belongs to this crop.
        assertTrue(idleUntil { list.adapter?.itemCount == 1 })
        val row = list.rows().single()
        // The amount is shown as Rs. followed by the Double's text, so 1500.0 keeps its decimal.
        assertEquals("Rs. 1500.0", row.findViewById<TextView>(R.id.tvAmount).text.toString())

        row.performClick()
        val edit = dashboard.started(DiaryExpenseFormActivity::class.java)
        // Tapping the expense opens the form with that expense under Constants.DIARY_EXPENSES.
        assertEquals(1500.0, (edit.getSerializableExtra(Constants.DIARY_EXPENSES) as DiaryExpense).amount!!, 0.0)
        diary.requireView().findViewById<View>(R.id.fabAddExpense).performClick()
        // The add button opens the same form, this time carrying the chosen crop under
        // Constants.FARMER_ADDED_CROP.
        assertEquals(tomato.name, (dashboard.started(DiaryExpenseFormActivity::class.java)
            .getSerializableExtra(Constants.FARMER_ADDED_CROP) as FarmerAddedCrop).name)
    }
}
