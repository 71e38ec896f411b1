package com.hornet.dateconverter

import org.junit.Assert.assertEquals
import org.junit.Test

class DateConverterTest {
    private val converter = DateConverter()

    private fun ad(y: Int, m: Int, d: Int) = converter.getEnglishDate(y, m, d).let { listOf(it.year, it.month + 1, it.day) }
    private fun bs(y: Int, m: Int, d: Int) = converter.getNepaliDate(y, m, d).let { listOf(it.year, it.month + 1, it.day) }

    @Test
    fun convertsKnownDatesBothWays() {
        assertEquals(listOf(1943, 4, 14), ad(2000, 1, 1))
        assertEquals(listOf(2023, 4, 14), ad(2080, 1, 1))
        assertEquals(listOf(2080, 1, 1), bs(2023, 4, 14))
        assertEquals(listOf(2081, 1, 1), bs(2024, 4, 13))
        assertEquals(listOf(2000, 1, 1), bs(1943, 4, 14))
    }

    @Test
    fun crossesMonthAndYearEnds() {
        assertEquals(32, converter.noOfDaysInMonth(2080, 2))
        assertEquals(listOf(2023, 6, 15), ad(2080, 2, 32))
        assertEquals(listOf(2080, 3, 1), bs(2023, 6, 16))
        assertEquals(listOf(2024, 4, 12), ad(2080, 12, 30))
        assertEquals(listOf(2080, 12, 30), bs(2024, 4, 12))
    }

    @Test(expected = IllegalArgumentException::class)
    fun rejectsDayPastMonthEnd() {
        converter.getEnglishDate(2080, 2, 33)
    }
}
