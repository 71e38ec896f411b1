package com.fenriria.geokrishi_farm_adbl.coredi

import javax.inject.Scope

/** One instance per injected fragment's subcomponent. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerFragment
