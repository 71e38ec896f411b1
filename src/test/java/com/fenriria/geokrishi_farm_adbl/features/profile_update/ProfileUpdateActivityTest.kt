/*
 * Opens the profile editor with a FarmerDetail.Farmer extra, as the profile tab hands it over,
 * changes only the age and submits. Success is judged in three ways: the activity finishes, a
 * confirmation toast appears, and a new UserDashBoardViewModel fetching the profile from the
 * backend sees age 46. Education, which was not edited, is also checked to survive the update.
 * Each test signs in first, and the backend starts once per class.
 */
package com.fenriria.geokrishi_farm_adbl.features.profile_update

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.application.MainApplication
import com.fenriria.geokrishi_farm_adbl.coredi.NetworkModule
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport.idleUntil
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.dto.FarmerDetail
import com.fenriria.geokrishi_farm_adbl.features.profile_update.view.ProfileUpdateActivity
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport.states
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository
import com.fenriria.geokrishi_farm_adbl.utils.app_constants.Constants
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
import org.robolectric.shadows.ShadowToast

/** The profile editor as the profile tab opens it, with the farmer it hands over. */
@RunWith(RobolectricTestRunner::class)
class ProfileUpdateActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = BackendTestSupport.start()
    }

    private val app = RuntimeEnvironment.getApplication() as MainApplication

    /**
     * Runs before every test, so the editor and the later profile fetch share a signed-in session.
     */
    @Before
    fun signIn() = BackendTestSupport.signIn(app)

    @After
    fun closeApp() = BackendTestSupport.closeApp(app)

    @Test
    fun theEditedProfileIsSaved() {
        // The editor fills its form from this extra, which is why the age field starts at 45.
        val farmer = FarmerDetail.Farmer(firstName = "राम", lastName = "थापा", age = 45, sex = "male", education = "SLC")
        val intent = Intent(app, ProfileUpdateActivity::class.java).putExtra(Constants.ITEM, farmer)
        val activity = Robolectric.buildActivity(ProfileUpdateActivity::class.java, intent).setup().get()
        val age = activity.findViewById<EditText>(R.id.etAge)
        assertEquals("45", age.text.toString())

        age.setText("46")
        activity.findViewById<Button>(R.id.btnUpdateProfile).performClick()
        // The update is asynchronous, and the editor finishes only afterwards, so the test waits
        // on isFinishing.
        assertTrue(idleUntil { activity.isFinishing })
        assertEquals("Profile updated.", ShadowToast.getTextOfLatestToast())
        // A separate view model and repository read the profile back from the server, not from the
        // editor's state.
        val viewModel = UserDashBoardViewModel(app, GeoDashBoardRepository(app, NetworkModule.getInstance().provideAPIService(app)))
        val saved = viewModel.sendFarmerProfileRequest().states().last().ldData!!.farmer!!
        assertEquals(46, saved.age)
        // An unchanged education field shows that the update keeps fields the farmer did not edit.
        assertEquals("SLC", saved.education)
    }
}
