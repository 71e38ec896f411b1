// Stand-in for com.hornet.dateconverter's DateConverter (Nepali date converter library): the one
// Bikram Sambat <-> Gregorian converter of this build, over BS 2000-2090 (AD 1943-04-14 to 2034-04-13).
// The galaxie NepaliCalendar stand-in and both date pickers delegate here.
package com.hornet.dateconverter

class DateConverter {

    /** BS year, month (1-12) and day to the Gregorian date; the Model's month is 0-based. */
    fun getEnglishDate(year: Int, month: Int, day: Int): Model {
        require(day in 1..noOfDaysInMonth(year, month)) { "No BS date $year-$month-$day" }
        var epochDay = YEAR_START[year - START_YEAR]
        for (m in 1 until month) epochDay += noOfDaysInMonth(year, m)
        val (y, m, d) = civil(epochDay + day - 1)
        return Model(y, m - 1, d)
    }

    /** Gregorian year, month (1-12) and day to the BS date; the Model's month is 0-based. */
    fun getNepaliDate(year: Int, month: Int, day: Int): Model {
        val epochDay = epochDay(year, month, day)
        require(civil(epochDay).contentEquals(intArrayOf(year, month, day))) { "No AD date $year-$month-$day" }
        val i = YEAR_START.indexOfLast { it <= epochDay }
        require(i in 0 until YEARS && epochDay < YEAR_START[YEARS]) { "AD $year-$month-$day is outside BS $START_YEAR-$END_YEAR" }
        var left = epochDay - YEAR_START[i]
        var m = 1
        while (left >= noOfDaysInMonth(START_YEAR + i, m)) left -= noOfDaysInMonth(START_YEAR + i, m++)
        return Model(START_YEAR + i, m - 1, left.toInt() + 1)
    }

    /** Days in BS month (1-12) of a BS year. */
    fun noOfDaysInMonth(year: Int, month: Int): Int {
        require(year in START_YEAR..END_YEAR && month in 1..12) { "BS $year-$month is outside the table" }
        return 29 + (MONTHS[(year - START_YEAR) * 12 + month - 1] - '0')
    }

    companion object {
        const val START_YEAR = 2000
        const val END_YEAR = 2090
        private const val YEARS = END_YEAR - START_YEAR + 1

        // Month lengths less 29, twelve digits a BS year from 2000. Computed with the Surya Siddhanta
        // sun (sidereal year 1577917828/4320000 days, apogee 77.29 deg, epicycle 14 deg to 13 deg 40'):
        // a month starts on the day of its sankranti in Kathmandu apparent time; Shrawan's, when before
        // 05:30, the day before; Magh's, when after 16:42, the day after.
        private const val MONTHS =
            "132321110102223222101011223321101011232321110012132321110102223222101011223321101011232321110012" +
            "222322011002223222101011223321101011232321110012222322011011223222101011223321101011232321110012" +
            "222322011011223222101011232321101011232321110102222322101011223222101011232321110011232321110102" +
            "222322101011223222101011232321110012132321110102223222101011223231101011232321110012132321110102" +
            "223222101011223321101011232321110012222322011002223222101011223321101011232321110012222322011011" +
            "223222101011223321101011232321110012222322011011223222101011232321101011232321110012222322101011" +
            "223222101011232321110011232321110102222322101011223222101011232321110011232321110102223222101011" +
            "223231101011232321110012132321110102223222101011223321101011232321110012132322010102223222101011" +
            "223321101011232321110012222322011002223222101011223321101011232321110012222322011011223222101011" +
            "232321101011232321110012222322101011223222101011232321110011232321110102222322101011223222101011" +
            "232321110011232321110102223222101011223222101011232321110012132321110102223222101011223321101011" +
            "232321110012132321110102223222101011"

        /** Epoch day (days since AD 1970-01-01) of each BS new year, BS 2000-01-01 being AD 1943-04-14. */
        private val YEAR_START = LongArray(YEARS + 1).also {
            it[0] = epochDay(1943, 4, 14)
            for (i in 0 until YEARS) it[i + 1] = it[i] + (0 until 12).sumOf { m -> 29 + (MONTHS[i * 12 + m] - '0') }
        }

        internal fun epochDay(y: Int, m: Int, d: Int): Long {
            val yy = (if (m <= 2) y - 1 else y).toLong()
            val era = Math.floorDiv(yy, 400L)
            val yoe = yy - era * 400
            val doy = (153 * (if (m > 2) m - 3 else m + 9) + 2) / 5 + d - 1
            return era * 146097 + yoe * 365 + yoe / 4 - yoe / 100 + doy - 719468
        }

        internal fun civil(epochDay: Long): IntArray {
            val z = epochDay + 719468
            val era = Math.floorDiv(z, 146097L)
            val doe = z - era * 146097
            val yoe = (doe - doe / 1460 + doe / 36524 - doe / 146096) / 365
            val doy = doe - (365 * yoe + yoe / 4 - yoe / 100)
            val mp = (5 * doy + 2) / 153
            val m = (if (mp < 10) mp + 3 else mp - 9).toInt()
            return intArrayOf((yoe + era * 400 + (if (m <= 2) 1 else 0)).toInt(), m, (doy - (153 * mp + 2) / 5 + 1).toInt())
        }
    }
}
