/*
 * Wraps the weather-city dialog layout, a LinearLayoutCompat root holding a RecyclerView and a
 * Toolbar. inflate builds and optionally attaches the tree, then calls bind. bind requires both
 * children, reports the first one missing by its resource name, and otherwise returns a binding
 * that holds direct references to them.
 */
package com.fenriria.geokrishi_farm_adbl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriria.geokrishi_farm_adbl.R;

public final class WeatherCityDialogBinding implements ViewBinding {
  /**
   * Exposed through getRoot, typed as the LinearLayoutCompat that bind cast to.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvWeatherCity;

  @NonNull
  public final Toolbar toolbar;

  private WeatherCityDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvWeatherCity, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.rvWeatherCity = rvWeatherCity;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherCityDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherCityDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. Attaching is done by hand
    // below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.weather_city_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherCityDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The RecyclerView is checked before the toolbar, so if both are absent the error names
    // rvWeatherCity.
    missingId: {
      id = R.id.rvWeatherCity;
      RecyclerView rvWeatherCity = ViewBindings.findChildViewById(rootView, id);
      if (rvWeatherCity == null) {
        break missingId;
      }

      // R.id.toolbar is the same id used by the district dialog. The search is limited to
      // rootView's descendants, so other layouts on screen do not interfere.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a LinearLayoutCompat.
      return new WeatherCityDialogBinding((LinearLayoutCompat) rootView, rvWeatherCity, toolbar);
    }
    // Only reached through a break, with id holding the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
