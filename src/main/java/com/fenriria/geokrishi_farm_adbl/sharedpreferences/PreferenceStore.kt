package com.fenriria.geokrishi_farm_adbl.sharedpreferences

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson

/** Keeps one object of a type as JSON under one key of the app's SharedPreferences file. */
open class PreferenceStore<T>(context: Context, private val key: String, private val type: Class<T>) {

    /**
     * Uses applicationContext, so holding on to a store does not hold on to an activity.
     */
    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    /**
     * Returns null when nothing has been persisted under this key.
     */
    fun findOne(): T? = preferences.getString(key, null)?.let { Gson().fromJson(it, type) }

    fun persist(value: T) {
        preferences.edit().putString(key, Gson().toJson(value)).apply()
    }

    /**
     * Removes only this key. Other stores sharing FILE keep their values.
     */
    fun deleteAll() {
        preferences.edit().remove(key).apply()
    }

    companion object {
        const val FILE = "geokrishi_farm"
    }
}
