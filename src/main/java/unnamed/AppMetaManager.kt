/*
 * Exposes PreferenceStore operations for AppMetaData under the name "app_meta". getInstance builds
 * a new manager on every call rather than caching one.
 */
package unnamed

import android.content.Context

import com.fenriria.geokrishi_farm_adbl.sharedpreferences.PreferenceStore
import com.fenriria.geokrishi_farm_adbl.sharedpreferences.appmeta.AppMetaData

/** The app's settings and flags (AppMetaData), kept in SharedPreferences. */
class AppMetaManager private constructor(context: Context) :
    PreferenceStore<AppMetaData>(context, "app_meta", AppMetaData::class.java) {

    companion object {
        fun getInstance(context: Context): AppMetaManager = AppMetaManager(context)
    }
}
