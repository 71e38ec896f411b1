/*
 * Binds the activity_weather layout: a ConstraintLayout root holding a BottomNavigationView and a
 * CustomVPager, both required. inflate passes the newly built tree to bind, which checks nav_view
 * and then vPager. It returns a binding only if both exist; otherwise it throws with the missing
 * view's resource name.
 */
package com.fenriria.geokrishi_farm_adbl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.fenriria.geokrishi_farm_adbl.R;
import com.fenriria.geokrishi_farm_adbl.features.weather.fragment.CustomVPager;

public final class ActivityWeatherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView navView;

  /**
   * Typed as CustomVPager, so the view under vPager must be that class or a subclass. A view of
   * another class with that id fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final CustomVPager vPager;

  private ActivityWeatherBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView navView, @NonNull CustomVPager vPager) {
    this.rootView = rootView;
    this.navView = navView;
    this.vPager = vPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the following step, so bind always gets the ConstraintLayout root and
    // never the parent.
    View root = inflater.inflate(R.layout.activity_weather, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeatherBinding bind(@NonNull View rootView) {
    // Leaves the block holding the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.nav_view;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      // Checked only after nav_view is found, so if both are missing, the message names nav_view.
      id = R.id.vPager;
      CustomVPager vPager = ViewBindings.findChildViewById(rootView, id);
      if (vPager == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; the two children are only known to exist
      // somewhere below it.
      return new ActivityWeatherBinding((ConstraintLayout) rootView, navView, vPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
