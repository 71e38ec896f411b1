package com.fenriria.geokrishi_farm_adbl.broadcastreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent

import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.utils.GsonUtils

class BroadCastReceiverLiveData(var context: Context, var filterName: String) : LiveData<LDResponse<String>>(), LifecycleObserver {
    companion object {
        val FILTER_NOTIFICATION = "FILTER_NOTIFICATION"
        val FILTER_OTHER = "FILTER_OTHER"
    }

    /**
     * Posts the intent, as JSON, to observers as a success response.
     */
    var appNotificationBroadcastReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                postValue(LDResponse.success(GsonUtils.toString(intent)))
            }
        }

    override fun onInactive() {
        super.onInactive()
    }

    /**
     * Runs once this object is added as an observer of a lifecycle; it must pair with the
     * ON_CREATE registration, otherwise unregistering throws.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onstart() {
        context.unregisterReceiver(appNotificationBroadcastReceiver)
    }


    override fun onActive() {
        super.onActive()
    }

    /**
     * Registers for the single action given by filterName, such as FILTER_NOTIFICATION or
     * FILTER_OTHER. The receiver is not exported: only this app's own broadcasts reach it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(appNotificationBroadcastReceiver, IntentFilter(filterName), Context.RECEIVER_NOT_EXPORTED)
        } else {
            // Before Android 13 a receiver is kept to this app by a permission that only it holds.
            context.registerReceiver(appNotificationBroadcastReceiver, IntentFilter(filterName), context.packageName + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null)
        }
    }
}
