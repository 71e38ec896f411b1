package com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.coredi.NetworkModule
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.AppVersion
import com.fenriria.geokrishi_farm_adbl.repositories.sendInto

/** What any screen may ask: the latest app version. */
class CommonVM(application: Application) : AndroidViewModel(application) {

    /**
     * The service is fetched once per view model and shared by its calls.
     */
    private val retrofitService = NetworkModule.getInstance().provideAPIService(application)

    /** Succeeds with the server's latest version only when it is newer than this app; otherwise ends without data. */
    fun getAppVersion(): LiveData<LDResponse<AppVersion>> {
        val liveData = MutableLiveData<LDResponse<AppVersion>>()
        val context = getApplication<Application>()
        // Besides what sendInto does, the block sets success only for a newer version; an equal or
        // older one leaves no success value.
        sendInto(context, retrofitService.getAppVersion(), liveData) {
            if (isNewer(it.version, context.getString(R.string.app_version))) liveData.value = LDResponse.success(it)
        }
        return liveData
    }

    companion object {
        /** Compares dotted version numbers part by part, a missing part as 0: "1.0.9" is newer than "1.0". */
        fun isNewer(version: String?, than: String): Boolean {
            // A null version reads as "", i.e. [0]; parts that are not numbers count as 0, so
            // "1.x" equals "1.0".
            val a = version.orEmpty().split('.').map { it.trim().toIntOrNull() ?: 0 }
            val b = than.split('.').map { it.trim().toIntOrNull() ?: 0 }
            for (i in 0 until maxOf(a.size, b.size)) {
                // Parts compare as numbers, not text: "1.10" is newer than "1.9" because 10 - 9 >
                // 0. The first unequal part decides; all equal gives false.
                val difference = a.getOrElse(i) { 0 } - b.getOrElse(i) { 0 }
                if (difference != 0) return difference > 0
            }
            return false
        }
    }
}
