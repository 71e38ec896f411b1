/*
 * Wraps the weather-district dialog layout, a LinearLayoutCompat root with a RecyclerView and a
 * Toolbar. It is built the same way as the city dialog: inflate creates the tree and passes it to
 * bind. bind finds both children by id, throws naming the first missing one, and otherwise returns
 * a binding with both references set. The toolbar id is the same as the city dialog's, so each
 * binding only finds the toolbar within its own root.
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

public final class WeatherDistrictDialogBinding implements ViewBinding {
  /**
   * getRoot returns this. It is the same view bind received.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvWeatherDistrict;

  @NonNull
  public final Toolbar toolbar;

  private WeatherDistrictDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvWeatherDistrict, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.rvWeatherDistrict = rvWeatherDistrict;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherDistrictDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false attach flag; the root stays detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherDistrictDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. If attachToParent is true with a null parent, addView
    // throws.
    View root = inflater.inflate(R.layout.weather_district_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherDistrictDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id tracks the current lookup so the error path can name it. Order: list first, then toolbar.
    missingId: {
      id = R.id.rvWeatherDistrict;
      RecyclerView rvWeatherDistrict = ViewBindings.findChildViewById(rootView, id);
      if (rvWeatherDistrict == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root element is not a LinearLayoutCompat.
      return new WeatherDistrictDialogBinding((LinearLayoutCompat) rootView, rvWeatherDistrict,
          toolbar);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
