/*
 * Registers LSPhaseActivityFragment in dagger-android's support-fragment injector map. The
 * fragment class is paired with a builder for a subcomponent that draws on
 * LSPhaseActivityFragmentModule, and each injection of the fragment goes through a new
 * subcomponent from that builder.
 */
package com.fenriria.geokrishi_farm_adbl.coredi;

import androidx.fragment.app.Fragment;

import com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.ls_phase_activity_detail.fragment.di.LSPhaseActivityFragmentModule;
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.ls_phase_activity_detail.fragment.view.LSPhaseActivityFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BuildersModule_BindLSPhaseActivityFragmentModule.LSPhaseActivityFragmentSubcomponent.class)
public abstract class BuildersModule_BindLSPhaseActivityFragmentModule {
  private BuildersModule_BindLSPhaseActivityFragmentModule() {}

  /**
   * The map key comes from dagger.android.support and the value is typed over androidx Fragment,
   * so this entry serves AndroidX fragments, not android.app.Fragment ones.
   */
  @Binds
  @IntoMap
  @FragmentKey(LSPhaseActivityFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      LSPhaseActivityFragmentSubcomponent.Builder builder);

  @PerFragment
  @Subcomponent(modules = LSPhaseActivityFragmentModule.class)
  public interface LSPhaseActivityFragmentSubcomponent extends AndroidInjector<LSPhaseActivityFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LSPhaseActivityFragment> {}
  }
}
