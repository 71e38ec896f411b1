/*
 * Supplies a WeatherVM to the injector by resolving a WeatherActivity and a WeatherVMFactory and
 * handing both to the module's provideWeatherVM. The path runs from get to provideInstance, which
 * calls each provider's get in that order, and then to proxyProvideWeatherVM, which calls the
 * module. No result is kept, so whether repeated get calls yield the same view model depends on
 * the module and on the providers passed to create or the constructor.
 */
package com.fenriria.geokrishi_farm_adbl.features.weather.di;

import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.WeatherVM;
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.WeatherVMFactory;
import com.fenriria.geokrishi_farm_adbl.features.weather.view.WeatherActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeatherActivityModule_ProvideWeatherVMFactory implements Factory<WeatherVM> {
  private final WeatherActivityModule module;

  private final Provider<WeatherActivity> activityProvider;

  /**
   * Yields the factory object the module uses to build the view model; it is resolved again on
   * every get.
   */
  private final Provider<WeatherVMFactory> weatherViewModelFactoryProvider;

  public WeatherActivityModule_ProvideWeatherVMFactory(WeatherActivityModule module,
      Provider<WeatherActivity> activityProvider,
      Provider<WeatherVMFactory> weatherViewModelFactoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.weatherViewModelFactoryProvider = weatherViewModelFactoryProvider;
  }

  @Override
  public WeatherVM get() {
    return provideInstance(module, activityProvider, weatherViewModelFactoryProvider);
  }

  public static WeatherVM provideInstance(WeatherActivityModule module,
      Provider<WeatherActivity> activityProvider,
      Provider<WeatherVMFactory> weatherViewModelFactoryProvider) {
    return proxyProvideWeatherVM(module, activityProvider.get(), weatherViewModelFactoryProvider.get());
  }

  public static WeatherActivityModule_ProvideWeatherVMFactory create(WeatherActivityModule module,
      Provider<WeatherActivity> activityProvider,
      Provider<WeatherVMFactory> weatherViewModelFactoryProvider) {
    return new WeatherActivityModule_ProvideWeatherVMFactory(module, activityProvider, weatherViewModelFactoryProvider);
  }

  public static WeatherVM proxyProvideWeatherVM(WeatherActivityModule instance,
      WeatherActivity activity, WeatherVMFactory weatherViewModelFactory) {
    // Throws NullPointerException with this message if the module returns null, so injection fails
    // at once.
    return Preconditions.checkNotNull(instance.provideWeatherVM(activity, weatherViewModelFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
