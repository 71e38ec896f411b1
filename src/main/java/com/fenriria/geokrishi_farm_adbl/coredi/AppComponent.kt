/*
 * Declares the single app-wide Dagger graph built from the five listed modules. The builder takes
 * the MainApplication instance as a binding, which AppModule turns into a Context and an
 * Application, and inject fills MainApplication's @Inject fields.
 */
package com.fenriria.geokrishi_farm_adbl.coredi

import com.fenriria.geokrishi_farm_adbl.application.MainApplication

import dagger.BindsInstance
import dagger.Component
import dagger.android.support.AndroidSupportInjectionModule

import javax.inject.Singleton

@Singleton
@Component(
    modules = [AndroidSupportInjectionModule::class, AppModule::class,
        NetworkModule::class, RepositoryModule::class, BuildersModule::class]
)
interface AppComponent {

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun application(mainApplication: MainApplication): Builder

        fun build(): AppComponent
    }

    fun inject(mainApplication: MainApplication)

}
