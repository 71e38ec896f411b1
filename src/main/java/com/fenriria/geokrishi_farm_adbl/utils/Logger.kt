/*
 * Both functions pass the message unchanged to Timber's verbose level.
 */
package com.fenriria.geokrishi_farm_adbl.utils

import timber.log.Timber

object Logger {
    fun v(message: String?) {
        Timber.v(message)
    }

    fun verbose(message: String?) {
        Timber.v(message)
    }
}
