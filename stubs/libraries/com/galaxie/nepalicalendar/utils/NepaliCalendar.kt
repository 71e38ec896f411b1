// Stand-in for com.galaxie.nepalicalendar.utils.NepaliCalendar (Nepali calendar library): converts a
// Gregorian date string to Bikram Sambat through the one converter, com.hornet.dateconverter.DateConverter.
package com.galaxie.nepalicalendar.utils

import com.hornet.dateconverter.DateConverter
import java.util.Locale

class NepaliCalendar {

    /** Both dates as year, month and day joined by the caller's splitter, month and day two digits. */
    class ConvertedDate(val displayNepaliDate: String?, val displayEnglishDate: String?)

    /** date is year, month and day joined by splitter; null when it is no date or lies outside BS 2000-2090. */
    fun convertEnglishToNepali(date: String, splitter: String): ConvertedDate? {
        val parts = date.trim().split(splitter).map { it.trim().toIntOrNull() ?: return null }
        if (parts.size != 3) return null
        val (y, m, d) = parts
        return try {
            val bs = DateConverter().getNepaliDate(y, m, d)
            ConvertedDate(join(bs.year, bs.month + 1, bs.day, splitter), join(y, m, d, splitter))
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    companion object {
        internal fun join(year: Int, month: Int, day: Int, splitter: String) =
            String.format(Locale.ENGLISH, "%d%s%02d%s%02d", year, splitter, month, splitter, day)
    }
}
