package com.fenriria.geokrishi_farm_adbl.coredi

import dagger.Module

/**
 * The injectors of the activities and fragments that call AndroidInjection / AndroidSupportInjection,
 * each with its feature module.
 */
@Module(
    includes = [
        // Area D, livestock: the first commit's injector modules of LSActivityDetailActivity and LSPhaseActivityFragment
        BuildersModule_BindLSActivityDetailActivityModule::class,
        BuildersModule_BindLSPhaseActivityFragmentModule::class
    ]
)
abstract class BuildersModule
