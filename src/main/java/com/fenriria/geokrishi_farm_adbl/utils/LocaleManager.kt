/*
 * Builds a Context whose resources resolve in Nepali (ne-NP) and also makes that locale the
 * process default.
 */
package com.fenriria.geokrishi_farm_adbl.utils

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

object LocaleManager {
    private const val NEPALI_LANGUAGE = "ne"
    private const val NEPALI_LANGUAGE_COUNTRY_CODE = "NP"

    fun getNepaliLocale(context: Context): Context {
        val locale: Locale = nepaliLocale
        // setDefault changes the default locale for the whole process, not only for the returned
        // Context.
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }

    private val nepaliLocale = Locale(NEPALI_LANGUAGE, NEPALI_LANGUAGE_COUNTRY_CODE)
}
