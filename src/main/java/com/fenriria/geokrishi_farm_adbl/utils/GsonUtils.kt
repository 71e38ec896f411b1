package com.fenriria.geokrishi_farm_adbl.utils

import com.google.gson.Gson

object GsonUtils {
    private val gson = Gson()

    /** JSON of the object, for logs; an object Gson can't walk (a File, an Intent) gives its toString(). */
    fun toString(obj: Any?): String = try {
        // Null prints as "null" on either path.
        gson.toJson(obj)
    } catch (e: Exception) {
        obj.toString()
    }
}
