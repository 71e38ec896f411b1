/*
 * Supplies an AppNotificationVM by asking a DefaultNotificationActivityModule to build one from
 * the current DefaultNotificationActivity and an AppNotificationVMFactory. Calls flow from get
 * through provideInstance to proxyProvideAppNotificationVM: the first holds the module and the two
 * providers, the second resolves both providers, and the third calls the module and rejects a null
 * result. Nothing is cached here, so each get() resolves both providers again and asks the module
 * again.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.others_notification.di;

import com.fenriria.geokrishi_farm_adbl.features.newdashboard.others_notification.view.DefaultNotificationActivity;
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.AppNotificationVM;
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.AppNotificationVMFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DefaultNotificationActivityModule_ProvideAppNotificationVMFactory implements Factory<AppNotificationVM> {
  private final DefaultNotificationActivityModule module;

  private final Provider<DefaultNotificationActivity> notificationActivityProvider;

  private final Provider<AppNotificationVMFactory> appNotificationVMFactoryProvider;

  public DefaultNotificationActivityModule_ProvideAppNotificationVMFactory(
      DefaultNotificationActivityModule module,
      Provider<DefaultNotificationActivity> notificationActivityProvider,
      Provider<AppNotificationVMFactory> appNotificationVMFactoryProvider) {
    this.module = module;
    this.notificationActivityProvider = notificationActivityProvider;
    this.appNotificationVMFactoryProvider = appNotificationVMFactoryProvider;
  }

  /**
   * Delegates with the stored module and providers. Whether repeated calls return the same view
   * model is decided by the module and the providers, not by this class.
   */
  @Override
  public AppNotificationVM get() {
    return provideInstance(module, notificationActivityProvider, appNotificationVMFactoryProvider);
  }

  public static AppNotificationVM provideInstance(DefaultNotificationActivityModule module,
      Provider<DefaultNotificationActivity> notificationActivityProvider,
      Provider<AppNotificationVMFactory> appNotificationVMFactoryProvider) {
    return proxyProvideAppNotificationVM(module, notificationActivityProvider.get(), appNotificationVMFactoryProvider.get());
  }

  public static DefaultNotificationActivityModule_ProvideAppNotificationVMFactory create(
      DefaultNotificationActivityModule module,
      Provider<DefaultNotificationActivity> notificationActivityProvider,
      Provider<AppNotificationVMFactory> appNotificationVMFactoryProvider) {
    return new DefaultNotificationActivityModule_ProvideAppNotificationVMFactory(module, notificationActivityProvider, appNotificationVMFactoryProvider);
  }

  public static AppNotificationVM proxyProvideAppNotificationVM(
      DefaultNotificationActivityModule instance, DefaultNotificationActivity activity,
      AppNotificationVMFactory appNotificationVMFactory) {
    // If the module method returns null, this throws a NullPointerException with this message, so
    // get() never hands back null.
    return Preconditions.checkNotNull(instance.provideAppNotificationVM(activity, appNotificationVMFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
