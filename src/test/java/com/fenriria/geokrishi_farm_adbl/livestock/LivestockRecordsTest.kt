/*
 * Robolectric tests that drive the livestock inventory forms and the AI, vaccination and deworming
 * screens end to end, against a backend that BackendTestSupport starts once for the class. Each
 * test signs in before it runs and closes the app after. Screens are opened through open(), fields
 * are filled with text(), pickers are answered with pickFirst(), and saves go through done(),
 * which taps Done and answers the alert that follows. Results are checked in one of two ways: by
 * opening the activity the form started next, or by reading the lists again through a LivestockVM
 * built over a real LivestockRepo.
 */
package com.fenriria.geokrishi_farm_adbl.livestock

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.application.MainApplication
import com.fenriria.geokrishi_farm_adbl.coredi.NetworkModule
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.dash.LiveStockDashActivity
import com.fenriria.geokrishi_farm_adbl.features.livestock.forms.ai.AIFormActivity
import com.fenriria.geokrishi_farm_adbl.features.livestock.forms.ai.AIListActivity
import com.fenriria.geokrishi_farm_adbl.features.livestock.forms.deworming.DewormFormActivity
import com.fenriria.geokrishi_farm_adbl.features.livestock.forms.deworming.DewormListActivity
import com.fenriria.geokrishi_farm_adbl.features.livestock.forms.vaccine.VaccineFormActivity
import com.fenriria.geokrishi_farm_adbl.features.livestock.forms.vaccine.VaccineListActivity
import com.fenriria.geokrishi_farm_adbl.features.livestock.inventory.buffalo.BuffaloInventoryActivity
import com.fenriria.geokrishi_farm_adbl.features.livestock.inventory.cow.Cow
import com.fenriria.geokrishi_farm_adbl.features.livestock.inventory.cow.CowInventoryActivity
import com.fenriria.geokrishi_farm_adbl.features.livestock.inventory.goat.GoatInventoryActivity
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.LivestockVM
import com.fenriria.geokrishi_farm_adbl.livestock.LivestockTestSupport.click
import com.fenriria.geokrishi_farm_adbl.livestock.LivestockTestSupport.latestAlertDialog
import com.fenriria.geokrishi_farm_adbl.livestock.LivestockTestSupport.rows
import com.fenriria.geokrishi_farm_adbl.livestock.LivestockTestSupport.waitUntil
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport.states
import com.fenriria.geokrishi_farm_adbl.repositories.LivestockRepo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowLooper
import java.io.Serializable

/** The inventory forms and an animal's AI, vaccination and deworming records, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LivestockRecordsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = BackendTestSupport.start()
    }

    /**
     * The cast throws if the application Robolectric builds is not a MainApplication.
     */
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    private val vm by lazy { LivestockVM(app, LivestockRepo(app, NetworkModule.getInstance().provideAPIService(app))) }

    @Before
    fun signIn() = BackendTestSupport.signIn(app)

    @After
    fun closeApp() = BackendTestSupport.closeApp(app)

    /**
     * setClass replaces any component already in the intent, so an intent taken from
     * nextStartedActivity can be reopened as the given type. setup() takes the activity through
     * create, start and resume, and the idle runs the work it posted.
     */
    private fun <A : Activity> open(type: Class<A>, intent: Intent): A =
        Robolectric.buildActivity(type, intent.setClass(app, type)).setup().get().also { ShadowLooper.idleMainLooper() }

    private fun <A : Activity> open(type: Class<A>, vararg extras: Pair<String, Any>): A {
        val intent = Intent()
        // Boolean flags such as KEY_EDIT go through the boolean overload. Every other value, such
        // as a Cow, is cast to Serializable, and that cast throws for a value that is not
        // serializable.
        extras.forEach { (k, v) -> if (v is Boolean) intent.putExtra(k, v) else intent.putExtra(k, v as Serializable) }
        return open(type, intent)
    }

    private fun AppCompatActivity.text(id: Int, value: String) = findViewById<TextView>(id).setText(value)

    /** Taps the first row of the picker dialog the screen has open. */
    private fun AppCompatActivity.pickFirst(list: Int) {
        // Idling first commits the transaction that shows the dialog fragment. Without it the
        // fragment may not be listed yet.
        ShadowLooper.idleMainLooper()
        // last() takes the newest dialog fragment and throws NoSuchElementException when none is
        // open.
        val picker = supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        val rows = picker.requireView().findViewById<RecyclerView>(list)
        // The picker's rows can fill in later than the dialog itself, so the first row is only
        // tapped once one exists.
        waitUntil { rows.rows().isNotEmpty() }
        rows.rows()[0].performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Reads the message view of the standard alert layout, so it fails on a dialog that has no
     * such view.
     */
    private fun dialogMessage() = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()

    /**
     * Takes the data of the newest state the LiveData emitted, and !! throws if that state carries
     * no data.
     */
    private fun cattle(): List<Cow> = vm.getCowList("cattle").states().last().ldData!!

    /** Taps Done, waits for the alert shown when the stand-in answers, and taps its [button]. */
    private fun AppCompatActivity.done(button: Int) {
        // The current dialog is kept so the wait below can tell, by identity, a new AppCompat
        // alert from one that was already showing.
        val before = ShadowDialog.getLatestDialog()
        findViewById<android.view.View>(R.id.btnDone).performClick()
        waitUntil { ShadowDialog.getLatestDialog().let { it !== before && it is androidx.appcompat.app.AlertDialog && it.isShowing } }
        latestAlertDialog().click(button)
    }

    @Test
    fun theBreedAndAgeUnitPickersOpenWhenTheFormIsRecreatedClose() {
        // The controller is kept so recreate() can be called on it. After a recreate, get()
        // returns the new activity.
        val form = Robolectric.buildActivity(CowInventoryActivity::class.java, Intent(app, CowInventoryActivity::class.java)).setup()
        waitUntil { form.get().activityLogic.breedList.isNotEmpty() }
        // On each pass the picker is opened on the activity as it is now. For example, the
        // age-unit picker is opened on the activity that the breed pass recreated.
        for (picker in listOf(R.id.cvBreedSelection, R.id.ivAgeUnitSelection)) {
            form.get().findViewById<android.view.View>(picker).performClick()
            ShadowLooper.idleMainLooper()
            assertTrue(form.get().supportFragmentManager.fragments.any { it is DialogFragment })
            assertTrue(form.recreate().get().supportFragmentManager.fragments.none { it is DialogFragment })
        }
    }

    @Test
    fun aCowIsRefusedOver100OrWithoutAgeThenSavedAndListed() {
        val form = open(CowInventoryActivity::class.java)
        waitUntil { form.activityLogic.breedList.isNotEmpty() }
        form.findViewById<android.view.View>(R.id.cvBreedSelection).performClick()
        form.pickFirst(R.id.rvBreed)
        // An empty age is refused before the weight is looked at.
        form.text(R.id.etAge, "")
        form.findViewById<android.view.View>(R.id.btnDone).performClick()
        assertEquals(app.getString(R.string.please_provideage), dialogMessage())
        ShadowDialog.getLatestDialog().dismiss()
        form.text(R.id.etAge, "3")
        form.findViewById<android.view.View>(R.id.ivAgeUnitSelection).performClick()
        form.pickFirst(R.id.rvKeyValue)
        form.text(R.id.etNameOrCode, "धौली")
        form.text(R.id.etWeight, "120")
        form.findViewById<android.view.View>(R.id.btnDone).performClick()
        // A weight of 120 is over the 100 limit and gets that limit's message instead of a save.
        assertEquals(app.getString(R.string.please_provideweightlessthan100), dialogMessage())
        ShadowDialog.getLatestDialog().dismiss()
        // A weight that is no number, such as a lone decimal point, asks for the weight.
        form.text(R.id.etWeight, ".")
        form.findViewById<android.view.View>(R.id.btnDone).performClick()
        assertEquals(app.getString(R.string.please_provideweight), dialogMessage())
        ShadowDialog.getLatestDialog().dismiss()
        // None of the three refused attempts may have reached the backend.
        assertTrue(cattle().none { it.name == "धौली" })

        form.text(R.id.etWeight, "80")
        // Answering the save alert with the negative button goes back to the dashboard, which is
        // told to show the cattle tab.
        form.done(DialogInterface.BUTTON_NEGATIVE)
        val back = shadowOf(form).nextStartedActivity
        assertEquals(LiveStockDashActivity::class.java.name, back.component!!.className)
        assertEquals("cattle", back.getStringExtra(LiveStockDashActivity.KEY_SHIFT_TO_LSTYPE))
        val saved = cattle().single { it.name == "धौली" }
        assertEquals(80.0, saved.weight!!, 0.0)
        // The first row of the age-unit picker is stored as "year".
        assertEquals("year", saved.ageUnit)
    }

    @Test
    fun aGoatGroupIsCountedUpAndUpdated() {
        // The first goat group is edited; later it is found again by its farmerLivestock id.
        val goat = vm.getGoatList("goat").states().last().ldData!!.first()
        val males = goat.maleNumber!!
        val form = open(GoatInventoryActivity::class.java, GoatInventoryActivity.KEY_EDIT to true, GoatInventoryActivity.KEY_GOAT to goat)
        // One tap on plus raises the breeding male count by one, so the saved group must show
        // males + 1.
        form.findViewById<android.view.View>(R.id.ivBreedingMalePlus).performClick()
        form.done(DialogInterface.BUTTON_POSITIVE)
        assertTrue(form.isFinishing)
        assertEquals(males + 1, vm.getGoatList("goat").states().last().ldData!!.single { it.farmerLivestock == goat.farmerLivestock }.maleNumber)
    }

    @Test
    fun aBuffaloIsEditedWithItsCalvingDate() {
        val buffalo = vm.getBuffaloList("buffalo").states().last().ldData!!.first()
        // The calving date is set on the object before it is passed as an extra. The form must
        // carry that date through to the save unchanged, alongside the new weight.
        buffalo.lastCalvingDate = "2026-01-15"
        val form = open(BuffaloInventoryActivity::class.java, BuffaloInventoryActivity.KEY_EDIT to true, BuffaloInventoryActivity.KEY_BUFFALO to buffalo)
        form.text(R.id.etWeight, "90.5")
        form.done(DialogInterface.BUTTON_POSITIVE)
        val saved = vm.getBuffaloList("buffalo").states().last().ldData!!.single { it.farmerLivestock == buffalo.farmerLivestock }
        assertEquals(90.5, saved.weight!!, 0.0)
        assertEquals("2026-01-15", saved.lastCalvingDate)
    }

    @Test
    fun aVaccinationIsSavedAndListed() {
        val cow = cattle().first { it.name == "लक्ष्मी" }
        val form = open(VaccineFormActivity::class.java, VaccineFormActivity.KEY_ISCATTLE to true, VaccineFormActivity.KEY_LIVESTOCK to cow)
        form.findViewById<android.view.View>(R.id.cvVaccineSelection).performClick()
        // Waits until the open dialog is the one holding rvKeyValue. pickFirst takes the newest
        // dialog fragment, so it must be this one.
        waitUntil { form.supportFragmentManager.fragments.any { it is DialogFragment && it.view?.findViewById<RecyclerView>(R.id.rvKeyValue) != null } }
        form.pickFirst(R.id.rvKeyValue)
        form.done(DialogInterface.BUTTON_POSITIVE)
        // The form starts the list activity after the save, and that intent is reopened here. The
        // list must then show at least two rows, each with a vaccine name.
        val list = open(VaccineListActivity::class.java, shadowOf(form).nextStartedActivity)
        val rows = list.findViewById<RecyclerView>(R.id.rvVaccine)
        waitUntil { rows.rows().size >= 2 }
        assertTrue(rows.rows().all { it.findViewById<TextView>(R.id.tvVaccineName).text.isNotEmpty() })
    }

    @Test
    fun anInseminationIsSavedAndListedThenDeleted() {
        val cow = cattle().first { it.name == "लक्ष्मी" }
        val form = open(AIFormActivity::class.java, AIFormActivity.KEY_ISCATTLE to true, AIFormActivity.KEY_LIVESTOCK to cow)
        form.text(R.id.etBreedMale, "मुर्रा साँढे")
        // Ticking the failed box must make the saved entry show the failed label in the list.
        form.findViewById<android.widget.CheckBox>(R.id.cbAIFailed).performClick()
        form.done(DialogInterface.BUTTON_POSITIVE)
        val list = open(AIListActivity::class.java, shadowOf(form).nextStartedActivity)
        val rows = list.findViewById<RecyclerView>(R.id.rvAI)
        waitUntil { rows.rows().any { it.findViewById<TextView>(R.id.tvAISuccess).text == app.getString(R.string.failed) } }
        val before = rows.adapter!!.itemCount
        // Deletes the last row. The final check expects the entry just saved to be gone, so the
        // last row is taken to be that entry.
        rows.rows().last().findViewById<android.view.View>(R.id.ivDelete).performClick()
        latestAlertDialog().click(DialogInterface.BUTTON_POSITIVE)
        // The adapter count must drop by exactly one once the deletion is confirmed.
        waitUntil { rows.adapter!!.itemCount == before - 1 }
        assertFalse(vm.getAIList(cow.farmerLivestock!!).states().last().ldData!!.any { it.breedType == "मुर्रा साँढे" })
    }

    @Test
    fun aDewormingIsSavedAndListed() {
        val cow = cattle().first { it.name == "लक्ष्मी" }
        val form = open(DewormFormActivity::class.java, DewormFormActivity.KEY_ISCATTLE to true, DewormFormActivity.KEY_LIVESTOCK to cow)
        form.text(R.id.etMedicineName, "अल्बेन्डाजोल")
        form.done(DialogInterface.BUTTON_POSITIVE)
        val list = open(DewormListActivity::class.java, shadowOf(form).nextStartedActivity)
        val rows = list.findViewById<RecyclerView>(R.id.rvDeworm)
        waitUntil { rows.rows().isNotEmpty() }
        // The medicine just entered must appear in the list's last row.
        assertEquals("अल्बेन्डाजोल", rows.rows().last().findViewById<TextView>(R.id.tvMedicineName).text.toString())
    }
}
