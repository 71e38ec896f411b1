/*
 * Builds a WeatherActivityLogic for the injector from a WeatherActivity and a WeatherVM. get hands
 * the stored module and both providers to provideInstance, which resolves each provider, activity
 * first, and passes the two objects to the module's provideWeatherActivityLogic through
 * proxyProvideWeatherActivityLogic. Nothing is cached here, so every get call resolves both
 * providers and asks the module again.
 */
package com.fenriria.geokrishi_farm_adbl.features.weather.di;

import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.WeatherVM;
import com.fenriria.geokrishi_farm_adbl.features.weather.view.WeatherActivity;
import com.fenriria.geokrishi_farm_adbl.features.weather.view.WeatherActivityLogic;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeatherActivityModule_ProvideWeatherActivityLogicFactory implements
    Factory<WeatherActivityLogic> {
  private final WeatherActivityModule module;

  private final Provider<WeatherActivity> activityProvider;

  private final Provider<WeatherVM> weatherVMProvider;

  public WeatherActivityModule_ProvideWeatherActivityLogicFactory(WeatherActivityModule module,
      Provider<WeatherActivity> activityProvider, Provider<WeatherVM> weatherVMProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.weatherVMProvider = weatherVMProvider;
  }

  @Override
  public WeatherActivityLogic get() {
    return provideInstance(module, activityProvider, weatherVMProvider);
  }

  /**
   * Static, so a caller holding the module and providers can get an instance without a factory
   * object; each call resolves the providers anew.
   */
  public static WeatherActivityLogic provideInstance(WeatherActivityModule module,
      Provider<WeatherActivity> activityProvider, Provider<WeatherVM> weatherVMProvider) {
    return proxyProvideWeatherActivityLogic(module, activityProvider.get(), weatherVMProvider.get());
  }

  public static WeatherActivityModule_ProvideWeatherActivityLogicFactory create(
      WeatherActivityModule module, Provider<WeatherActivity> activityProvider,
      Provider<WeatherVM> weatherVMProvider) {
    return new WeatherActivityModule_ProvideWeatherActivityLogicFactory(module, activityProvider, weatherVMProvider);
  }

  public static WeatherActivityLogic proxyProvideWeatherActivityLogic(
      WeatherActivityModule instance, WeatherActivity activity, WeatherVM weatherVM) {
    // A null from the module is rejected with a NullPointerException carrying this message instead
    // of being injected.
    return Preconditions.checkNotNull(instance.provideWeatherActivityLogic(activity, weatherVM), "Cannot return null from a non-@Nullable @Provides method");
  }
}
