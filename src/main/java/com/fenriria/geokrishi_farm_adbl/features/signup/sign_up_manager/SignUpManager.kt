/*
 * Persists the sign-up data through PreferenceStore under the preference name "sign_up", typed to
 * SignUpMetaData.
 */
package com.fenriria.geokrishi_farm_adbl.features.signup.sign_up_manager

import android.content.Context

import com.fenriria.geokrishi_farm_adbl.sharedpreferences.PreferenceStore

/** The sign-up steps' data (SignUpMetaData), kept in SharedPreferences. */
class SignUpManager private constructor(context: Context) :
    PreferenceStore<SignUpMetaData>(context, "sign_up", SignUpMetaData::class.java) {

    companion object {
        /**
         * Returns a new manager on every call; none is cached.
         */
        fun getInstance(context: Context): SignUpManager = SignUpManager(context)
    }
}
