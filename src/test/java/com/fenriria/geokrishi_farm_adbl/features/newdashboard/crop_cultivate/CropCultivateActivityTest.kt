/*
 * Drives the add-crop wizard end to end under Robolectric, against the backend that
 * BackendTestSupport.start brings up once for the class. The single test signs farmer 1 in with
 * both crops downloaded and buys a paid slot. It then picks the first crop on a category page,
 * enters an area and a plantation date on the AreaFragment, and saves. Finally it checks that the
 * wizard returns to NewDashBoardActivity with MOVE_TO_SCHEDULE set, and that the new crop and its
 * phases are stored on the phone, matching what the server reports.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.application.MainApplication
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.CropScreensTestSupport
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.fragments.area.view.AreaFragment
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.fragments.cultivatecrop.fragment.view.CropFragment
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.fragments.cultivatecrop.view.CultivateCropFragment
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.view.CropCultivateActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.view.NewDashBoardActivity
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport.idleUntil
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport.states
import com.hornet.dateconverter.DatePicker.DatePickerDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The add-crop wizard: a crop of the stand-in's list planted on a farm, stored with its schedule. */
@RunWith(RobolectricTestRunner::class)
class CropCultivateActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = BackendTestSupport.start()
    }

    /**
     * The cast fails at construction if the test application is not a MainApplication.
     */
    private val app = RuntimeEnvironment.getApplication() as MainApplication

    /**
     * Runs after each test, whether it passed or failed.
     */
    @After
    fun closeApp() = BackendTestSupport.closeApp(app)

    @Test
    fun aCropFromTheListIsCultivatedAndStoredWithItsSchedule() {
        val vm = CropScreensTestSupport.signInWithCrops(app)
        // Ids of the crops held before the wizard runs; at the end, the new crop is the only one
        // whose id is not in this list.
        val before = vm.findAllLocalCrop().states().last().ldData!!.map { it.farmer_crop_id }
        // Farmer 1's free slots are taken: a paid slot makes room for one more crop.
        BackendTestSupport.server.markPaid(vm.sendTransactionSlotRequest().states().last().ldData!!.transaction.toLong())

        // As the "My plan" tab's add button opens it.
        val controller = Robolectric.buildActivity(CropCultivateActivity::class.java).setup()
        // setup() has already created, started and resumed the activity, so its fragments can be
        // queried right away.
        val wizard = controller.get()
        // Each crop category's page lists the crops of this month for the first farm; vegetables (2) if any.
        lateinit var page: CropFragment
        // The category pages belong to the crop step's own fragment manager.
        fun pages() = wizard.supportFragmentManager.fragments.filterIsInstance<CultivateCropFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<CropFragment>()
        // All three category pages must have finished loading: each has either an adapter or its
        // no-crops label shown. assertTrue fails the test if idleUntil gives up and returns false.
        assertTrue(idleUntil {
            val pages = pages()
            pages.size == 3 && pages.all { it.recyclerView.adapter != null || it.tvNoCrops.visibility == View.VISIBLE }
        })
        // Keeps the pages that have at least one crop, then moves cropType 2 to the front, with
        // the other pages left in their order. If the types are 1, 2 and 3 and pages 1 and 2 have
        // crops, page 2 wins; first() throws if no page has any crop.
        page = pages()
            .filter { (it.recyclerView.adapter?.itemCount ?: 0) > 0 }.sortedBy { if (it.cropType == 2) 0 else 1 }.first()
        // Without a measure and layout pass the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition returns null.
        page.recyclerView.measure(0, 0)
        page.recyclerView.layout(0, 0, 1080, 2000)
        val row = page.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        // The name is read before the click so it can be compared on the area step and on the
        // stored crop.
        val cropName = row.findViewById<TextView>(R.id.tv_crop_name).text.toString()
        row.performClick()

        // The area step is the second page of the wizard's pager; the cast throws if another
        // fragment sits there.
        val area = wizard.activityLogic.pagerFragmentAdapter!!.arrayList[1] as AreaFragment
        assertEquals(cropName, area.requireView().findViewById<TextView>(R.id.cropName).text.toString())
        area.requireView().findViewById<EditText>(R.id.firstArea).setText("1")
        // Opens the date converter's DatePickerDialog, which shows as a fragment of the activity.
        area.requireView().findViewById<View>(R.id.rlPlantationDate).performClick()
        assertTrue(idleUntil { wizard.supportFragmentManager.fragments.any { it is DatePickerDialog } })
        // The positive button accepts whatever date the picker shows by default.
        val picker = wizard.supportFragmentManager.fragments.filterIsInstance<DatePickerDialog>().first()
        (picker.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(idleUntil { area.requireView().findViewById<TextView>(R.id.plantationDate).text.isNotEmpty() })
        // The English date is worked out in the background; until then saving is refused.
        assertTrue(idleUntil {
            // The save is clicked again on each idle round while totalArea stays null; a non-null
            // totalArea marks a save that was accepted.
            if (wizard.totalArea == null) wizard.findViewById<View>(R.id.btnSaveCrop).performClick()
            wizard.totalArea != null
        })

        var next: android.content.Intent? = null
        // nextStartedActivity removes the intent it returns, so the elvis keeps the first one
        // found instead of overwriting it with a later null.
        assertTrue(idleUntil { next = next ?: shadowOf(wizard).nextStartedActivity; next != null })
        assertEquals(NewDashBoardActivity::class.java.name, next!!.component!!.className)
        assertTrue(next!!.getBooleanExtra(CropCultivateActivity.MOVE_TO_SCHEDULE, false))

        // single throws unless exactly one crop is new.
        val stored = vm.findAllLocalCrop().states().last().ldData!!.single { it.farmer_crop_id !in before }
        assertEquals(cropName, stored.name)
        assertNotNull(stored.farmer_crop_id)
        // The phases stored for the crop info are compared, by name and in order, with the phases
        // the server lists for that crop info and farmer crop id.
        val phases = app.objectBoxDB.returnPhaseDao().findByCropInfoId(stored.cropInfoId)
        val serverPhases = vm.fetchPhaseList(stored.cropInfoId.toLong(), stored.farmer_crop_id!!.toLong()).states().last().ldData!!
        assertEquals(serverPhases.map { it.name }, phases.map { it.name })

        // The stand-in is shared by the test run: the new crop goes again.
        vm.sendDeleteUserCropCultivateRequest(stored.farmer_crop_id!!).states()
    }
}
