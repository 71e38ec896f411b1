/*
 * Sends a business-plan crop edit through BusinessPlanVM to a BackendServer of its own, without
 * signing in, and checks that the edit is refused and nothing is stored. The server starts once
 * for the class and stops after it. Its host is published through the geokrishi.api.host system
 * property before any API service is built. The test marks the active network as having internet,
 * observes the LiveData states until an ERROR appears or 10 seconds pass, and then checks the
 * states, the server's message and the empty crop box.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.crop.viewmodel

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.fenriria.geokrishi_farm_adbl.application.MainApplication
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.coredi.NetworkModule
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.FarmerAddedCrop
import com.fenriria.geokrishi_farm_adbl.repositories.BusinessPlanRepo
import com.fenriria.stubserver.BackendServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The business-plan tab's crop edit, sent to the backend stand-in as BusinessPlanFragmentLogic sends it. */
@RunWith(RobolectricTestRunner::class)
class BusinessPlanVMTest {

    companion object {
        /**
         * Shared by every test of the class; set in startServer and stopped in stopServer.
         */
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // start(0) lets the server take any free port; host() then reports the address
            // actually bound.
            server = BackendServer().start(0)
            System.setProperty("geokrishi.api.host", server.host())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    private val app = RuntimeEnvironment.getApplication() as MainApplication

    @After
    fun closeStore() {
        // ObjectBox deletes the store's files only once the store is closed, so close must come
        // first.
        app.boxStore.close()
        app.boxStore.deleteAllFiles()
    }

    @Test
    fun anEditSentWithoutSessionIsRefusedAndNotStored() {
        // Gives the active network the internet capability, so any check of its capabilities sees
        // the phone as online.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val vm = BusinessPlanVMFactory(app, BusinessPlanRepo(app, NetworkModule.getInstance().provideAPIService(app)))
            .create(BusinessPlanVM::class.java)

        val states = mutableListOf<LDResponse<String>>()
        // observeForever needs no lifecycle owner and records every state emitted, in order.
        vm.saveFarmerAddedCropFromBusinessPlanUpdate(FarmerAddedCrop(farmer_crop_id = 1, cropInfoId = 41, cropArea = 2.5))
            .observeForever { states += it }
        // Polls every 20 ms for up to 10 seconds, idling the main looper each time so values
        // posted to it are delivered.
        val end = System.currentTimeMillis() + 10_000
        while (states.none { it.status == LDResponse.Status.ERROR } && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }

        // Loading ends before the error arrives.
        assertEquals(listOf(LDResponse.Status.LOADING, LDResponse.Status.LOADING_FINISHED, LDResponse.Status.ERROR), states.map { it.status })
        assertEquals("Authentication credentials were not provided.", states.last().error)
        // The crop box must stay empty after the refused edit.
        assertTrue(app.objectBoxDB.returnCropDao().findAll().isEmpty())
    }
}
