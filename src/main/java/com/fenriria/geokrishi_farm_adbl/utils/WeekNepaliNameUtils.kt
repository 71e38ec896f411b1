package com.fenriria.geokrishi_farm_adbl.utils

import android.content.Context
import com.fenriria.geokrishi_farm_adbl.R

object WeekNepaliNameUtils {
    /**
     * Keys are three lowercase letters, so any text starting with "sun", in any case, maps to
     * Sunday.
     */
    private val days = mapOf(
        "sun" to R.string.sunday, "mon" to R.string.monday, "tue" to R.string.tuesday, "wed" to R.string.wednesday,
        "thu" to R.string.thursday, "fri" to R.string.friday, "sat" to R.string.saturday
    )

    /** The Nepali name of an English weekday, short ("Sun") or full ("Sunday"); other text as it is. */
    fun getNepaliWeekName(day: String, context: Context): String =
        days[day.trim().take(3).lowercase()]?.let { context.getString(it) } ?: day
}
