/*
 * Keeps the Session as JSON under the key "session"; each getInstance call builds a new manager
 * over the same stored preferences.
 */
package com.fenriria.geokrishi_farm_adbl.sharedpreferences

import android.content.Context

/** The signed-in session, kept in SharedPreferences. */
class SessionManager private constructor(context: Context) :
    PreferenceStore<Session>(context, "session", Session::class.java) {

    companion object {
        fun getInstance(context: Context): SessionManager? = SessionManager(context)
    }
}
