/*
 * Supplies a PhaseActivityFragmentLogic for injection by passing the fragment and the shared
 * dashboard view model to the module's providePhaseActivityFragmentNewLogic method. The factory
 * keeps only the module and two providers; the fragment and view model are taken from those
 * providers on each get() call and then handed to the module.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.phase_activity_detail.fragment.di;

import com.fenriria.geokrishi_farm_adbl.features.newdashboard.phase_activity_detail.fragment.view.PhaseActivityFragment;
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.phase_activity_detail.fragment.view.PhaseActivityFragmentLogic;
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PhaseActivityFragmentModule_ProvidePhaseActivityFragmentNewLogicFactory implements Factory<PhaseActivityFragmentLogic> {
  private final PhaseActivityFragmentModule module;

  private final Provider<PhaseActivityFragment> fragmentProvider;

  private final Provider<UserDashBoardViewModel> userDashBoardViewModelProvider;

  public PhaseActivityFragmentModule_ProvidePhaseActivityFragmentNewLogicFactory(
      PhaseActivityFragmentModule module, Provider<PhaseActivityFragment> fragmentProvider,
      Provider<UserDashBoardViewModel> userDashBoardViewModelProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.userDashBoardViewModelProvider = userDashBoardViewModelProvider;
  }

  @Override
  public PhaseActivityFragmentLogic get() {
    // Nothing is cached here, so each call resolves both providers again and asks the module for
    // its logic again.
    return provideInstance(module, fragmentProvider, userDashBoardViewModelProvider);
  }

  public static PhaseActivityFragmentLogic provideInstance(PhaseActivityFragmentModule module,
      Provider<PhaseActivityFragment> fragmentProvider,
      Provider<UserDashBoardViewModel> userDashBoardViewModelProvider) {
    // Both providers are resolved before the module method runs, so a failure in either one
    // surfaces before any logic object is built.
    return proxyProvidePhaseActivityFragmentNewLogic(module, fragmentProvider.get(), userDashBoardViewModelProvider.get());
  }

  /**
   * Creating the factory resolves neither provider; the fragment and view model are not obtained
   * until get() is called.
   */
  public static PhaseActivityFragmentModule_ProvidePhaseActivityFragmentNewLogicFactory create(
      PhaseActivityFragmentModule module, Provider<PhaseActivityFragment> fragmentProvider,
      Provider<UserDashBoardViewModel> userDashBoardViewModelProvider) {
    return new PhaseActivityFragmentModule_ProvidePhaseActivityFragmentNewLogicFactory(module, fragmentProvider, userDashBoardViewModelProvider);
  }

  public static PhaseActivityFragmentLogic proxyProvidePhaseActivityFragmentNewLogic(
      PhaseActivityFragmentModule instance, PhaseActivityFragment fragment,
      UserDashBoardViewModel userDashBoardViewModel) {
    // A null from the module becomes a NullPointerException with this message, so injection sites
    // never receive null.
    return Preconditions.checkNotNull(instance.providePhaseActivityFragmentNewLogic(fragment, userDashBoardViewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
