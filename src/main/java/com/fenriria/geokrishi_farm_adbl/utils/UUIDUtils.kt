/*
 * Returns a fresh random UUID as its 36-character hyphenated text.
 */
package com.fenriria.geokrishi_farm_adbl.utils

import java.util.UUID

object UUIDUtils {
    fun generate(): String = UUID.randomUUID().toString()
}
