/*
 * Supplies app-wide singletons built from the bound MainApplication: a Context, the Application
 * itself and a shared Executor.
 */
package com.fenriria.geokrishi_farm_adbl.coredi

import android.app.Application
import android.content.Context

import com.fenriria.geokrishi_farm_adbl.application.MainApplication

import dagger.Module
import dagger.Provides

import java.util.concurrent.Executor
import java.util.concurrent.Executors

import javax.inject.Singleton

@Module
class AppModule {

    @Provides
    @Singleton
    fun getExecutor(): Executor {
        // Two fixed worker threads are shared by every injection point; tasks beyond two wait in
        // the pool's queue.
        return Executors.newFixedThreadPool(2)
    }

    @Provides
    @Singleton
    fun provideContext(application: MainApplication): Context {
        return application.applicationContext
    }

    @Provides
    @Singleton
    fun provideApplication(application: MainApplication): Application {
        return application
    }

}
