package com.fenriria.geokrishi_farm_adbl.utils

import com.galaxie.nepalicalendar.utils.NepaliCalendar
import org.junit.Assert.assertEquals
import org.junit.Test

/** The Nepali (Bikram Sambat) dates that the diary, livestock and crop forms show. */
class DateUtilsTest {

    private fun nepali(english: String) = DateUtils.getFormattedNepaliDateFromEnglishDate(NepaliCalendar(), english)

    @Test
    fun englishDatesShowAsNepaliAcrossMonthAndYearEnds() {
        assertEquals("२००० बैशाख १", nepali("1943-04-14"))
        assertEquals("२०८० बैशाख १", nepali("2023-04-14"))
        assertEquals("२०८० जेठ ३२", nepali("2023-06-15"))
        assertEquals("२०८० असार १", nepali("2023-06-16"))
        assertEquals("२०८० चैत ३०", nepali("2024-04-12"))
        assertEquals("२०८१ बैशाख १", nepali("2024-04-13"))
    }

    @Test
    fun nepaliDateSplitsForThePickerWithZeroBasedMonth() {
        val model = DateUtils.splitNepaliDateForHornet("2080-12-30")
        assertEquals(listOf(2080, 11, 30), listOf(model.year, model.month, model.day))
    }
}
