/*
 * Supplies the AppNotificationVMFactory that
 * DefaultNotificationActivityModule_ProvideAppNotificationVMFactory takes in, built by
 * DefaultNotificationActivityModule from the Application and an AppNotificationRepo. It follows
 * the same chain from get through provideInstance to the proxy method. The providers are resolved
 * on each get(), the application first and then the repository, and the module's result is checked
 * for null.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.others_notification.di;

import android.app.Application;

import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.AppNotificationVMFactory;
import com.fenriria.geokrishi_farm_adbl.repositories.AppNotificationRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DefaultNotificationActivityModule_ProvideAppNotificationVMFactoryFactory implements Factory<AppNotificationVMFactory> {
  private final DefaultNotificationActivityModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<AppNotificationRepo> appNotificationRepoProvider;

  public DefaultNotificationActivityModule_ProvideAppNotificationVMFactoryFactory(
      DefaultNotificationActivityModule module, Provider<Application> applicationProvider,
      Provider<AppNotificationRepo> appNotificationRepoProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.appNotificationRepoProvider = appNotificationRepoProvider;
  }

  @Override
  public AppNotificationVMFactory get() {
    return provideInstance(module, applicationProvider, appNotificationRepoProvider);
  }

  /**
   * It is static so a caller holding providers can build the value without constructing this
   * factory, and each call resolves both providers anew.
   */
  public static AppNotificationVMFactory provideInstance(DefaultNotificationActivityModule module,
      Provider<Application> applicationProvider,
      Provider<AppNotificationRepo> appNotificationRepoProvider) {
    return proxyProvideAppNotificationVMFactory(module, applicationProvider.get(), appNotificationRepoProvider.get());
  }

  public static DefaultNotificationActivityModule_ProvideAppNotificationVMFactoryFactory create(
      DefaultNotificationActivityModule module, Provider<Application> applicationProvider,
      Provider<AppNotificationRepo> appNotificationRepoProvider) {
    return new DefaultNotificationActivityModule_ProvideAppNotificationVMFactoryFactory(module, applicationProvider, appNotificationRepoProvider);
  }

  public static AppNotificationVMFactory proxyProvideAppNotificationVMFactory(
      DefaultNotificationActivityModule instance, Application application,
      AppNotificationRepo appNotificationRepo) {
    // A null from the module method becomes a NullPointerException carrying this message rather
    // than a null dependency.
    return Preconditions.checkNotNull(instance.provideAppNotificationVMFactory(application, appNotificationRepo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
