/*
 * Supplies a WeatherVMFactory by resolving the Application and a WeatherRepo and passing them to
 * the module's provideWeatherVMFactory. Its result type is the one that
 * WeatherActivityModule_ProvideWeatherVMFactory takes through its weatherViewModelFactoryProvider.
 * get goes through provideInstance and then proxyProvideWeatherVMFactory and keeps nothing between
 * calls.
 */
package com.fenriria.geokrishi_farm_adbl.features.weather.di;

import android.app.Application;

import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.WeatherVMFactory;
import com.fenriria.geokrishi_farm_adbl.repositories.WeatherRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeatherActivityModule_ProvideWeatherVMFactoryFactory implements
    Factory<WeatherVMFactory> {
  private final WeatherActivityModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<WeatherRepo> weatherRepoProvider;

  public WeatherActivityModule_ProvideWeatherVMFactoryFactory(WeatherActivityModule module,
      Provider<Application> applicationProvider, Provider<WeatherRepo> weatherRepoProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.weatherRepoProvider = weatherRepoProvider;
  }

  @Override
  public WeatherVMFactory get() {
    return provideInstance(module, applicationProvider, weatherRepoProvider);
  }

  public static WeatherVMFactory provideInstance(WeatherActivityModule module,
      Provider<Application> applicationProvider, Provider<WeatherRepo> weatherRepoProvider) {
    // The application is resolved before the repository, and both are fetched again on each call.
    return proxyProvideWeatherVMFactory(module, applicationProvider.get(), weatherRepoProvider.get());
  }

  public static WeatherActivityModule_ProvideWeatherVMFactoryFactory create(
      WeatherActivityModule module, Provider<Application> applicationProvider,
      Provider<WeatherRepo> weatherRepoProvider) {
    return new WeatherActivityModule_ProvideWeatherVMFactoryFactory(module, applicationProvider, weatherRepoProvider);
  }

  public static WeatherVMFactory proxyProvideWeatherVMFactory(WeatherActivityModule instance,
      Application application, WeatherRepo weatherRepo) {
    // A null factory from the module stops here with a NullPointerException.
    return Preconditions.checkNotNull(instance.provideWeatherVMFactory(application, weatherRepo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
