/*
 * Reports whether the device has a network that declares internet capability. It uses
 * NetworkCapabilities from API 23 and the deprecated NetworkInfo below that.
 */
package com.fenriria.geokrishi_farm_adbl.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

object NetworkUtils {

    /** Whether the active network, if any, is connected and can reach the internet. */
    fun hasInternetConnection(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A null active network or a null capabilities object returns false rather than
            // throwing.
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork ?: return false) ?: return false
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }
}
