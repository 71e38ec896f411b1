/*
 * Checks FusedLocationLiveData on a plain Application, with the platform LocationManager shadowed.
 * observed() attaches an empty observer, which makes the LiveData active, and registers a
 * SettingsCallback that collects any settings exception. Both tests grant fine-location permission
 * first and differ only in which providers are enabled.
 */
package com.fenriria.geokrishi_farm_adbl.location

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import org.robolectric.RuntimeEnvironment
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.LocationSettingsStatusCodes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Without Google Play services (as here) the location comes from the platform's LocationManager. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FusedLocationLiveDataTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * Returns the live data together with the list its callback fills, so each test can assert a
     * value and an error count separately.
     */
    private fun observed(): Pair<FusedLocationLiveData, MutableList<Exception>> {
        val errors = mutableListOf<Exception>()
        val live = FusedLocationLiveData(app)
        live.observeForever { }
        live.setSettingsCallback(object : FusedLocationLiveData.SettingsCallback() {
            override fun onSettingResolution(resolveException: Exception) {
                errors += resolveException
            }
        })
        return live to errors
    }

    @Test
    fun givesTheDeviceLocationWhenPermittedAndOn() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val (live, errors) = observed()
        // A GPS location is delivered through the shadow manager, and idling the main looper lets
        // it reach the LiveData before the latitude is read.
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 27.7; longitude = 85.3 })
        ShadowLooper.idleMainLooper()
        assertEquals(27.7, live.value!!.latitude, 1e-9)
        assertEquals(0, errors.size)
    }

    @Test
    fun reportsSettingsThatCantBeFixedInTheAppWhenLocationIsOff() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // With both GPS and network off, the one reported error is an ApiException with
        // SETTINGS_CHANGE_UNAVAILABLE, and no location value is set.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        val (live, errors) = observed()
        assertEquals(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE, (errors.single() as ApiException).statusCode)
        assertNull(live.value)
    }
}
