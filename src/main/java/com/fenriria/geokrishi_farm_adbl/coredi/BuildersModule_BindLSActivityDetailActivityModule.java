/*
 * Registers LSActivityDetailActivity with dagger-android. It declares a subcomponent for that
 * activity and places the subcomponent's builder in the activity-injector map, so each injection
 * of the activity builds a new subcomponent from LSActivityDetailActivityModule.
 */
package com.fenriria.geokrishi_farm_adbl.coredi;

import android.app.Activity;

import com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.activity_advisory.LSActivityDetailActivity;
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.activity_advisory.LSActivityDetailActivityModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BuildersModule_BindLSActivityDetailActivityModule.LSActivityDetailActivitySubcomponent.class)
public abstract class BuildersModule_BindLSActivityDetailActivityModule {
  private BuildersModule_BindLSActivityDetailActivityModule() {}

  @Binds
  @IntoMap
  @ActivityKey(LSActivityDetailActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      LSActivityDetailActivitySubcomponent.Builder builder);

  @PerActivity
  @Subcomponent(modules = LSActivityDetailActivityModule.class)
  public interface LSActivityDetailActivitySubcomponent extends AndroidInjector<LSActivityDetailActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LSActivityDetailActivity> {}
  }
}
