/*
 * Plans a crop that is only subscribed, from the dashboard's Task tab, under Robolectric against
 * the shared backend. After signing in with crops and buying a paid slot, it opens
 * NewDashBoardActivity, selects the "धान" row in NewScheduleFragment and follows the intent to
 * SubscribeCropCultivateActivity. There it checks that saving is refused without a farm, picks a
 * farm through FarmDialog, enters the area and the date, and saves. It then checks the return
 * intent, the server's entry for cropInfoId 1, and the ids of the crop stored on the phone. After
 * each test, Constants.CROP_ADD_FLAG is reset and closeApp runs.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.schedule

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.application.MainApplication
import com.fenriria.geokrishi_farm_adbl.coredi.NetworkModule
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.CropScreensTestSupport
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.view.CropCultivateActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.schedule.newschedule.suscribecropupdate.dialog.FarmDialog
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.schedule.newschedule.suscribecropupdate.view.SubscribeCropCultivateActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.schedule.newschedule.view.NewScheduleFragment
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.view.NewDashBoardActivity
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport.idleUntil
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport.states
import com.fenriria.geokrishi_farm_adbl.utils.app_constants.Constants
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A crop only subscribed (no farm yet) planned from the Task tab: farm, area, date, then its guide downloaded. */
@RunWith(RobolectricTestRunner::class)
class SubscribeCropCultivateActivityTest {
    /**
     * Called once before any test of the class runs.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = BackendTestSupport.start()
    }

    private val app = RuntimeEnvironment.getApplication() as MainApplication

    @After
    fun closeStore() {
        // Put back to false so the next test starts with the flag cleared, whatever this test
        // left.
        Constants.CROP_ADD_FLAG = false
        BackendTestSupport.closeApp(app)
    }

    /**
     * The height is at least 4000 so every row has a bound view holder; !! throws for a row that
     * was not laid out.
     */
    private fun RecyclerView.rows(): List<View> {
        measure(0, 0)
        layout(0, 0, 1080, maxOf(measuredHeight, 4000))
        return (0 until (adapter?.itemCount ?: 0)).map { findViewHolderForAdapterPosition(it)!!.itemView }
    }

    @Test
    fun aSubscribedCropIsPlannedOnAFarmAndStoredWithItsServerId() {
        val vm = CropScreensTestSupport.signInWithCrops(app)
        // The transaction from the slot request is marked paid on the server.
        BackendTestSupport.server.markPaid(vm.sendTransactionSlotRequest().states().last().ldData!!.transaction.toLong())

        val dashboard = Robolectric.buildActivity(NewDashBoardActivity::class.java).setup().get()
        // The pager adapter exists only after the dashboard's setup has run.
        assertTrue(idleUntil { dashboard.activityLogic.pagerFragmentAdapter != null })
        // The Task tab is the third page; the cast throws if another fragment sits there.
        val task = dashboard.activityLogic.pagerFragmentAdapter!!.fragments[2] as NewScheduleFragment
        val binding = task.binding!!
        // The server lists rice as subscribed only (no farmer_crop_id) beside the two planned crops.
        assertTrue(idleUntil { binding.selectedCropRecyclerView.adapter?.itemCount == 3 })
        // first throws if no row shows "धान".
        binding.selectedCropRecyclerView.rows().first { it.findViewById<TextView>(R.id.tvCrop).text.toString() == "धान" }.performClick()
        // Selecting a subscribed-only crop shows its own panel with the add button.
        assertEquals(View.VISIBLE, binding.llForOnlySuscribeCrop.visibility)
        binding.cvAddCropSelected.performClick()
        val intent = shadowOf(dashboard).nextStartedActivity
        assertEquals(SubscribeCropCultivateActivity::class.java.name, intent.component!!.className)

        // Built with the dashboard's intent, so the screen receives whatever extras the Task tab
        // put in.
        val screen = Robolectric.buildActivity(SubscribeCropCultivateActivity::class.java, intent).setup().get()
        // Without a farm the plan is refused.
        screen.findViewById<View>(R.id.btnSaveCrop).performClick()
        // The refusal toast is read without idling, so it must be raised during the click itself.
        assertEquals(screen.getString(R.string.select_farm), ShadowToast.getTextOfLatestToast())

        lateinit var farms: RecyclerView
        // Each round clicks the dropdown only while no FarmDialog exists, then waits until its
        // list shows two farms, keeping that list for the click below.
        assertTrue(idleUntil {
            val dialog = screen.supportFragmentManager.fragments.filterIsInstance<FarmDialog>().firstOrNull()
            if (dialog == null) screen.findViewById<View>(R.id.llFarmDropdown).performClick()
            dialog?.view
                ?.findViewById<RecyclerView>(R.id.rvPickList)?.also { farms = it }?.adapter?.itemCount == 2
        })
        // Choosing the first farm must put its name in the selected-farm field.
        farms.rows()[0].performClick()
        assertEquals("घर नजिकको खेत", screen.findViewById<TextView>(R.id.tvSelectedFarm).text.toString())
        screen.findViewById<EditText>(R.id.firstArea).setText("1")
        screen.findViewById<View>(R.id.rlPlantationDate).performClick()
        assertTrue(idleUntil { screen.supportFragmentManager.fragments.any { it is DatePickerDialog } })
        val picker = screen.supportFragmentManager.fragments.filterIsInstance<DatePickerDialog>().first()
        (picker.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The English date is worked out in the background; until then saving is refused.
        assertTrue(idleUntil { screen.activityLogic.englishPlantationDate.isNotEmpty() })
        screen.findViewById<View>(R.id.btnSaveCrop).performClick()

        var next: Intent? = null
        // nextStartedActivity removes what it returns, so the elvis keeps the first intent found.
        assertTrue(idleUntil { next = next ?: shadowOf(screen).nextStartedActivity; next != null })
        assertEquals(NewDashBoardActivity::class.java.name, next!!.component!!.className)
        assertTrue(next!!.getBooleanExtra(CropCultivateActivity.MOVE_TO_SCHEDULE, false))
        // A direct, synchronous call to the API; single throws unless exactly one server crop has
        // cropInfoId 1.
        val onServer = NetworkModule.getInstance().provideAPIService(app).getFarmerCropList().execute().body()!!.single { it.cropInfoId == 1 }
        assertEquals(1, onServer.a)
        // The planned crop takes the subscribed one's place on the phone too.
        val stored = app.objectBoxDB.returnCropDao().findAll().single { it.cropInfoId == 1 }
        // Comparing pairs checks in one assert that the stored crop has the server's
        // farmer_crop_id and farm_id 1.
        assertEquals(onServer.farmer_crop_id to 1, stored.farmer_crop_id to stored.farm_id)

        // The stand-in is shared by the test run: the new crop goes again.
        vm.sendDeleteUserCropCultivateRequest(onServer.farmer_crop_id!!).states()
    }
}
