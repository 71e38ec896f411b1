/*
 * Sets the fragmentLogic field of an LSPhaseActivityFragment from a Provider. create wraps the
 * provider, and injectMembers asks it for a value on every call and hands that value to the static
 * injectFragmentLogic, which writes the field.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.ls_phase_activity_detail.fragment.view;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LSPhaseActivityFragment_MembersInjector implements MembersInjector<LSPhaseActivityFragment> {
  private final Provider<LSPhaseActivityFragmentLogic> fragmentLogicProvider;

  public LSPhaseActivityFragment_MembersInjector(
      Provider<LSPhaseActivityFragmentLogic> fragmentLogicProvider) {
    this.fragmentLogicProvider = fragmentLogicProvider;
  }

  public static MembersInjector<LSPhaseActivityFragment> create(
      Provider<LSPhaseActivityFragmentLogic> fragmentLogicProvider) {
    return new LSPhaseActivityFragment_MembersInjector(fragmentLogicProvider);
  }

  @Override
  public void injectMembers(LSPhaseActivityFragment instance) {
    injectFragmentLogic(instance, fragmentLogicProvider.get());
  }

  /**
   * This is a plain field write with no null check, so the field must stay visible to this package
   * for the assignment to compile.
   */
  public static void injectFragmentLogic(LSPhaseActivityFragment instance,
      LSPhaseActivityFragmentLogic fragmentLogic) {
    instance.fragmentLogic = fragmentLogic;
  }
}
