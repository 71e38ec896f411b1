package com.fenriria.geokrishi_farm_adbl.repositories

import com.fenriria.geokrishi_farm_adbl.application.MainApplication
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse.Status
import com.fenriria.geokrishi_farm_adbl.coredi.NetworkModule
import com.fenriria.geokrishi_farm_adbl.features.login.dto.ServiceToken
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.repositories.BackendTestSupport.states
import com.fenriria.geokrishi_farm_adbl.sharedpreferences.Session
import com.fenriria.geokrishi_farm_adbl.sharedpreferences.SessionManager
import com.fenriria.geokrishi_farm_adbl.sharedpreferences.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The dashboard view model as the screens call it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class GeoDashBoardRepositoryTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = BackendTestSupport.start()
    }

    private val app = RuntimeEnvironment.getApplication() as MainApplication
    /**
     * Built straight on the repository with the app's API service, the same way
     * BackendTestSupport.signIn builds it.
     */
    private val viewModel = UserDashBoardViewModel(app, GeoDashBoardRepository(app, NetworkModule.getInstance().provideAPIService(app)))

    init {
        // Without the internet capability a request may end in NO_INTERNET_AVAILABLE, which
        // states() also counts as an ending state.
        BackendTestSupport.setOnline(app, true)
    }

    @After
    fun closeApp() = BackendTestSupport.closeApp(app)

    /**
     * Gives every state of the sign-in request; the last one is the state that ended it.
     */
    private fun signIn(serviceToken: String) =
        viewModel.sendServiceTokenToServerRequest("adbl", ServiceToken(serviceToken, "fcm-token", "android")).states()

    @Test
    fun theFarmersCropsAreStoredAndReadBackOffline() {
        val token = signIn("adbl-service-token-1").last().ldData!!.data!!
        // Keeps the returned tokens as the session user, as BackendTestSupport.signIn does, before
        // the farmer's own data is asked for.
        SessionManager.getInstance(app)!!.persist(Session().apply { user = User(token.accessToken, token.updated, token.refreshToken) })

        val fetched = viewModel.sendUserCropCultivateListRequest().states().last()
        assertEquals(Status.SUCCESS, fetched.status)
        // Only id and name pairs are compared, so other fields may differ between the fetched and
        // the stored crops.
        val crops = fetched.ldData!!.map { it.farmer_crop_id to it.name }
        assertTrue(crops.isNotEmpty())

        BackendTestSupport.setOnline(app, false)
        // Reading the local store while offline shows that the fetch above saved the crops.
        val stored = viewModel.findAllLocalCrop().states().last()
        assertEquals(crops, stored.ldData!!.map { it.farmer_crop_id to it.name })
        val offline = viewModel.sendUserCropCultivateListRequest().states()
        // Offline the list request must give exactly one state, SUCCESS, with no loading or
        // no-internet state before it.
        assertEquals(listOf(Status.SUCCESS), offline.map { it.status })
        assertEquals(crops, offline.last().ldData!!.map { it.farmer_crop_id to it.name })
    }
}
