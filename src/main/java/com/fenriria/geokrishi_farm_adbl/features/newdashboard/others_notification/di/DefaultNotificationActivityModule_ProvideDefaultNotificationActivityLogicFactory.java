/*
 * Builds the DefaultNotificationActivityLogic for a DefaultNotificationActivity by passing the
 * activity, a UserDashBoardViewModel and an AppNotificationVM to
 * DefaultNotificationActivityModule. Each get() resolves all three providers, in the order
 * activity, dashboard view model, notification view model, and then calls the module. This class
 * keeps no instance, so anything those providers build is built at the moment get() runs. A null
 * result from the module is rejected with a NullPointerException.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.others_notification.di;

import com.fenriria.geokrishi_farm_adbl.features.newdashboard.others_notification.view.DefaultNotificationActivity;
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.others_notification.view.DefaultNotificationActivityLogic;
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.AppNotificationVM;
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DefaultNotificationActivityModule_ProvideDefaultNotificationActivityLogicFactory implements Factory<DefaultNotificationActivityLogic> {
  private final DefaultNotificationActivityModule module;

  private final Provider<DefaultNotificationActivity> notificationActivityProvider;

  private final Provider<UserDashBoardViewModel> userDashBoardViewModelProvider;

  private final Provider<AppNotificationVM> appNotificationViewModelProvider;

  /**
   * The constructor only stores the module and providers and resolves nothing. Dependencies are
   * first requested when get() is called, so building this factory cannot fail on a dependency.
   */
  public DefaultNotificationActivityModule_ProvideDefaultNotificationActivityLogicFactory(
      DefaultNotificationActivityModule module,
      Provider<DefaultNotificationActivity> notificationActivityProvider,
      Provider<UserDashBoardViewModel> userDashBoardViewModelProvider,
      Provider<AppNotificationVM> appNotificationViewModelProvider) {
    this.module = module;
    this.notificationActivityProvider = notificationActivityProvider;
    this.userDashBoardViewModelProvider = userDashBoardViewModelProvider;
    this.appNotificationViewModelProvider = appNotificationViewModelProvider;
  }

  @Override
  public DefaultNotificationActivityLogic get() {
    return provideInstance(module, notificationActivityProvider, userDashBoardViewModelProvider, appNotificationViewModelProvider);
  }

  /**
   * Java evaluates the arguments left to right, so the activity provider is asked first. If any
   * provider throws, the later ones are not called and the module is never reached.
   */
  public static DefaultNotificationActivityLogic provideInstance(
      DefaultNotificationActivityModule module,
      Provider<DefaultNotificationActivity> notificationActivityProvider,
      Provider<UserDashBoardViewModel> userDashBoardViewModelProvider,
      Provider<AppNotificationVM> appNotificationViewModelProvider) {
    return proxyProvideDefaultNotificationActivityLogic(module, notificationActivityProvider.get(), userDashBoardViewModelProvider.get(), appNotificationViewModelProvider.get());
  }

  public static DefaultNotificationActivityModule_ProvideDefaultNotificationActivityLogicFactory create(
      DefaultNotificationActivityModule module,
      Provider<DefaultNotificationActivity> notificationActivityProvider,
      Provider<UserDashBoardViewModel> userDashBoardViewModelProvider,
      Provider<AppNotificationVM> appNotificationViewModelProvider) {
    return new DefaultNotificationActivityModule_ProvideDefaultNotificationActivityLogicFactory(module, notificationActivityProvider, userDashBoardViewModelProvider, appNotificationViewModelProvider);
  }

  public static DefaultNotificationActivityLogic proxyProvideDefaultNotificationActivityLogic(
      DefaultNotificationActivityModule instance, DefaultNotificationActivity activity,
      UserDashBoardViewModel userDashBoardViewModel,
      AppNotificationVM appNotificationViewModel) {
    // This is the null check on the module's result: a null logic object turns into a
    // NullPointerException with this message, so get() never returns null.
    return Preconditions.checkNotNull(instance.provideDefaultNotificationActivityLogic(activity, userDashBoardViewModel, appNotificationViewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
