/*
 * Drives the diary expense form under Robolectric against the backend that BackendTestSupport
 * starts once per class, closing the app after each test. The first test signs in with crops and
 * keeps the expense headings. It goes offline, fills the form with a heading, the picker's date
 * and an amount, and checks the unsynced row that results. It then goes online, uploads through
 * DiaryVM, and reopens the uploaded row to change its amount, checking both the local row and the
 * server's expenses table. The second test checks that the phase picker does not come back after
 * the activity is recreated. Waits go through idleUntil, whose Boolean result is asserted wherever
 * the step must have happened.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.diary

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.application.MainApplication
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.CropScreensTestSupport
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.diary.expensesform.view.DiaryExpenseFormActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.diary.phase.view.DiaryPhaseDialog
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.diary.viewmodel.DiaryVM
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

/** A diary expense written on the form with no internet, then sent when the dashboard starts online, then edited. */
@RunWith(RobolectricTestRunner::class)
class DiaryExpenseFormActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = BackendTestSupport.start()
    }

    /**
     * The Robolectric application, cast to MainApplication for its objectBoxDB; each test signs in
     * to it and reads the local database through it.
     */
    private val app = RuntimeEnvironment.getApplication() as MainApplication

    /**
     * Runs after every test on the same app instance the test used.
     */
    @After
    fun closeApp() = BackendTestSupport.closeApp(app)

    @Test
    fun anExpenseSavedOfflineIsUploadedLaterAndEditedInPlace() {
        // Returns the view model used below to read the locally stored crops.
        val vm = CropScreensTestSupport.signInWithCrops(app)
        DiaryVM(app).getExpenseHeadingList().states() // the dashboard keeps the headings for offline use
        // states() collects the emitted LDResponse values, and last() is the final one, whose
        // ldData holds the crop list; first throws if no crop has farmer_crop_id 1.
        val crop = vm.findAllLocalCrop().states().last().ldData!!.first { it.farmer_crop_id == 1 }
        // Offline from here, so the save below can only produce a local row that findAllUnsynced
        // still reports.
        BackendTestSupport.setOnline(app, false)

        // As the Diary tab's add button opens it: a new expense of the chosen crop.
        val intent = Intent(app, DiaryExpenseFormActivity::class.java).putExtra(Constants.FARMER_ADDED_CROP, crop)
        // setup() takes the activity through create, start and resume, so the heading picker
        // tagged selectexpense must already be attached when its view is read; otherwise the !!
        // fails.
        val form = Robolectric.buildActivity(DiaryExpenseFormActivity::class.java, intent).setup().get()
        val headings = form.supportFragmentManager.findFragmentByTag("selectexpense")!!.requireView()
            .findViewById<RecyclerView>(R.id.rvPickList)
        // The adapter fills asynchronously; the wait passes once it holds at least one heading.
        assertTrue(idleUntil { (headings.adapter?.itemCount ?: 0) > 0 })
        // Measuring and laying the list out in a 1080 by 2000 area makes it bind rows, so a view
        // holder exists for position 0; without it the !! below fails.
        headings.measure(0, 0)
        headings.layout(0, 0, 1080, 2000)
        // Clicking the first row chooses that heading for the expense.
        headings.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // rlDate opens the date picker. Its confirm button is then pressed without changing
        // anything, so the form takes the date the picker opened on.
        form.findViewById<View>(R.id.rlDate).performClick()
        idleUntil { form.supportFragmentManager.fragments.any { it is DatePickerDialog } }
        val picker = form.supportFragmentManager.fragments.filterIsInstance<DatePickerDialog>().first()
        (picker.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The chosen English date is kept on activityLogic and compared later with the saved row
        // and with the server's englishDate.
        assertTrue(idleUntil { form.activityLogic.userSelectedEnglishDate != null })
        form.findViewById<AppCompatEditText>(R.id.etAmount).setText("1500")
        // cvSave stores the expense; with no connection the row stays unsynced, which the next
        // wait looks for.
        form.findViewById<View>(R.id.cvSave).performClick()
        idleUntil { app.objectBoxDB.returnDiaryExpenseDao().findAllUnsynced().isNotEmpty() }

        // single() also asserts that exactly one unsynced row exists, so a second saved row would
        // fail here.
        val saved = app.objectBoxDB.returnDiaryExpenseDao().findAllUnsynced().single()
        // A delta of 0.0 demands exactly the value parsed from the text 1500.
        assertEquals(1500.0, saved.amount!!, 0.0)
        assertEquals(1, saved.farmercropid)
        assertEquals(form.activityLogic.userSelectedEnglishDate, saved.englishDate)

        BackendTestSupport.setOnline(app, true)
        // Back online, the last state of the upload must be SUCCESS; afterwards no row may be
        // unsynced.
        assertEquals(LDResponse.Status.SUCCESS, DiaryVM(app).uploadAllUnsyncedDiaryExpense().states().last().status)
        assertTrue(app.objectBoxDB.returnDiaryExpenseDao().findAllUnsynced().isEmpty())
        val uploaded = app.objectBoxDB.returnDiaryExpenseDao().findByFarmerCropId(1).single()
        // The single row for crop 1 must now carry a server id greater than zero.
        assertTrue(uploaded.sId > 0)

        // Edited as the diary list opens it: the English date stays with the Nepali one, and the server's row takes the new amount.
        val edit = Intent(app, DiaryExpenseFormActivity::class.java).putExtra(Constants.FARMER_ADDED_CROP, crop).putExtra(Constants.DIARY_EXPENSES, uploaded)
        // Passing the uploaded entity under DIARY_EXPENSES opens the form with that row's values,
        // so only the amount is typed over.
        val editForm = Robolectric.buildActivity(DiaryExpenseFormActivity::class.java, edit).setup().get()
        editForm.findViewById<AppCompatEditText>(R.id.etAmount).setText("1400")
        editForm.findViewById<View>(R.id.cvSave).performClick()
        // Waits until the one local row holds 1400 with syncStatus true; single() also checks that
        // the edit did not create a second row.
        assertTrue(idleUntil { app.objectBoxDB.returnDiaryExpenseDao().findByFarmerCropId(1).single().let { it.amount == 1400.0 && it.syncStatus } })
        // The server must hold exactly one expense, with the new amount and the English date
        // chosen offline. That shows the edit replaced the uploaded row and kept its date.
        assertEquals(listOf(1400.0 to saved.englishDate),
            BackendTestSupport.server.rows("expenses").map { it.get("amount").asDouble to it.get("englishDate").asString })
    }

    @Test
    fun thePhasePickerOpenWhenTheFormIsRecreatedCloses() {
        val vm = CropScreensTestSupport.signInWithCrops(app)
        val crop = vm.findAllLocalCrop().states().last().ldData!!.first { it.farmer_crop_id == 1 }
        val intent = Intent(app, DiaryExpenseFormActivity::class.java).putExtra(Constants.FARMER_ADDED_CROP, crop)
        // setup() returns the controller, which is kept so that the same activity can be recreated
        // below.
        val form = Robolectric.buildActivity(DiaryExpenseFormActivity::class.java, intent).setup()
        form.get().findViewById<View>(R.id.cvPhaseSelect).performClick()
        // cvPhaseSelect shows the phase picker under the tag selectphase.
        assertTrue(idleUntil { form.get().supportFragmentManager.findFragmentByTag("selectphase") != null })

        // recreate() destroys the activity and builds a new instance from its saved state; the new
        // fragment manager must hold no DiaryPhaseDialog.
        assertTrue(form.recreate().get().supportFragmentManager.fragments.none { it is DiaryPhaseDialog })
    }
}
