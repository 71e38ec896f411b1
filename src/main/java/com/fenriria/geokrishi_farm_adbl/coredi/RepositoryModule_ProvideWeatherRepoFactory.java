/*
 * Supplies WeatherRepo instances to the dependency graph by delegating to
 * RepositoryModule.provideWeatherRepo. get() goes through provideInstance, which pulls the
 * Application and the RetrofitService from their providers and hands them to
 * proxyProvideWeatherRepo, the one place that calls the module. Nothing is cached here, so every
 * get() returns whatever a fresh call to the module method produces.
 */
package com.fenriria.geokrishi_farm_adbl.coredi;

import android.app.Application;

import com.fenriria.geokrishi_farm_adbl.repositories.WeatherRepo;
import com.fenriria.geokrishi_farm_adbl.retrofit.RetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideWeatherRepoFactory implements Factory<WeatherRepo> {
  private final RepositoryModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<RetrofitService> retrofitServiceProvider;

  public RepositoryModule_ProvideWeatherRepoFactory(RepositoryModule module,
      Provider<Application> applicationProvider,
      Provider<RetrofitService> retrofitServiceProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.retrofitServiceProvider = retrofitServiceProvider;
  }

  @Override
  public WeatherRepo get() {
    return provideInstance(module, applicationProvider, retrofitServiceProvider);
  }

  public static WeatherRepo provideInstance(RepositoryModule module,
      Provider<Application> applicationProvider,
      Provider<RetrofitService> retrofitServiceProvider) {
    // The Application provider is resolved before the RetrofitService provider, and both are
    // fetched again on every call.
    return proxyProvideWeatherRepo(module, applicationProvider.get(), retrofitServiceProvider.get());
  }

  public static RepositoryModule_ProvideWeatherRepoFactory create(RepositoryModule module,
      Provider<Application> applicationProvider,
      Provider<RetrofitService> retrofitServiceProvider) {
    return new RepositoryModule_ProvideWeatherRepoFactory(module, applicationProvider, retrofitServiceProvider);
  }

  public static WeatherRepo proxyProvideWeatherRepo(RepositoryModule instance, Application application,
      RetrofitService retrofitService) {
    // A null from the module method is turned into a NullPointerException carrying this message
    // instead of being passed on.
    return Preconditions.checkNotNull(instance.provideWeatherRepo(application, retrofitService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
