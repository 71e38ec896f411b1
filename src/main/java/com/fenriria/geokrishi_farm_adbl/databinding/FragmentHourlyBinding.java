/*
 * Binds the fragment_hourly layout, a RelativeLayout root holding a RecyclerView and a TextView,
 * into one object. inflate creates the tree and hands its root to bind, which requires both
 * children and, if either is absent, throws with the first absent id's resource name. Otherwise
 * the private constructor stores the root and both children in final fields.
 */
package com.fenriria.geokrishi_farm_adbl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriria.geokrishi_farm_adbl.R;

public final class FragmentHourlyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field is spelled RecycleView, exactly as its id hourWeatherRecycleView.
   */
  @NonNull
  public final RecyclerView hourWeatherRecycleView;

  /**
   * Read from the id no_weather_detail.
   */
  @NonNull
  public final TextView noWeatherDetail;

  private FragmentHourlyBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView hourWeatherRecycleView, @NonNull TextView noWeatherDetail) {
    this.rootView = rootView;
    this.hourWeatherRecycleView = hourWeatherRecycleView;
    this.noWeatherDetail = noWeatherDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHourlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHourlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the return value as the layout's own root rather than parent; attaching
    // happens below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_hourly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHourlyBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.hourWeatherRecycleView;
      RecyclerView hourWeatherRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (hourWeatherRecycleView == null) {
        break missingId;
      }

      id = R.id.no_weather_detail;
      TextView noWeatherDetail = ViewBindings.findChildViewById(rootView, id);
      if (noWeatherDetail == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast then requires the layout's root to be a
      // RelativeLayout.
      return new FragmentHourlyBinding((RelativeLayout) rootView, hourWeatherRecycleView,
          noWeatherDetail);
    }
    // Holds hourWeatherRecycleView's id if that lookup failed, otherwise no_weather_detail's,
    // because the block breaks right after the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
