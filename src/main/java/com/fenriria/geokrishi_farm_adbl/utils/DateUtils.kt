package com.fenriria.geokrishi_farm_adbl.utils

import com.galaxie.nepalicalendar.utils.NepaliCalendar
import com.hornet.dateconverter.Model
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Dates as the app stores them: "yyyy-MM-dd", English (AD) or Nepali (BS). */
object DateUtils {
    private const val PATTERN = "yyyy-MM-dd"
    private val nepaliMonths = arrayOf(
        "बैशाख", "जेठ", "असार", "साउन", "भदौ", "असोज", "कात्तिक", "मंसिर", "पुस", "माघ", "फागुन", "चैत"
    )

    /**
     * Builds a new formatter on each call because SimpleDateFormat is not thread-safe; without a
     * zone, the device's zone is used.
     */
    private fun format(zone: TimeZone? = null) =
        SimpleDateFormat(PATTERN, Locale.ENGLISH).apply { if (zone != null) timeZone = zone }

    /** Today's English date. */
    fun currentDate(): String = format().format(Date())

    /** Today's English date as it is in Nepal. */
    fun currentNepaliDateFormat(): String = format(TimeZone.getTimeZone("Asia/Kathmandu")).format(Date())

    fun getFormattedDate(): String? = currentDate()

    /**
     * Pads month and day but not year: 2080, 1, 5 gives "2080-01-05".
     */
    fun formatToDoubleDigitOfMonthAndDay(year: Int, month: Int, day: Int): String =
        String.format(Locale.ENGLISH, "%d-%02d-%02d", year, month, day)

    /** Midnight (UTC) of a date, in milliseconds; null when it is no date. */
    fun changeDateToMilliSecond(date: String): Long? = try {
        // Strict parsing makes "2023-02-30" null instead of rolling it into March, and UTC keeps
        // dates exactly whole days apart.
        format(TimeZone.getTimeZone("UTC")).apply { isLenient = false }.parse(date.trim())?.time
    } catch (e: ParseException) {
        null
    }

    /** first less second in milliseconds; 0 when either is no date. */
    fun subtractDate(first: String, second: String): Long {
        val a = changeDateToMilliSecond(first) ?: return 0
        val b = changeDateToMilliSecond(second) ?: return 0
        // A one-day gap, "2023-04-14" less "2023-04-13", is 86400000.
        return a - b
    }

    /** "2023-04-14" as "14 Apr 2023"; other text as it is. */
    fun dateFormatEnglish(date: String): String {
        val millis = changeDateToMilliSecond(date) ?: return date
        return SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date(millis))
    }

    /** A Nepali date "2080-01-05" in Devanagari with the month's name, "२०८० बैशाख ५"; other text as it is. */
    fun changeToNepaliFormatDate(date: String): String {
        val (year, month, day) = split(date) ?: return date
        // Guards the month-name array; the day is not range-checked.
        if (month !in 1..12) return date
        return "${devanagari(year)} ${nepaliMonths[month - 1]} ${devanagari(day)}"
    }

    /** A Nepali date "2080-01-05" as the hornet picker takes it: year, 0-based month, day. */
    fun splitNepaliDateForHornet(date: String): Model {
        // Takes a 1-based month and returns a 0-based one: "2080-01-05" gives Model(2080, 0, 5).
        // Text that is not a date throws.
        val (year, month, day) = split(date) ?: throw IllegalArgumentException("Not a date: $date")
        return Model(year, month - 1, day)
    }

    /** An English date in the Nepali form of changeToNepaliFormatDate; null outside the calendar. */
    fun getFormattedNepaliDateFromEnglishDate(nepaliCalendar: NepaliCalendar, englishDate: String): String? =
        nepaliCalendar.convertEnglishToNepali(englishDate, "-")?.displayNepaliDate?.let { changeToNepaliFormatDate(it) }

    private fun split(date: String): List<Int>? =
        date.trim().split("-").mapNotNull { it.trim().toIntOrNull() }.takeIf { it.size == 3 }

    /**
     * Each ASCII digit becomes the Devanagari digit of the same value, so 2080 gives २०८०; other
     * characters stay.
     */
    private fun devanagari(n: Int) = n.toString().map { if (it in '0'..'9') '०' + (it - '0') else it }.joinToString("")
}
