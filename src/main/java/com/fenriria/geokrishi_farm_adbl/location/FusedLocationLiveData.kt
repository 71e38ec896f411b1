/*
 * Starts location updates when the first observer becomes active and stops them when the last one
 * leaves. The provider path is chosen once at construction. The fused path checks location
 * settings, seeds the value from the last known fix if none is set yet, then requests updates on
 * the main looper. The platform path uses enabled GPS and network providers, seeds the newest
 * last-known fix and listens to each. Settings errors from either path go through
 * reportSettingsError, which holds the error until a callback is set.
 */
package com.fenriria.geokrishi_farm_adbl.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.Priority

/**
 * The device's location while observed. Uses the fused provider of Google Play services and, on a
 * device without them, the platform's LocationManager. Needs a location permission already granted;
 * without one it stays silent. When location is off, the SettingsCallback gets the settings error
 * (an ApiException; SETTINGS_CHANGE_UNAVAILABLE when it can't be fixed in the app).
 */
class FusedLocationLiveData(context: Context) : LiveData<Location?>() {

    /**
     * Receives the settings error so the screen can ask the user to turn location on.
     */
    abstract class SettingsCallback {
        /**
         * Gets an ApiException: the fused settings check's failure, or one built here when no
         * platform provider is enabled.
         */
        abstract fun onSettingResolution(resolveException: Exception)
    }

    /**
     * The application context is kept so this LiveData never holds on to an activity.
     */
    private val context = context.applicationContext
    private var settingsCallback: SettingsCallback? = null
    /**
     * Only the latest error waiting for a callback is held. A newer error replaces an older one.
     */
    private var pendingSettingsError: Exception? = null

    /**
     * High accuracy, one update about every 10 s, and none faster than every 5 s.
     */
    private val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, INTERVAL_MS)
        .setMinUpdateIntervalMillis(FASTEST_INTERVAL_MS).build()
    /**
     * Decided once. If the availability check throws, the platform LocationManager path is used.
     */
    private val usePlayServices = try {
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this.context) == ConnectionResult.SUCCESS
    } catch (e: Exception) {
        false
    }
    private val fusedCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            value = result.lastLocation
        }
    }
    /**
     * Each fix from any enabled provider replaces the value, so GPS and network fixes may
     * alternate.
     */
    private val platformListener = LocationListener { value = it }

    /** A settings error found before the callback was set is handed to it now. */
    fun setSettingsCallback(callback: SettingsCallback) {
        settingsCallback = callback
        // The callback now set gets the error, and reportSettingsError clears the pending slot.
        pendingSettingsError?.let { reportSettingsError(it) }
    }

    @SuppressLint("MissingPermission")
    override fun onActive() {
        // Without a permission nothing starts. Permission granted later only takes effect on the
        // next activation, after the observers have all left and one returns.
        if (!hasLocationPermission()) return
        if (usePlayServices) {
            // Checked on every activation. A failure is reported, but updates are still requested
            // below.
            LocationServices.getSettingsClient(context)
                .checkLocationSettings(LocationSettingsRequest.Builder().addLocationRequest(request).build())
                .addOnFailureListener { reportSettingsError(it) }
            val client = LocationServices.getFusedLocationProviderClient(context)
            // The cached fix is used only if no value exists yet. It must not overwrite a fresher
            // update that arrived first or a value kept from an earlier activation.
            client.lastLocation.addOnSuccessListener { if (it != null && value == null) value = it }
            // The main looper is needed because value is set with setValue, which must run on the
            // main thread.
            client.requestLocationUpdates(request, fusedCallback, Looper.getMainLooper())
        } else {
            val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val providers = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
                .filter { manager.allProviders.contains(it) && manager.isProviderEnabled(it) }
            if (providers.isEmpty()) {
                // An ApiException is built here so the callback handles both paths the same way.
                reportSettingsError(ApiException(Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE)))
                // With no provider enabled, nothing is requested, so this activation never updates
                // the value.
                return
            }
            // The newest cached fix among the kept providers wins. For example, GPS at time 1000
            // and network at 2000 gives the network fix.
            providers.mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }?.let { value = it }
            // A minimum distance of 0 means a fix arrives each interval even when the device
            // hasn't moved.
            providers.forEach { manager.requestLocationUpdates(it, INTERVAL_MS, 0f, platformListener, Looper.getMainLooper()) }
        }
    }

    override fun onInactive() {
        // Removes what onActive registered, chosen by the same construction-time flag.
        if (usePlayServices) {
            LocationServices.getFusedLocationProviderClient(context).removeLocationUpdates(fusedCallback)
        } else {
            (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).removeUpdates(platformListener)
        }
    }

    private fun reportSettingsError(error: Exception) {
        val callback = settingsCallback
        // With no callback, the error is held. With one, any held error is cleared and this one is
        // delivered.
        pendingSettingsError = if (callback == null) error else null
        callback?.onSettingResolution(error)
    }

    /**
     * Either fine or coarse location is enough to start.
     */
    private fun hasLocationPermission() = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        .any { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    private companion object {
        /**
         * The update interval in ms. The same value is the platform providers' minimum time
         * between updates.
         */
        const val INTERVAL_MS = 10_000L
        const val FASTEST_INTERVAL_MS = 5_000L
    }
}
