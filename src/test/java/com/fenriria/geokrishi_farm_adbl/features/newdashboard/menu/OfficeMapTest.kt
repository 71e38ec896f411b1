package com.fenriria.geokrishi_farm_adbl.features.newdashboard.menu

import androidx.appcompat.app.AppCompatActivity
import com.fenriria.geokrishi_farm_adbl.application.MainApplication
import com.fenriria.geokrishi_farm_adbl.features.ScreenTestSupport
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.office.dialog.OfficeMapDialog
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.office.dto.Organization
import org.junit.After
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** An office on the (stand-in) map: hybrid, centred on it, with its marker. */
@RunWith(RobolectricTestRunner::class)
class OfficeMapTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication

    @After
    fun closeStore() {
        app.boxStore.close()
        app.boxStore.deleteAllFiles()
    }

    @Test
    fun theOfficeIsMarked() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = OfficeMapDialog(Organization(name = "कृषि ज्ञान केन्द्र", lat = 27.68, lon = 85.31))
        dialog.show(host.supportFragmentManager, "office_map")
        assertTrue(ScreenTestSupport.waitUntil { dialog.gMap != null })
        val map = dialog.gMap!!
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.mapType)
        assertEquals(LatLng(27.68, 85.31), map.cameraPosition.target)
        assertEquals(15f, map.cameraPosition.zoom)
        assertEquals("कृषि ज्ञान केन्द्र", dialog.userMarker!!.title)
    }
}
