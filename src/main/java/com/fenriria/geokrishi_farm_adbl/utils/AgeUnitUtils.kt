package com.fenriria.geokrishi_farm_adbl.utils

import android.content.Context
import com.fenriria.geokrishi_farm_adbl.R

/**
 * Matching ignores case and surrounding spaces, so " Year " works; the fallback keeps the
 * untrimmed text.
 */
object AgeUnitUtils {

    /** The Nepali word for a stored age unit ("year", "month", "day"); any other text as it is. */
    fun getNepaliUnit(context: Context, unit: String): String = when (unit.trim().lowercase()) {
        "year" -> context.getString(R.string.year)
        "month" -> context.getString(R.string.month)
        "day" -> context.getString(R.string.day)
        else -> unit
    }
}
