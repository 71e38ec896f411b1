package com.fenriria.geokrishi_farm_adbl.broadcastreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent

import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.utils.GsonUtils

class BroadCastReceiverLiveData(var context: Context, var filterName: String) : LiveData<LDResponse<String>>() {
    companion object {
        val FILTER_NOTIFICATION = "FILTER_NOTIFICATION"
        val FILTER_OTHER = "FILTER_OTHER"
    }

    /**
     * Wraps the intent as a success response, but the result is never posted, so observers of this
     * LiveData receive no value.
     */
    var appNotificationBroadcastReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                LDResponse.success(GsonUtils.toString(intent))
            }
        }

    override fun onInactive() {
        super.onInactive()
    }

    /**
     * Only runs if this object is added as an observer of a lifecycle; it must pair with the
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
     * FILTER_OTHER.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        context.registerReceiver(appNotificationBroadcastReceiver, IntentFilter(filterName))
    }
}
