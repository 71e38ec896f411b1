package com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel

import org.junit.Assert.assertEquals
import org.junit.Test

class CommonVMTest {

    /** The app-version dialog shows only for a newer version, compared number by number. */
    @Test
    fun aVersionIsNewerByItsFirstDifferingNumber() {
        // Numbers compare as integers: 1.10 beats 1.9, 1.0 equals 1.0.0, and a null version is
        // never newer.
        val newer = listOf("1.0.9" to "1.0", "1.10" to "1.9", "2" to "1.9.9", "1.0" to "1.0.0", "0.9.12" to "1.0", null to "1.0")
            .map { (version, app) -> CommonVM.isNewer(version, app) }
        assertEquals(listOf(true, true, true, false, false, false), newer)
    }
}
