package com.fenriria.geokrishi_farm_adbl.coredi

import dagger.Module

/**
 * The injectors of the activities and fragments that call AndroidInjection / AndroidSupportInjection,
 * each with its feature module.
 */
@Module
abstract class BuildersModule
