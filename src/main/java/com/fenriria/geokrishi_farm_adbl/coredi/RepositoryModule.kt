package com.fenriria.geokrishi_farm_adbl.coredi

import dagger.Module

/** The repositories that the view-model factories take. */
@Module
class RepositoryModule
