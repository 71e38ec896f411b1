/*
 * Builds the repositories the view-model factories take: four of them get a RetrofitService along
 * with the Application, and AppNotificationRepo gets only the Application. None of these provides
 * is scoped, so each injection point gets a new repository.
 */
package com.fenriria.geokrishi_farm_adbl.coredi

import android.app.Application

import com.fenriria.geokrishi_farm_adbl.repositories.AppNotificationRepo
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository
import com.fenriria.geokrishi_farm_adbl.repositories.GeoProfileRepository
import com.fenriria.geokrishi_farm_adbl.repositories.SamuhikRepo
import com.fenriria.geokrishi_farm_adbl.repositories.WeatherRepo
import com.fenriria.geokrishi_farm_adbl.retrofit.RetrofitService

import dagger.Module
import dagger.Provides

import javax.inject.Named

import okhttp3.OkHttpClient

import retrofit2.converter.gson.GsonConverterFactory

/** The repositories that the view-model factories take. */
@Module
class RepositoryModule {

    @Provides
    fun provideWeatherRepo(application: Application, retrofitService: RetrofitService): WeatherRepo {
        return WeatherRepo(application, retrofitService)
    }

    @Provides
    fun provideAppNotificationRepo(application: Application): AppNotificationRepo {
        return AppNotificationRepo(application)
    }

    @Provides
    fun provideGeoProfileRepository(application: Application, retrofitService: RetrofitService): GeoProfileRepository {
        return GeoProfileRepository(application, retrofitService)
    }

    /** Through the Samuhik client, which sends only the Authorization header. */
    @Provides
    fun provideSamuhikRepo(
        application: Application,
        @Named("SamuhikOkHttpClient") okHttpClient: OkHttpClient,
        gSonConverterFactory: GsonConverterFactory
    ): SamuhikRepo {
        // A Retrofit and its RetrofitService are built anew from the named client on each
        // provision, instead of using the shared RetrofitService that the other repositories take.
        val retrofit = NetworkModule.getInstance().provideRetrofit(okHttpClient, gSonConverterFactory)
        return SamuhikRepo(application, retrofit.create(RetrofitService::class.java))
    }

    @Provides
    fun provideGeoDashBoardRepository(application: Application, retrofitService: RetrofitService): GeoDashBoardRepository {
        return GeoDashBoardRepository(application, retrofitService)
    }
}
