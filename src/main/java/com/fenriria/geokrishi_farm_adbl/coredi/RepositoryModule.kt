package com.fenriria.geokrishi_farm_adbl.coredi

import android.app.Application

import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository
import com.fenriria.geokrishi_farm_adbl.retrofit.RetrofitService

import dagger.Module
import dagger.Provides

/** The repositories that the view-model factories take. */
@Module
class RepositoryModule {

    @Provides
    fun provideGeoDashBoardRepository(application: Application, retrofitService: RetrofitService): GeoDashBoardRepository {
        return GeoDashBoardRepository(application, retrofitService)
    }
}
