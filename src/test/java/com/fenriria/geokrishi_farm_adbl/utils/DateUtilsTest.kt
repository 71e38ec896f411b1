package com.fenriria.geokrishi_farm_adbl.utils

import org.junit.Assert.assertEquals
import org.junit.Test

/** The saved Nepali date that the diary and business-plan pickers open on. */
class DateUtilsTest {

    @Test
    fun nepaliDateSplitsForThePickerWithZeroBasedMonth() {
        // Month 12 becomes 11 because the picker counts months from zero; the year and day stay as
        // written.
        val model = DateUtils.splitNepaliDateForHornet("2080-12-30")
        assertEquals(listOf(2080, 11, 30), listOf(model.year, model.month, model.day))
    }
}
